package app.core.lib.base.binding;

import com.ljs.qsztq.R;

/** String ids of the about list that live outside the app's own R names: the app's label. */
public final class AboutStringIds {
    private AboutStringIds() {
    }

    public static final class Ids {
        private Ids() {
        }

        public static final int label = R.string.app_name;
    }
}
