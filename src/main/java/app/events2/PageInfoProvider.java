/*
 * Implemented by types that can report a page name as a String.
 */
package app.events2;

public interface PageInfoProvider {
    String getPageName();
}
