package com.qq.e.base;

/** Marks an activity for the ad layer: the app's start activity. */
public interface IStart {
}
