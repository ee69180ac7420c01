/*
 * Declares no members of its own, so every behaviour is Activity's.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTVideoScrollWebPageActivity extends Activity {
}
