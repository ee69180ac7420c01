package com.kwad.sdk.commercial.c;

import com.kwad.sdk.commercial.geo.CommercialReportData;

/**
 * The base of the commercial report models, under the name the obfuscated reporters use
 * ({@link CommercialReportData} holds its fields).
 */
public class a extends CommercialReportData {
}
