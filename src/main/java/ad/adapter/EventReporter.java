package ad.adapter;

/** Reports the ad layer's own events (an ad handed to its network to load) through {@link AdData}'s event report. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** An ad of this type was handed to its network's adapter to load. */
    public void reportLoad(String type) {
        AdData.reportEvent(EventReporter.class.getSimpleName(), AdData.AdEventKeys.REQUEST, type);
    }
}
