package com.bytedance.sdk.openadsdk.core.landing.click.strategy;

import com.bytedance.sdk.openadsdk.core.fc.dialog.DialogState;

/** The usual download click: it goes on unless the ad's rule or the handler's options want the user's confirm. */
public class DefaultLandingStrategy extends DialogState {
}
