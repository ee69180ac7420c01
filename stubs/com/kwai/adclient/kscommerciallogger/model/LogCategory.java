// Stand-in for the ad SDK's bundled commercial-logger library (not served by any registry): how
// important a log record is.
package com.kwai.adclient.kscommerciallogger.model;

public enum LogCategory {
    PRIMARY
}
