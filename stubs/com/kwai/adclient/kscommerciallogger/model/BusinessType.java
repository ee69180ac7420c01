// Stand-in for the ad SDK's bundled commercial-logger library (not served by any registry): the business
// a log record belongs to.
package com.kwai.adclient.kscommerciallogger.model;

public enum BusinessType {
    AD_INTERSTITIAL, BUSINESS_TYPE_AD, OTHER
}
