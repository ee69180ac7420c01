package com.bykv.vk.openvk.component.video.api.control;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
/** A video's controls, with the options that hide some of them. */
public interface ControlView {
    enum ControlOption {
        hideCloseBtn,
        hideBackBtn
    }

    void setControlListener(ControlListener listener);
}
