/*
 * Mutable latitude/longitude holder with an address; coordinates default to 0.0.
 */
package com.kwad.sdk.commercial.geo;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class GeoPoint {
    public double latitude;
    public double longitude;

    public String address = OooOOoo.OooOOoo(new byte[]{}, 105);
}
