// Stand-in for the AppLog analytics SDK's logger hook (com.bytedance.applog.ILogger): the app's own log
// receives the SDK's messages.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable tr);
}
