/*
 * Empty marker interface; implementing it only tags a type.
 */
package app.config.feature;

public interface FeatureMarker {
}
