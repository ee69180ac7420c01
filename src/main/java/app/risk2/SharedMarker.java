/*
 * Empty interface: implementing it adds a type and no behaviour.
 */
package app.risk2;

public interface SharedMarker {
}
