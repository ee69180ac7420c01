package ad.res.library;

import com.ljs.qsztq.R;

/** Drawables that the self-rendered ad templates take from the ad library's resources. */
public final class AdResources {

    public static final class Drawable {
        /** The close button of a banner template. */
        public static final int closeButton = R.drawable.bd_ic_gray_cross;
    }
}
