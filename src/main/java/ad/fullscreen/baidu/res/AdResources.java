package ad.fullscreen.baidu.res;

import com.ljs.qsztq.R;

/** Drawables that the Baidu feed agent puts on its ads. */
public final class AdResources {
    /** The network's logo on a feed ad (a plain blue square stands in for the art). */
    public static final int logoIcon = R.drawable.g4_bd_logo;

    private AdResources() {
    }
}
