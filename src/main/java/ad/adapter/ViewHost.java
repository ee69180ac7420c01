package ad.adapter;

/** The {@link ViewClickListener} that the ad managers create for the ads they show. */
public interface ViewHost extends ViewClickListener {
}
