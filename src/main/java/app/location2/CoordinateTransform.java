/*
 * Shifts a longitude/latitude pair by an offset built from two polynomial-plus-sine functions, but
 * only for points inside a fixed bounding box. transform checks outOfChina first, evaluates
 * transformLng and transformLat at the point taken relative to (105, 35), scales both results into
 * degrees with factors that depend on the latitude, and adds them to the input. The class holds no
 * state, so the shared INSTANCE can be used from anywhere.
 */
package app.location2;

public final class CoordinateTransform
{
    public static final CoordinateTransform INSTANCE = new CoordinateTransform();

    // Longitude offset for a point given relative to (105, 35).
    public final double transformLng(double x, double y)
    {
        return x + 300.0 + y * 2.0 + 0.1 * x * x + 0.1 * x * y
                + (Math.sin(6.0 * x * 3.141592653589793) * 20.0 + Math.sin(x * 2.0 * 3.141592653589793) * 20.0) * 2.0 / 3.0
                + (Math.sin(x * 3.141592653589793) * 20.0 + Math.sin(x / 3.0 * 3.141592653589793) * 40.0) * 2.0 / 3.0
                + (Math.sin(x / 12.0 * 3.141592653589793) * 150.0 + Math.sin(x / 30.0 * 3.141592653589793) * 300.0) * 2.0 / 3.0;
    }

    // Latitude offset for a point given relative to (105, 35).
    public final double transformLat(double x, double y)
    {
        return -100.0 + x * 2.0 + y * 3.0 + 0.2 * y * y + 0.1 * x * y
                + (Math.sin(6.0 * x * 3.141592653589793) * 20.0 + Math.sin(x * 2.0 * 3.141592653589793) * 20.0) * 2.0 / 3.0
                + (Math.sin(y * 3.141592653589793) * 20.0 + Math.sin(y / 3.0 * 3.141592653589793) * 40.0) * 2.0 / 3.0
                + (Math.sin(y / 12.0 * 3.141592653589793) * 160.0 + Math.sin(y * 3.141592653589793 / 30.0) * 320.0) * 2.0 / 3.0;
    }

    public final boolean outOfChina(double lng, double lat)
    {
        // The bounds are inclusive, so a point on an edge counts as inside; either coordinate out
        // of range, or NaN, makes every comparison fail and the point counts as outside.
        return !(72.004 <= lng && lng <= 137.8347) || !(0.8293 <= lat && lat <= 55.8271);
    }

    // Points outside the bounding box are returned unchanged.
    public final double[] transform(double wgsLng, double wgsLat)
    {
        if ((outOfChina(wgsLng, wgsLat)))
            return new double[] { wgsLng, wgsLat };

        double dLng = Double.valueOf(transformLng(wgsLng - 105.0, wgsLat - 35.0));
        double dLat = Double.valueOf(transformLat(wgsLng - 105.0, wgsLat - 35.0));
        // Latitude in radians; 35 degrees gives about 0.611.
        double radLat = wgsLat / 180.0 * 3.141592653589793;
        double magic = 1.0 - Double.valueOf(0.006693421622965943) * Math.sin(radLat) * Math.sin(radLat);
        double sqMagic = Math.sqrt(magic);
        // cos(radLat) shrinks this denominator at higher latitudes, so the same raw offset becomes
        // more degrees of longitude.
        dLng = (dLng * 180.0) / (Double.valueOf(6378245.0) / sqMagic * Math.cos(radLat) * 3.141592653589793);
        dLat = (dLat * 180.0) / (Double.valueOf(6335552.717000426) / (magic * sqMagic) * 3.141592653589793);
        // The result keeps the input order: longitude first, then latitude.
        double mgLng = wgsLng + dLng;
        double mgLat = wgsLat + dLat;
        return new double[] { mgLng, mgLat };
    }
}
