/*
 * Holds one shared static flag, interactClicked, which reads false until assigned.
 */
package com.bytedance.sdk.openadsdk.core.ui.dialog.base;

public class DialogState {
    public static boolean interactClicked;
}
