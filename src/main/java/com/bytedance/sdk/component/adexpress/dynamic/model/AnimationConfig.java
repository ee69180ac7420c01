/*
 * Plain holder for one node animation. A parser fills each field through a numbered setter, and
 * animation code reads it back through a named getter. No setter checks or converts its value.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

/**
 * One animation of a template node, as NodeStyle reads it from the node's JSON (its setters, in the order of the
 * JSON keys) and the effect animations use it (the getters). The keys are hidden strings, so each value is named
 * by its type and place in that order: type, duration, delay, interval (seconds), direction, value, start opacity,
 * interpolator, scale, end opacity, tag, offsets, repeat count (1 by default), bounce distance, expand direction,
 * bounce type, keyframe value, amount, transition mode.
 */
public class AnimationConfig {
    /**
     * Stays null if setStr01 is never called.
     */
    private String animationType;
    /**
     * Duration, delay and interval are held as doubles, so fractional values read from JSON keep
     * their precision.
     */
    private double duration;
    private double delay;
    private double interval;
    private String direction;
    private double value;
    private int startOpacity;
    private String interpolatorType;
    /**
     * The horizontal scale is a double while scaleY is an int, so a vertical scale such as 1.5
     * must be made an int by the caller of setInt09.
     */
    private double scaleX;
    private int endOpacity;
    /**
     * Held as a long, so values beyond the int range fit.
     */
    private long tagValue;
    private int offsetX;
    /**
     * Written by both setInt04 and setRepeatCount, and the later call wins: setInt04(3) then
     * setRepeatCount(1) leaves 1.
     */
    private int repeatCount;
    private int offsetY;
    private int bounceDistance;
    private String expandDirection;
    private String bounceType;
    private int keyframeValue;
    private int amount;
    private String transitionMode;
    private int scaleY;

    /**
     * The setter names give the value type and a running number within that type (Str, Dbl, Int,
     * Lng), and each setter only stores its argument.
     */
    public void setStr01(String animationType) {
        this.animationType = animationType;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setDbl01(double duration) {
        this.duration = duration;
    }

    public double getDuration() {
        return duration;
    }

    public void setDbl02(double delay) {
        this.delay = delay;
    }

    public double getDelay() {
        return delay;
    }

    public void setDbl03(double interval) {
        this.interval = interval;
    }

    public double getInterval() {
        return interval;
    }

    public void setStr02(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public void setDbl04(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public void setInt01(int startOpacity) {
        this.startOpacity = startOpacity;
    }

    public int getStartOpacity() {
        return startOpacity;
    }

    public void setStr03(String interpolatorType) {
        this.interpolatorType = interpolatorType;
    }

    public String getInterpolatorType() {
        return interpolatorType;
    }

    /**
     * Pairs with setInt09, which stores the vertical scale separately and as an int.
     */
    public void setDbl05(double scaleX) {
        this.scaleX = scaleX;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setInt02(int endOpacity) {
        this.endOpacity = endOpacity;
    }

    public int getEndOpacity() {
        return endOpacity;
    }

    public void setLng01(long tagValue) {
        this.tagValue = tagValue;
    }

    public long getTagValue() {
        return tagValue;
    }

    public void setInt03(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetX() {
        return offsetX;
    }

    /**
     * Shares its field with setRepeatCount.
     */
    public void setInt04(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setInt05(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setInt06(int bounceDistance) {
        this.bounceDistance = bounceDistance;
    }

    public int getBounceDistance() {
        return bounceDistance;
    }

    public void setStr04(String expandDirection) {
        this.expandDirection = expandDirection;
    }

    public String getExpandDirection() {
        return expandDirection;
    }

    public void setStr05(String bounceType) {
        this.bounceType = bounceType;
    }

    public String getBounceType() {
        return bounceType;
    }

    public void setInt07(int keyframeValue) {
        this.keyframeValue = keyframeValue;
    }

    public int getKeyframeValue() {
        return keyframeValue;
    }

    public void setInt08(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setStr06(String transitionMode) {
        this.transitionMode = transitionMode;
    }

    public String getTransitionMode() {
        return transitionMode;
    }

    /**
     * Stores the vertical scale as an int, unlike the double horizontal scale set by setDbl05.
     */
    public void setInt09(int scaleY) {
        this.scaleY = scaleY;
    }

    public int getScaleY() {
        return scaleY;
    }

    /**
     * Writes the same field as setInt04, so either call overrides the other.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }
}
