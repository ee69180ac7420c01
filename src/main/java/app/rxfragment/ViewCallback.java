/*
 * Declares an interface with no methods or constants.
 */
package app.rxfragment;

public abstract interface ViewCallback
{
}
