package app.feature.check;

import android.content.Context;

public interface FeatureChecker {
    boolean isEnabled(Context context);

    boolean setEnabled(Context context, boolean enabled);
}
