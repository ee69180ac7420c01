package com.bytedance.adsdk.ugeno.event.model;

public class ActionModel {
}
