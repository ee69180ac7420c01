package com.bytedance.sdk.openadsdk.core.model;

import android.view.View;

public class ClickConfig {
    private String appId;
    private String appVersion;
    private boolean clickEnabled;
    private boolean clickable;
    private boolean closable;
    private int deviceId;
    private float downRawX;
    private float downRawY;
    private long downTime;
    private float downX;
    private float downY;
    private View endView;
    private boolean pressed;
    private float rawX;
    private float rawY;
    private int source;
    private int sourceType;
    private int clickWidth;
    private int clickHeight;
    private View startView;
    private long time;
    private int toolType;
    private float upX;
    private float upY;
    private String url;
    private View view;
    private android.util.SparseArray<com.bytedance.sdk.openadsdk.core.tracking.data.TrackerItem> touchPoints;
    private final java.util.List<Integer> clickIds = new java.util.ArrayList<>();

    /** The ids of the views that count as the ad's click area (empty: the click check's defaults). */
    public java.util.List<Integer> getClickIds() {
        return clickIds;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void getClickArea() {
    }

    /** The clicked area's size (0 until a click records it). */
    public int getClickHeight() {
        return clickHeight;
    }

    public void getClickState() {
    }

    public int getClickWidth() {
        return clickWidth;
    }

    public boolean getClosable() {
        return closable;
    }

    public long getDownTime() {
        return downTime;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public View getEndView() {
        return endView;
    }

    public void getExtraInfo() {
    }

    public int getInputDevice() {
        return deviceId;
    }

    public int getSource() {
        return source;
    }

    public int getSourceFlag() {
        return source;
    }

    public int getSourceType() {
        return sourceType;
    }

    public View getStartView() {
        return startView;
    }

    public int getToolType() {
        return toolType;
    }

    public android.util.SparseArray<com.bytedance.sdk.openadsdk.core.tracking.data.TrackerItem> getTouchPoints() {
        return touchPoints;
    }

    public long getUpTime() {
        return time;
    }

    public float getUpX() {
        return upX;
    }

    public float getUpY() {
        return upY;
    }

    public String getUrl() {
        return url;
    }

    public View getView() {
        return view;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickEnabled(boolean p0) {
        this.clickEnabled = p0;
    }

    public void setDeviceId(int p0) {
        this.deviceId = p0;
    }

    public void setDownRawX(float p0) {
        this.downRawX = p0;
    }

    public void setDownRawY(float p0) {
        this.downRawY = p0;
    }

    public void setDownTime(long p0) {
        this.downTime = p0;
    }

    public void setDownX(int p0) {
        this.downX = p0;
    }

    public void setDownY(int p0) {
        this.downY = p0;
    }

    public void setPressed(boolean p0) {
        this.pressed = p0;
    }

    public void setRawX(float p0) {
        this.rawX = p0;
    }

    public void setRawY(float p0) {
        this.rawY = p0;
    }

    public void setSource(int p0) {
        this.source = p0;
    }

    public void setTime(long p0) {
        this.time = p0;
    }

    public void setToolType(int p0) {
        this.toolType = p0;
    }
}
