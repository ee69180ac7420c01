/*
 * Empty marker interface; implementing it only tags a type.
 */
package app.config.marker;

public interface Marker {
}
