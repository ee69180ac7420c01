package sdk.resources.image.data.embedded;

import com.ljs.qsztq.R;

/** Images that the ad templates ship with: the picture a template shows when its ad brings none. */
public final class ImageResources {
    public static final int templateImage = R.drawable.bd_ic_fallback;
}
