/*
 * Empty marker interface; implementing it only tags a type.
 */
package app.config.service;

public interface ServiceMarker {
}
