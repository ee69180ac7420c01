/*
 * Converts dp and sp to whole pixels using the application's display metrics, which are fetched
 * again on every call.
 */
package app.utils.common;

import android.util.DisplayMetrics;

import app.init.FragmentUtils;

public final class DimenConverter {
	
	public static final DimenConverter INSTANCE = new DimenConverter();

    public final int dpToPx(float dp) {
    	DisplayMetrics displayMetrics = FragmentUtils.getApplication().getResources()
                .getDisplayMetrics();
    	// Adding 0.5 before truncating rounds half up for non-negative input. For example, 10dp at
    	// density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
    	int px = (int) (dp * displayMetrics.density + 0.5f);
    	return px;
    }
    
    public final int spToPx(float sp) {
    	DisplayMetrics displayMetrics = FragmentUtils.getApplication().getResources()
                .getDisplayMetrics();
        // scaledDensity also reflects the user's font-size setting.
        int px = (int) (sp * displayMetrics.scaledDensity + 0.5f);
        return px;
    }
	
}
