/*
 * Declares an empty public class with no fields or methods.
 */
package ad.fullscreen2;

public class DisplayCompat {

}
