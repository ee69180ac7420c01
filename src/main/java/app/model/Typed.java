/*
 * Single-method contract exposing an int type code from implementers.
 */
package app.model;

public interface Typed { int getType(); }
