/*
 * Keeps one registry of SocialPlatform agents. The agents are loaded by class name from XML held
 * in assets and are picked by an integer type. init runs once: loadChannelConfig gathers class
 * names, loadAgentClass creates each agent and adds it to agents when the agent's init callback
 * runs, and a second asset XML sets the default type. Share, login, invite and user-info calls
 * look the agent up by type, most of them inside a task posted through MainHandler.post2, and do
 * nothing when no agent has that type. Activity lifecycle calls go to every agent already
 * registered, and the wxAppid value and mini-program listeners are held here for late subscribers.
 */
package app.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.strings.codec.core.StringDecoder;
import com.obrotix.SocialSdkBridge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.config.wrapper.SdkFacade;
import app.stats.SdkManager;
import app.text.TextDecoder;
import app.util2.AppLog2;
import app.util2.EncryptedAssetLoader;
import app.util2.MainHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AgentManager {
    /**
     * Created on the first getInstance call and returned on every call after that.
     */
    private static AgentManager instance = null;
    /**
     * Static and shared, it holds the agent class names read by loadChannelConfig. init tries to
     * load them in this order.
     */
    private static final List<String> channelNames = new ArrayList<String>() {{
    }};
    /**
     * Callbacks waiting for wxAppid. registerWxConfigCallback creates the list. A
     * CopyOnWriteArrayList lets notifyWxConfigCallbacks remove entries while it iterates over a
     * snapshot.
     */
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;
    /**
     * Filled only from each agent's init callback. getAgent scans it in insertion order, so when
     * two agents report the same type the earlier one wins.
     */
    private List<SocialPlatform> agents = new ArrayList<>();
    /**
     * Stays 0 until init runs. init then sets it to 1, or to 2 to 4 when the default-agent asset
     * names one of those types.
     */
    private int defaultAgentType = 0;
    /**
     * Set to true before any loading starts, so a failed or partial init is never tried again.
     */
    private boolean inited = false;
    /**
     * Volatile so that a value written by setWxAppid on one thread is seen by
     * registerWxConfigCallback on another.
     */
    private volatile String wxAppid;
    /**
     * Created on the first registration. Listeners are never removed, so every dispatch reaches
     * all of them.
     */
    private List<EventListener2> miniProgramCallbacks;

    public static AgentManager getInstance() {
        if (instance == null) {
            instance = new AgentManager();
        }
        return instance;
    }

    /**
     * Reads the asset name from SdkFacade and gets a list of texts from EncryptedAssetLoader. It
     * parses each text as XML and appends the text of the first element with a fixed tag name to
     * channelNames. A null context returns before the clear, so earlier names are kept.
     */
    private void loadChannelConfig(Context activity) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 212),
                StringDecoder.decode(new byte[]{}, 130));
        if (activity == null) {
            return;
        }

        // Cleared so that a repeated call does not add the same names twice.
        channelNames.clear();
        try {
            String confFileName = SdkFacade.getShared().readKey(StringDecoder.decode(new byte[]{}, 205));
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 80),
                    TextDecoder.decode(new byte[]{}, 165) + confFileName);
            List<String> texts = EncryptedAssetLoader.listAssets(activity, confFileName);
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 167),
                    StringDecoder.decode(new byte[]{}, 67) + texts);
            // With no texts, channelNames stays empty and init loads no agents.
            if (texts == null || texts.size() == 0) {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 36),
                        TextDecoder.decode(new byte[]{}, 21));
                return;
            }
            // The try wraps the whole loop. A parse failure in one text stops the texts after it,
            // but names added before the failure are kept.
            for (String text : texts) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset to turn the text into the parser's
                // input.
                Document doc = builder.parse(new ByteArrayInputStream(text.getBytes()));
                Element element = doc.getDocumentElement();
                if (element == null) {
                    continue;
                }

                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 20),
                        TextDecoder.decode(new byte[]{}, 65));
                NodeList agents = element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 171));
                // Only the first matching element is used. item(0) returns null when the tag is
                // absent, and that text adds no name.
                Node name = agents.item(0);
                if (name != null) {
                    channelNames.add(name.getTextContent());
                    AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 214),
                            TextDecoder.decode(new byte[]{}, 247) + name.getTextContent());
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            // Checked parse and IO failures end loading quietly. init then goes on with whatever
            // names were collected.
            e.printStackTrace();
        } catch (Throwable e) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 233),
                    TextDecoder.decode(new byte[]{}, 226));
            // Any other throwable is logged and rethrown out of init. inited is already true by
            // then, so init will not run again.
            throw e;
        }
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 222),
                TextDecoder.decode(new byte[]{}, 11));
    }

    /**
     * Delivers the current wxAppid to each waiting callback and removes it, so every queued
     * callback runs once. The value is delivered even when it is null or empty, because there is
     * no check here.
     */
    private void notifyWxConfigCallbacks() {
        synchronized (AgentManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 221),
                        StringDecoder.decode(new byte[]{}, 201));
                return;
            }
            for (StringCallback callback : wxConfigCallbacks) {
                callback.onResult(this.wxAppid);
                // Removing during iteration works because the CopyOnWriteArrayList iterator walks
                // a snapshot taken when the loop began.
                wxConfigCallbacks.remove(callback);
            }
        }
    }

    /**
     * Runs once under a lock on this instance. It loads the channel class names, tries to create
     * an agent for each one, then reads the default type from another asset. A missing asset, a
     * parse failure or an unmatched name leaves defaultAgentType at 1.
     */
    public void init() {
        synchronized (this) {
            if (inited) {
                return;
            }
            inited = true;
            loadChannelConfig(SdkManager.sharedInstance().getContext());
            for (String className : channelNames) {
                // Names are tried in list order, but an agent appears in agents only when its
                // callback runs, so the final order can differ.
                loadAgentClass(className);
            }

            //set default
            defaultAgentType = 1;
            // Every exception here is swallowed, and the default set just above stays in force.
            try {
                AssetManager manager = SdkManager.sharedInstance().getContext().getAssets();
                InputStream is = manager.open(TextDecoder.decode(new byte[]{}, 187));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.parse(is);
                Element element = doc.getDocumentElement();
                if (element != null) {
                    NodeList agents = element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 22));
                    Node name = agents.item(0);
                    if (name != null) {
                        String agentName = name.getTextContent();
                        // The text is compared without regard to case against four fixed names.
                        // For example, a match on the third name sets defaultAgentType to 3, and
                        // getDefaultAgent then returns the agent whose getType is 3.
                        if (agentName.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 73))) {
                            defaultAgentType = 1;
                        } else if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 236))) {
                            defaultAgentType = 2;
                        } else if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 147))) {
                            defaultAgentType = 3;
                        } else if (agentName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 191))) {
                            defaultAgentType = 4;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the class with this class's own loader. It skips the class unless it is a
     * SocialPlatform subtype, creates it with the no-arg constructor and starts its init. A
     * missing class or a failing constructor is ignored through the Exception catch.
     */
    private void loadAgentClass(String className) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 62),
                StringDecoder.decode(new byte[]{}, 70) + className);
        if (className == null) {
            return;
        }
        final Class mAgentCls = SocialPlatform.class;

        ClassLoader loader = this.getClass().getClassLoader();

        try {
            Class cls = loader.loadClass(className);
            // This check is what makes the cast below succeed. Classes that are not SocialPlatform
            // subtypes are skipped without any log.
            if (mAgentCls.isAssignableFrom(cls)) {
                // Class.newInstance needs a no-arg constructor that can be reached. If it throws,
                // the agent is never registered.
                final SocialPlatform agent = (SocialPlatform) cls.newInstance();
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 145),
                        StringDecoder.decode(new byte[]{}, 227));
                // the agent is only registered once it reports that its setup is done
                agent.initWithCallback(SdkManager.sharedInstance().getContext(),
                        new Runnable() {
                            @Override
                            public void run() {
                                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 57),
                                        StringDecoder.decode(new byte[]{}, 72) + className);
                                // Until this runs, getAgent returns null for this agent's type. If
                                // the agent never invokes the Runnable, no lookup ever finds it.
                                agents.add(agent);
                            }
                        });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first registered agent whose getType equals type, or null when none does. This
     * also covers every call made before init or before the agents' callbacks run.
     */
    public SocialPlatform getAgent(int type) {
        for (SocialPlatform agent : agents) {
            if (agent.getType() == type) {
                return agent;
            }
        }
        return null;
    }

    public SocialPlatform getDefaultAgent() {
        // Returns null whenever no registered agent reports the default type, including before
        // init.
        return getAgent(defaultAgentType);
    }


    /**
     * Shares from the main-thread task posted through MainHandler.post2. The agent type comes from
     * Integer.parseInt on a params value, so a value that is not numeric throws
     * NumberFormatException inside the posted task. The result is only written to the log.
     */
    public void shareWithDialog(final HashMap<String, String> params) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // Null params or a missing key makes the task do nothing.
                if (params != null && params.get(TextDecoder.decode(new byte[]{}, 71)) != null) {
                    SocialPlatform agent = getInstance().getAgent(
                            Integer.parseInt(params.get(TextDecoder.decode(new byte[]{}, 179))));
                    if (agent != null) {
                        agent.shareWithDialog(params, new ReportCallback() {
                            @Override
                            public void onReport(ReportData data) {
                                if (data != null) {
                                    Log.i(TextDecoder.decode(new byte[]{}, 19),
                                            TextDecoder.decode(new byte[]{}, 81) + data.getName());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same as the one-argument form, but the result goes to the caller's callback. The callback is
     * never called when params fail the check or no agent matches.
     */
    public void shareWithDialog(final HashMap<String, String> params, final ReportCallback callback) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(TextDecoder.decode(new byte[]{}, 137)) != null) {
                    SocialPlatform agent = getInstance().getAgent(
                            Integer.parseInt(params.get(TextDecoder.decode(new byte[]{}, 176))));
                    if (agent != null) {
                        agent.shareWithDialog(params, callback);
                    }
                }
            }
        });
    }

    /**
     * Posts a plain share, without the dialog, to the agent named in params. The result name is
     * only logged, and parseInt failures happen inside the posted task.
     */
    public void share(final HashMap<String, String> params) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(TextDecoder.decode(new byte[]{}, 208)) != null) {
                    SocialPlatform agent = getInstance().getAgent(
                            Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 253))));
                    if (agent != null) {
                        agent.share(params, new ReportCallback() {
                            @Override
                            public void onReport(ReportData data) {
                                if (data != null) {
                                    Log.i(StringDecoder.decode(new byte[]{}, 152),
                                            TextDecoder.decode(new byte[]{}, 210) + data.getName());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Plain share that passes the caller's callback to the agent unchanged. The callback is not
     * called when the check fails or no agent matches.
     */
    public void share(final HashMap<String, String> params, final ReportCallback callback) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(StringDecoder.decode(new byte[]{}, 130)) != null) {
                    SocialPlatform agent = getInstance().getAgent(
                            Integer.parseInt(params.get(TextDecoder.decode(new byte[]{}, 86))));
                    if (agent != null) {
                        agent.share(params, callback);
                    }
                }
            }
        });
    }

    /**
     * Posts an invite to the agent named in params. Its result goes to an empty callback and is
     * dropped.
     */
    public void invite(final HashMap<String, String> params) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (params != null && params.get(StringDecoder.decode(new byte[]{}, 75)) != null) {
                    SocialPlatform agent = getInstance().getAgent(
                            Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 243))));
                    if (agent != null) {
                        agent.invite(params, new ReportCallback() {
                            @Override
                            public void onReport(ReportData data) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs at once on the calling thread. It copies the agent's report data into a new map through
     * fillMap and returns null when there is no agent or no data.
     */
    public HashMap<String, String> getLoginResult(int platform) {
        SocialPlatform agent = getInstance().getAgent(platform);
        if (agent != null) {
            ReportData data = agent.getReportData();
            if (data != null) {
                HashMap<String, String> ret = new HashMap<String, String>();
                data.fillMap(ret);
                return ret;
            }
        }
        return null;
    }

    /**
     * When no agent has that type, the callback receives null from the posted task, so the
     * callback must not be null.
     */
    public void updateUserInfo(final int platform, final ReportCallback callback) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                SocialPlatform agent = getInstance().getAgent(platform);
                if (agent != null) {
                    agent.requestUserInfo(callback);
                } else {
                    callback.onReport(null);
                }
            }
        });
    }

    public void updateUserInfo(final int platform, final int loginType) {
        // Results go to SocialSdkBridge through UpdateUserInfoTask's callbacks, not back to the
        // caller.
        MainHandler.post2(new UpdateUserInfoTask(this, platform, loginType));
    }

    /**
     * Null listeners are ignored. The same listener can be added twice and is then notified twice.
     */
    public void registerMiniProgramCallbacks(EventListener2 callback) {
        if (miniProgramCallbacks == null) {
            miniProgramCallbacks = new ArrayList<>();
        }
        if (callback != null) {
            miniProgramCallbacks.add(callback);
        }
    }

    /**
     * Calls onEvent on each listener in the order they were registered. Nothing happens when no
     * listener was ever registered.
     */
    public void dispatchLaunchMiniProgramResult(int errCode, String appId, String extraData) {
        if (miniProgramCallbacks == null || miniProgramCallbacks.isEmpty()) {
            return;
        }
        for (EventListener2 callback : miniProgramCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onEvent(errCode, appId, extraData);
        }
    }

    /**
     * Same fan-out as dispatchLaunchMiniProgramResult, but it calls onEventWithTag.
     */
    public void dispatchLaunchAppResult(String appId, int errCode, String openId, String extraData) {
        if (miniProgramCallbacks == null || miniProgramCallbacks.isEmpty()) {
            return;
        }
        for (EventListener2 callback : miniProgramCallbacks) {
            if (callback == null) {
                continue;
            }
            callback.onEventWithTag(appId, errCode, openId, extraData);
        }
    }

    public void login(final int platform) {
        // LoginTask looks the agent up when it runs and reports the result through
        // SocialSdkBridge.reportLoginResult.
        MainHandler.post2(new LoginTask(this, platform));
    }

    public void login(final int platform, final int loginType) {
        // Same as login(int), except that loginType is passed on to the agent through
        // LoginWithTypeTask.
        MainHandler.post2(new LoginWithTypeTask(this, platform, loginType));
    }

    /**
     * When no agent has that type, the posted task calls the callback with null, so the callback
     * must not be null.
     */
    public void login(final int platform, final ReportCallback callback) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                SocialPlatform agent = getInstance().getAgent(platform);
                if (agent != null) {
                    agent.login(callback);
                } else {
                    callback.onReport(null);
                }
            }
        });
    }

    /**
     * If wxAppid is already non-empty, the callback runs at once on the calling thread. Otherwise
     * it is queued until setWxAppid. The list is created even when the callback is null.
     */
    public void registerWxConfigCallback(StringCallback callback) {
        if (this.wxConfigCallbacks == null) {
            this.wxConfigCallbacks = new CopyOnWriteArrayList<StringCallback>();
        }
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.wxAppid)) {
            callback.onResult(this.wxAppid);
        } else {
            this.wxConfigCallbacks.add(callback);
        }
    }

    /**
     * Stores the value first, so queued callbacks and later registrations see it, and then flushes
     * the queue.
     */
    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        notifyWxConfigCallbacks();
    }

    /**
     * Runs at once. It copies the agent's user info into a new map and returns null when there is
     * no agent or no data.
     */
    public HashMap<String, String> getUserInfo(int type) {
        SocialPlatform agent = getInstance().getAgent(type);
        if (agent != null) {
            ReportData data = agent.getUserInfo();
            if (data != null) {
                HashMap<String, String> ret = new HashMap<String, String>();
                data.fillMap(ret);
                return ret;
            }
        }
        return null;
    }

    /**
     * Nothing happens when no agent has that type.
     */
    public void setUserInfo(int type, HashMap<String, String> config) {
        SocialPlatform agent = getInstance().getAgent(type);
        if (agent != null) {
            agent.setUserInfo(config);
        }
    }

    /**
     * Runs at once, so a value that is not numeric throws NumberFormatException on the caller's
     * thread. Without params, the key or an agent, it returns false.
     */
    public Boolean inviteEnable(HashMap<String, String> params) {
        if (params != null && params.get(StringDecoder.decode(new byte[]{}, 255)) != null) {
            SocialPlatform agent = getInstance().getAgent(Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 27))));
            if (agent != null) {
                return agent.isInviteEnabled();
            }
        }
        return false;
    }

    /**
     * Returns false for a type with no registered agent.
     */
    public boolean isLogined(int platform) {
        SocialPlatform agent = getInstance().getAgent(platform);
        if (agent != null) {
            return agent.isLoggedIn();
        }
        return false;
    }

    /**
     * Reports the agent's isAvailable result, and false when no agent has that type.
     */
    public boolean isInited(int platform) {
        SocialPlatform agent = getInstance().getAgent(platform);
        if (agent != null) {
            return agent.isAvailable();
        }
        return false;
    }

    /**
     * Reports the agent's isInstalled result, and false when no agent has that type.
     */
    public boolean isSupportSocialAgent(int platform) {
        SocialPlatform agent = getInstance().getAgent(platform);
        if (agent != null) {
            return agent.isInstalled();
        }
        return false;
    }

    /**
     * The lifecycle methods below forward to the agents registered at the moment of the call, in
     * list order. An agent whose init callback has not run yet misses the event.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SocialPlatform agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (SocialPlatform agent : agents) {
            agent.onConfigurationChanged(activity, newConfig);
        }
    }

    public void activityOnCreate(Activity activity) {
        // The first Activity creation triggers loading. Only agents already in the list when the
        // loop starts receive onCreate, with a null Bundle.
        init();
        for (SocialPlatform agent : agents) {
            agent.onCreate(activity, null);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (SocialPlatform agent : agents) {
            agent.onDestroy(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (SocialPlatform agent : agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialPlatform agent : agents) {
            agent.onPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialPlatform agent : agents) {
            agent.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialPlatform agent : agents) {
            agent.onResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (SocialPlatform agent : agents) {
            // Only the Activity is forwarded. outState is not passed to the agents.
            agent.onSaveState(activity);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialPlatform agent : agents) {
            agent.onStop(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (SocialPlatform agent : agents) {
            agent.onStart(activity);
        }
    }

    /**
     * Acts only for type 3. getPackageInfo throws when the named package is not installed, and the
     * catch then starts the fallback intent. The fallback also runs if the first startActivity
     * throws, and an exception from the fallback itself propagates.
     */
    public void launchPage(int type, String uri, String fallbackuri) {
        if (type == 3) {
            // open the page in the installed app, otherwise fall back to the second address
            try {
                SdkManager.sharedInstance().getContext().getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, 180), 0);
                Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 24),
                        Uri.parse(StringDecoder.decode(new byte[]{}, 106) + uri));
                SdkManager.sharedInstance().getContext().startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 12),
                        Uri.parse(StringDecoder.decode(new byte[]{}, 62) + fallbackuri));
                SdkManager.sharedInstance().getContext().startActivity(intent);
            }
        }
    }

    /**
     * Forwards the permission request to the agent. Its result is turned into a map and sent to
     * SocialSdkBridge.reportAskResult. fillMap is called on the result directly, so the agent must
     * report non-null data. Nothing happens when no agent has that type.
     */
    public void askPeopleForSomething(final int requestCode, String[] permissions, String reason, String fallbackReason, final int platform) {
        SocialPlatform agent = getInstance().getAgent(platform);
        if (agent != null) {
            agent.requestPermission(requestCode, permissions, reason, fallbackReason, new ReportCallback() {
                @Override
                public void onReport(ReportData data) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    data.fillMap(params);
                    SocialSdkBridge.reportAskResult(params);
                }
            });
        }
    }

    /**
     * Always uses agent type 1. The callback receives null when that agent is not registered.
     */
    public void openWxCustomer(String id, String extra, final ReportCallback callback) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                SocialPlatform agent = getInstance().getAgent(1);
                if (agent != null) {
                    agent.openWxCustomer(id, extra, callback);
                } else {
                    callback.onReport(null);
                }
            }
        });
    }

    public void launchMiniProgram(int platform, String id, String path) {
        SocialPlatform agent = getInstance().getAgent(platform);
        if (agent != null) {
            // When path is non-empty and contains one fixed string, every occurrence of a second
            // fixed string is removed, because replace works on all matches. The agent then gets
            // the changed path.
            if (!TextUtils.isEmpty(path) && path.contains(StringDecoder.decode(new byte[]{}, 161))) {
                path = path.replace(StringDecoder.decode(new byte[]{}, 60), "");
            }
            agent.launchMiniProgram(id, path);
        }
    }

    /**
     * Posted to the main thread. Nothing happens when no agent has that type.
     */
    public void openApplication(final int platform) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                SocialPlatform agent = getInstance().getAgent(platform);
                if (agent != null) {
                    agent.openApplication();
                }
            }
        });
    }

    public void logout(final int platform) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                SocialPlatform agent = getInstance().getAgent(platform);
                if (agent != null) {
                    // A null callback is passed, so no logout result reaches anyone.
                    agent.logout(null);
                }
            }
        });
    }
}
