// Stand-in for the ad SDK's bundled commercial-logger library (not served by any registry): how a log
// record is sent.
package com.kwai.adclient.kscommerciallogger.model;

public enum EventType {
    REAL_TIME
}
