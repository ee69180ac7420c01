/*
 * Requires an id and a title. The nested Defaults helpers ignore their argument and each return an
 * empty string.
 */
package app.model;

public interface Identifiable {
    Object getId();
    String getTitle();
    final class Defaults {
        public static Object defaultTitle(Identifiable i) { return ""; }
        public static Object defaultSubtitle(Identifiable i) { return ""; }
        public static Object defaultLabel(Identifiable i) { return ""; }
    }
}
