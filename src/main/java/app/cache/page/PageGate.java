package app.cache.page;

import ad.adapter.ParamStore;

public abstract class PageGate {

    public boolean enabled = false;

    public abstract void dispatch(ParamStore params, Listener listener);

    public interface Listener {
        void onSuccess();

        void onFailure();
    }
}
