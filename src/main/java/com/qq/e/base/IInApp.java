package com.qq.e.base;

/** Marks an activity for the ad layer: an activity inside the app where in-app ads may be shown. */
public interface IInApp {
}
