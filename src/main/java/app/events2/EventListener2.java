/*
 * Callbacks for being attached to and detached from an event list, which is passed as a plain
 * Object.
 */
package app.events2;

public interface EventListener2 {
    void onAttached(Object eventList);
    void onDetached(Object eventList);
}
