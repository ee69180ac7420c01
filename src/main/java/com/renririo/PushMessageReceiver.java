/*
 * Inherits every JPushMessageReceiver callback unchanged, adding nothing.
 */
package com.renririo;

import cn.jpush.android.service.JPushMessageReceiver;

public final class PushMessageReceiver extends JPushMessageReceiver {}
