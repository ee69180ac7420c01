/*
 * Holds one view id constant taken from the generated R class.
 */
package ad.fullscreen;

public final class ResourceIds {
    public static final int id = com.example.lingesit.R.id.XDevicesUi;
}
