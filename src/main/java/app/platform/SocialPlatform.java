package app.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import app.stats.SdkManager;

import java.util.HashMap;

public abstract class SocialPlatform {

    public void onDetach() {
    }

    /**
     * Initialization hook; does nothing by default.
     *
     * @param context  context
     * @param callback callback
     */
    public void initWithCallback(Context context, Runnable callback) {
    }

    /**
     * Obtain the name of this platform.
     *
     * @return Can be null.
     */
    public String getPlatformName() {
        return null;
    }

    public abstract int getType();

    public abstract boolean isAvailable();

    public abstract boolean isInstalled();

    public abstract boolean isLoggedIn();

    /**
     * Perform user authorization.
     *
     * @param prefs parameters.
     * @param cb    callback for the result.
     */
    public abstract void authorize(HashMap<String, String> prefs, ReportCallback cb);

    public abstract ReportData getReportData();

    public abstract ReportData getUserInfo();


    public abstract void requestPermission(int requestCode, String[] requiredPermissions, String pageId, String traceId, ReportCallback cb);

    /**
     * Handle an activity result.
     *
     * @param data result data.
     */
    public abstract void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data);

    /**
     * Check whether the login status is valid.
     *
     * @param cb callback for the result.
     */
    public abstract void checkAuth(ReportCallback cb, int timeout);

    /**
     * Request user information.
     *
     * @param cb callback for the result.
     */
    public abstract void requestUserInfo(ReportCallback cb);
    public abstract void logout(ReportCallback cb);

    /** Sign in; the result goes to the callback. */
    public abstract void login(ReportCallback cb);

    public abstract void login(int loginType, ReportCallback cb);

    public abstract void updateUserInfo(ReportCallback cb, int updateType);

    public abstract void setUserInfo(HashMap<String, String> userInfo);

    public abstract void share(HashMap<String, String> params, ReportCallback cb);

    public abstract void shareWithDialog(HashMap<String, String> params, ReportCallback cb);

    public abstract void invite(HashMap<String, String> params, ReportCallback cb);

    public abstract boolean isInviteEnabled();

    public abstract void openWxCustomer(String id, String extra, ReportCallback cb);

    public abstract void launchMiniProgram(String id, String path);

    public abstract void openApplication();
    public void onConfigurationChanged(Activity ctx, Configuration newConfig) {
    }

    public void onStop(Activity ctx) {
    }

    public void onPostCreate(Activity ctx) {
    }


    public void onCreate(Activity ctx, Bundle savedInstanceState) {
    }

    public void onStart(Activity ctx) {
    }

    public void onRestart(Activity ctx) {
    }

    public void onResume(Activity ctx) {
    }

    public void onPause(Activity ctx) {
    }

    /**
     * Received new data.
     */
    public void onNewIntent(Activity ctx, Intent intent2) {
    }

    public void onSaveState(Activity ctx) {
    }

    public void onDestroy(Activity ctx) {
    }

    /**
     * Release related resources.
     */
    public abstract void release();

    /**
     * Store credentials; does nothing by default.
     *
     * @param machineId id
     * @param refreshToken token
     */
    public void saveCredential(String machineId, String refreshToken) {

    }

    /**
     * Whether single sign-on is used; false by default.
     */
    public Boolean isSsoEnabled() {
        return false;
    }

    /**
     * Extra configuration.
     *
     * @param extraMap extra values
     */
    public void setExtra(HashMap<String, String> extraMap) {

    }

    /**
     * Set parameters.
     *
     * @param data parameters
     */
    public void setParams(HashMap<String, String> data) {
    }

    /**
     * Retrieve parameters.
     *
     * @return null by default
     */
    public HashMap<String, String> getShareParams() {
        return null;
    }


    public void upload(HashMap<String, String> pathMap, ReportCallback cb) {
    }


    public void requestData(HashMap<String, String> pathMap, ReportCallback cb) {
    }


    public void share(String text, String pageId, ReportCallback cb) {
    }

    public void notifyResult(int code, ReportCallback result) {
    }

    /**
     * Pop-up toast.
     *
     * @param text text to show
     */
    public void showToast(String text) {
        Toast.makeText(SdkManager.sharedInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

}
