package app.pay.order;

import android.app.Application;
import android.content.Context;

/**
 * A pay plug-in's application hook, found by {@link PayManager} through the pay descriptions in the
 * assets: it starts with the application, and while it is not finished the channel of its pay type waits.
 */
public abstract class SdkInitializer {
    public abstract int getPayType();

    public abstract boolean isFinished();

    public abstract void init(Application application, Context baseContext);

    public abstract void onAppCreate(Application application);
}
