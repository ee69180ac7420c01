// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

/** One express Baidu ad: the SDK renders its view. */
public class ExpressResponse extends BaiduAd {
    /** Told what happens to the rendered ad. */
    public interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String message, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }

    /** Told how the user's dislike of the ad goes. */
    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;
    private View view;

    ExpressResponse(Context context, String placeId) {
        super(context, placeId, "express");
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public void render() {
        view = createView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report("click");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                report("exposure");
                if (interactionListener != null) {
                    interactionListener.onAdExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(view, -1, -2);
        }
    }

    public View getExpressAdView() {
        return view;
    }
}
