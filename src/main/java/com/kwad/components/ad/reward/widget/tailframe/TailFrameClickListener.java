package com.kwad.components.ad.reward.widget.tailframe;

/** Told when the tail frame is clicked: {@code onButton} true for its action button, false for the frame. */
public interface TailFrameClickListener {
    void onTailFrameClick(boolean onButton);
}
