package com.qq.e.base;

/** Marks an activity for the ad layer: an activity of the app's own pages. */
public interface IBase {
}
