package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import android.view.View;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller2.RewardVideoPage;
import com.bytedance.sdk.openadsdk.core.component.reward.player.RewardVideoPlayer;

/** One page of the draw-video pager: its ad's video through the SDK's player, paused and resumed with the page. */
public class VideoController {
    private final DrawPage page;
    private final FrameLayout view;
    private VideoPlayer player;
    private boolean active;
    private boolean paused;
    private RewardVideoPage.RewardCallback rewardCallback;
    private boolean visible = true;

    public VideoController(DrawPage page, FrameLayout view) {
        this.page = page;
        this.view = view;
    }

    /** A view the page expands (the ad's details) goes over this page's video. */
    public void attachView(View p0) {
        if (p0 != null && p0.getParent() == null) {
            view.addView(p0);
        }
    }

    /** The seconds this page's video has played, as its events report it. */
    public int getReportValue() {
        return player != null ? (int) (player.getCurrentPosition() / 1000) : 0;
    }

    public VideoPlayer getVideoPlayer() {
        return player;
    }

    public boolean isPaused() {
        return paused;
    }

    /** A paused page keeps the user on it. */
    public boolean isScrollBlocked() {
        return paused;
    }

    public void pause() {
        paused = true;
        if (player != null) {
            player.pause();
        }
        if (rewardCallback != null) {
            rewardCallback.onPause();
        }
    }

    public void resume() {
        paused = false;
        if (player != null && active && visible) {
            player.resume();
        }
        if (rewardCallback != null) {
            rewardCallback.onResume();
        }
    }

    /** The page on screen plays its ad's video (the player is made the first time); a page left stops playing. */
    public void setActive(boolean p0) {
        this.active = p0;
        if (!p0) {
            if (player != null) {
                player.pause();
            }
            return;
        }
        if (player == null && view.getContext() instanceof TTBaseVideoActivity && page.getAdInfo() != null) {
            player = new RewardVideoPlayer((TTBaseVideoActivity) view.getContext(), view, page.getAdInfo(), null);
            if (page.getAdContext() != null) {
                player.play(page.getAdContext());
            }
        } else if (player != null && !paused && visible) {
            player.resume();
        }
    }

    public void setRewardCallback(RewardVideoPage.RewardCallback p0) {
        this.rewardCallback = p0;
    }

    /** The page hidden (another screen over it) stops its video; shown again, the active page goes on. */
    public void setVisible(boolean p0) {
        this.visible = p0;
        if (player == null) {
            return;
        }
        if (!p0) {
            player.pause();
        } else if (active && !paused) {
            player.resume();
        }
    }

    /** The page's player is let go (the pager is done). */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
