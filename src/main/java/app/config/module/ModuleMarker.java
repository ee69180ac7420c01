/*
 * Empty marker interface; implementing it only tags a type.
 */
package app.config.module;

public interface ModuleMarker {
}
