// Stand-in for the ad SDK's bundled commercial-logger library (not served by any registry): the log
// stream a record is filed under.
package com.kwai.adclient.kscommerciallogger.model;

public enum LogTag {
    DEFAULT
}
