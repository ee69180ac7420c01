/*
 * Marker interface with no members, usable only as a type tag.
 */
package app.calendar.api;

public interface ServiceMarker {
}
