package app.router.core;

import android.content.Context;

/** Creates the target of a route or service without reflection (what a route generator writes per target). */
public interface RouteFactory {
    Object create(Context context);
}
