package ad.adapter;

/** Told whether a network's SDK started, by the name of its adapter. */
public interface ResultListener {
    void onResult(boolean success, String name);
}
