/*
 * Single-method contract reporting whether the implementing object is enabled.
 */
package app.video.state;

public interface Switchable { boolean isEnabled(); }
