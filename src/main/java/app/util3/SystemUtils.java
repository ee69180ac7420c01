/*
 * Provides static helpers for reading integer switches from app configuration, checking network
 * state, sleeping and shutting the app down. A switch method calls isConfigEnabled, which calls
 * getIntConfig. getIntConfig uses the SdkManager's primary store or, if there is none, parses one
 * XML element read from a file in the files directory. The exit path runs an optional callback,
 * then removes the app's tasks and kills its other processes, and kills its own process last.
 */
package app.util3;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.textguard.strings.codec.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import app.strings.StringCipher;
import app.util2.AppLog2;
import app.stats.SdkManager;
import app.config.parse.XmlKeyValueStore;
import app.callback.CompletionCallback;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SystemUtils {
    private static final String prefKey = StringDecoder.decode(new byte[]{}, 22);

    /**
     * Each isSwitch...On method checks one fixed decoded key and logs the outcome, so a missing or
     * unreadable value reads as on.
     */
    public static boolean isSwitchOneOn() {
        boolean isSwitchOneOn = isConfigEnabled(StringDecoder.decode(new byte[]{}, 101));
        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 234) + isSwitchOneOn);
        return isSwitchOneOn;
    }


    /**
     * Reads the text of the first element with the given tag from an XML file in the app's files directory.
     */
    private static String readXmlValue(String key) {
        String xmlPath = SdkManager.sharedInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 29);
        File xmlFile = new File(xmlPath);
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        String value = null;
        // Any failure, such as a missing file or malformed XML, is swallowed and leaves value
        // null.
        try {
            InputStream is = new FileInputStream(xmlFile);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();
            NodeList nodeList = rootElement.getElementsByTagName(key);
            // Only the first matching element counts. With no match, item(0) is null and the cast
            // passes null through, so null is returned.
            Element element = (Element) nodeList.item(0);
            if (element != null) {
                value = element.getTextContent();
            }
        } catch (Exception ignore) {
        }
        return value;
    }

    /**
     * The callback runs first because nothing after killAppProcesses is expected to execute. A
     * null callback is skipped.
     */
    public static void exitWithCallback(Activity activity, CompletionCallback completionCallback) {
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
        killAppProcesses(activity);
    }

    /**
     * Returns -1 when there is no store, or when the value is empty or not an integer. For
     * example, a stored "7" gives 7 and a stored "x" gives -1.
     */
    public static int getIntConfig(String key) {
        XmlKeyValueStore xmlKeyValueStore = SdkManager.sharedInstance().getPrimaryInfo();
        // Without a primary store, the fallback rebuilds one from the XML file on every call and
        // keeps it only in this local.
        if (xmlKeyValueStore == null) {
            String xmlValue = readXmlValue(StringCipher.decode(new byte[]{}, 112));
            if (xmlValue != null && xmlValue.length() > 0) {
                xmlKeyValueStore = XmlKeyValueStore.parse3(xmlValue);
            }
        }
        if (xmlKeyValueStore != null) {
            // A missing key comes back as the empty default and so maps to -1 below.
            String value = xmlKeyValueStore.getValue(key, "");
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 168) + key + StringDecoder.decode(new byte[]{}, 92) + value);
            if (TextUtils.isEmpty(value)) {
                return -1;
            }
            try {
                return Integer.parseInt(value);
            } catch (Exception ignore) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns false for a null activity or when there is no active network. Otherwise the active
     * network's availability flag decides.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.getSystemService(StringCipher.decode(new byte[]{}, 175));
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Shuts down in a fixed order. It finishes and removes the app's tasks (API 21 and later
     * only), kills each other listed process, finishes the activity, and then kills the current
     * process. The current process is skipped in the loop so that the later steps still run.
     */
    public static void killAppProcesses(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(StringCipher.decode(new byte[]{}, 210));
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null) {
                for (ActivityManager.AppTask task : tasks) {
                    AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 120), StringCipher.decode(new byte[]{}, 145) + task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infoList) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 184), StringCipher.decode(new byte[]{}, 181) + info.processName);
            if (info.pid != Process.myPid()) {
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 20) + info.processName);
                Process.killProcess(info.pid);
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        // System.exit(0) follows as a second way of ending the current process.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static boolean isSwitchTwoOn() {
        boolean isSwitchTwoOn = isConfigEnabled(StringDecoder.decode(new byte[]{}, 49));
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 106), StringCipher.decode(new byte[]{}, 85) + isSwitchTwoOn);
        return isSwitchTwoOn;
    }

    /**
     * Any value other than 0 counts as on, so the -1 returned for a missing, empty or non-numeric
     * entry enables the switch. Only an explicit "0" turns it off. For example, "0" gives false
     * and "" gives -1, which gives true.
     */
    private static boolean isConfigEnabled(String configKey) {
        int value = getIntConfig(configKey);
        return value != 0;
    }

    /**
     * An interrupt ends the wait early. The exception is printed rather than rethrown, and the
     * method returns normally.
     */
    public static void sleepQuietly(int timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static boolean isSwitchThreeOn() {
        boolean isSwitchThreeOn = isConfigEnabled(StringDecoder.decode(new byte[]{}, 122));
        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 125) + isSwitchThreeOn);
        return isSwitchThreeOn;
    }

    /**
     * Follows the same pattern as isSwitchOneOn, with its own key.
     */
    public static boolean isSwitchFourOn() {
        boolean isSwitchFourOn = isConfigEnabled(StringDecoder.decode(new byte[]{}, 232));
        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 199) + isSwitchFourOn);
        return isSwitchFourOn;
    }
}
