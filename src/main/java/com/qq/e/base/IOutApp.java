package com.qq.e.base;

/** Marks an activity for the ad layer: an activity shown outside the app's own pages (closed with them). */
public interface IOutApp {
}
