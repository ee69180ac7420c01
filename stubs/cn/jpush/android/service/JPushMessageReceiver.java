// Stand-in for the JPush SDK's message receiver (cn.jpush.android.service.JPushMessageReceiver), which the
// app extends to get push messages; without the push service none arrive.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
