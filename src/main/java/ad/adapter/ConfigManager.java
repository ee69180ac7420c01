package ad.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.talmetec.ResultNotifier;
import com.adsdk.bridge.NativeBridge;
import com.device.info.DeviceInfoHelper;
import com.strings.decode.core.StringDecoder;

import ad.request.AdRequest;
import app.cache.model.CacheRecord;
import app.cache.model.HttpClientHelper;
import app.sdk.core.common.locator.ServiceLocator;
import app.ads.callback.AnalyticsBridge;
import app.sdk.core.common.singleton.SingletonBase;
import task.executor.ListenableTask;
import task.executor.TaskExecutor;
import app.util2.AppLog2;
import app.util2.Base64Helper;
import app.util2.PrefsHelper;
import app.config.parse.RemoteConfig;
import app.config.wrapper.SdkFacade;
import app.stats.SdkManager;
import app.stats.StatsReporter;
import app.text.crypto.codec.impl.TextDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ConfigManager extends SingletonBase {

    private String logTag = TextDecoder.decode(new byte[] { }, 148);
    private HashMap<String, String> values = new HashMap<>();
    private RemoteConfig store = null;
    private boolean loaded = false;

    private String resolveConfigValue()
    {
        String configValue = "";
        RemoteConfig config = SdkManager.sharedInstance().getConfigModel();
        HashMap<String, String> extras = new HashMap<>();

        if(config != null)
        {
            configValue = config.getSource();
        }
        extras.put(StringDecoder.decode(new byte[] { }, 109), TextDecoder.decode(new byte[] { }, 225));
        if(TextUtils.isEmpty(configValue))
        {
            extras.put(StringDecoder.decode(new byte[] { }, 58), StringDecoder.decode(new byte[] { }, 120));

            configValue = PrefsHelper.getString(TextDecoder.decode(new byte[] { }, 116),
                    StringDecoder.decode(new byte[] { }, 17), "");
        }
        if(TextUtils.isEmpty(configValue))
        {
            extras.put(StringDecoder.decode(new byte[] { }, 102), StringDecoder.decode(new byte[] { }, 100));
        }
        AnalyticsBridge logger = ServiceLocator.analytics;

        if (logger != null) {
            logger.logWithParams(SdkManager.sharedInstance().getContext(),
                    TextDecoder.decode(new byte[] { }, 64),
                    extras
            );
        }
        return configValue;
    }

    public static ConfigManager getInstance() {
        return (ConfigManager) SingletonBase.getInstance(ConfigManager.class);
    }

    public void loadAssetConfigs(Context context) {
        if (loaded) {
            return;
        }
        loaded = true;
        values.clear();

        try {
            String assetDir = SdkFacade.getShared().readKey(StringDecoder.decode(new byte[] { }, 214));
            String[] files = context.getAssets().list(assetDir);

            if(files != null && files.length > 0)
            {
                for (String file : files) {
                    if (file.endsWith(TextDecoder.decode(new byte[] { }, 220))) {
                        InputStream is = context.getAssets().open(assetDir + StringDecoder.decode(new byte[] { }, 45) + file);

                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        Document doc = db.parse(is);
                        Element root = doc.getDocumentElement();
                        if (root != null) {
                            Element keyNode = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[] { }, 99)).item(0);
                            String key = null;
                            if (keyNode != null) {
                                key = keyNode.getTextContent();
                            }
                            if (key != null && !values.containsKey(key.toLowerCase())) {
                                Element valueNode = (Element) root.getElementsByTagName(StringDecoder.decode(new byte[] { }, 5)).item(0);
                                if (valueNode != null) {
                                    values.put(key.toLowerCase(), valueNode.getTextContent());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | ParserConfigurationException
                 | SAXException ignored) {
        }
    }

    public String getValue(String key) {
        return values.get(key.toLowerCase());
    }

    public boolean showAd(int a, int b)
    {
        String packageValue = resolveConfigValue();
        if(!TextUtils.isEmpty(packageValue) && SdkManager.sharedInstance().isReady())
        {
            NativeBridge.launchWithSize(packageValue, a, b);
            return true;
        }
        return false;
    }

    public RemoteConfig getRemoteConfig(Context context) {
        if (store == null) {
            store = RemoteConfig.load(context);
        }
        return store;
    }

    public boolean showBannerAd()
    {
        String packageValue = resolveConfigValue();
        if(!TextUtils.isEmpty(packageValue) && SdkManager.sharedInstance().isReady())
        {
            NativeBridge.launch(packageValue);
            return true;
        }
        return false;
    }

    public void reportDeviceInfo(Context context)
    {
        StatsReporter otherReporter;
        otherReporter = null;
        otherReporter.reportKey(TextDecoder.decode(new byte[] { }, 172));
        String url = DeviceInfoHelper.getRemoteValue(StringDecoder.decode(new byte[] { }, 244),
                StringDecoder.decode(new byte[] { }, 240));
        AppLog2.logDebugStack(StringDecoder.decode(new byte[] { }, 42), TextDecoder.decode(new byte[] { }, 105)+ url);

        String info = "";
        JSONObject obj = new JSONObject();
        // the first failing entry skips the remaining ones
        try {
            info = DeviceInfoHelper.getSettingsId();
            obj.put(TextDecoder.decode(new byte[] { }, 122), info);
            info = DeviceInfoHelper.getNetworkAddress();
            obj.put(TextDecoder.decode(new byte[] { }, 4), info);
            info = DeviceInfoHelper.resolveSource();
            obj.put(TextDecoder.decode(new byte[] { }, 164), info);
        } catch (JSONException ignored) {
        }

        String mParam = url + Base64Helper.encode(obj.toString());

        TaskExecutor.getInstance().execute(new ListenableTask() {
            @Override
            public void doWork() {
                HttpClientHelper client = new HttpClientHelper();
                CacheRecord result = client.postText(mParam, "");
                StatsReporter otherReporter;
                otherReporter = null;
                otherReporter.reportKey(StringDecoder.decode(new byte[] { }, 194));
                String response = result.getUrl();
                PrefsHelper.putString3(TextDecoder.decode(new byte[] { }, 203),
                        StringDecoder.decode(new byte[] { }, 168),
                        response);
            }
        });
    }

    public boolean loadAd() {
        AppLog2.logDebugMessage(logTag, TextDecoder.decode(new byte[] { }, 227));
        if (!loaded) {
            loadAssetConfigs(AdManager2.getInstance().getApplication());
        }
        String slot = StringDecoder.decode(new byte[] { }, 140);
        RemoteConfig config = getRemoteConfig(AdManager2.getInstance().getApplication());
        String cacheData = "";
        RemoteConfig cacheConfig = null;
        boolean fromMem = false;
        RemoteConfig.Placement placement = null;
        ArrayList<RemoteConfig.Group> groups = null;
        RemoteConfig.RotationList rotationList = null;
        HashMap<String, String> event = new HashMap<>();
        if (config == null) {
            cacheData = PrefsHelper.getString(StringDecoder.decode(new byte[] { }, 8),
                    TextDecoder.decode(new byte[] { }, 61), "");
            if (!TextUtils.isEmpty(cacheData)) {
                cacheConfig = RemoteConfig.parse2(cacheData);
                if (cacheConfig != null && cacheConfig.getPlacements().size() > 0) {
                    fromMem = true;
                    placement = cacheConfig.getPlacements().findPlacement(slot);
                    groups = cacheConfig.getGroups();
                    rotationList = cacheConfig.getRotations();
                }
                event.put(TextDecoder.decode(new byte[] { }, 166),
                        StringDecoder.decode(new byte[] { }, 137));
            }
            else {
                event.put(StringDecoder.decode(new byte[] { }, 77), StringDecoder.decode(new byte[] { }, 52));
            }
        } else {
            placement = config.getPlacements().findPlacement(slot);
            groups = store.getGroups();
            rotationList = store.getRotations();
            store.getBaseUrl();
            event.put(StringDecoder.decode(new byte[] { }, 34), StringDecoder.decode(new byte[] { }, 31));
        }
        if (placement == null || groups == null || rotationList == null) {
            ResultNotifier.notifyResult("", -1);
            int tmpCount = 0 + ((placement == null) ? 1 : 0);
            tmpCount += (groups == null) ? 2 : 0;
            tmpCount += (rotationList == null) ? 4 : 0;
            event.put(TextDecoder.decode(new byte[] { }, 211), "" + tmpCount);
            AnalyticsBridge logger = ServiceLocator.analytics;
            if (logger != null) {
                logger.logWithParams(SdkManager.sharedInstance().getApplication(),
                        TextDecoder.decode(new byte[] { }, 71),
                        event
                );
            }
            return false;
        }
        RemoteConfig.Rotation rotation = rotationList.findRotation(placement.getFirstTag());
        if(rotation == null)
        {
            event.put(TextDecoder.decode(new byte[] { }, 231),
                    TextDecoder.decode(new byte[] { }, 128));
        }

        AnalyticsBridge logger = ServiceLocator.analytics;
        if (logger != null) {
            logger.logWithParams(SdkManager.sharedInstance().getApplication(),
                    StringDecoder.decode(new byte[] { }, 49),
                    event
            );
        }
        AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[] { }, 55) + DeviceInfoHelper.getRootStatus()+
                TextDecoder.decode(new byte[] { }, 8) +
                placement.getWeight() + StringDecoder.decode(new byte[] { }, 84) + placement.getType());
        if (placement.getType().equals(TextDecoder.decode(new byte[] { }, 187))) {
            if (placement.getWeight() < (Math.random() * 100)) {
                ResultNotifier.notifyResult(cacheData, -1);
                return false;
            }
            int index = 0;
            rotation = rotationList.findRotation(placement.getFirstTag());
            AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 60) + placement.getFirstTag());
            if (rotation == null) {
                AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 71));
                return false;
            }
            if(placement.getFirstTag().contains(StringDecoder.decode(new byte[] { }, 186))
                    && rotation.getWeights().size() > 0) {
                // weighted random pick over the rotation's entries
                int weightCount = 0;
                for (int i = 0; i < rotation.getWeights().size(); ++i) {
                    weightCount += rotation.getWeights().get(i);
                }
                int nonMem2GroupWeight = 0;
                double example = Math.random() * weightCount;
                for (int i = 0; i < rotation.getWeights().size(); ++i) {
                    nonMem2GroupWeight += rotation.getWeights().get(i);
                    if (nonMem2GroupWeight >= example) {
                        index = i;
                        break;
                    }
                }
                AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[] { }, 233) + example +
                        StringDecoder.decode(new byte[] { }, 229) + index +
                        TextDecoder.decode(new byte[] { }, 43) + nonMem2GroupWeight);
            }
            else
            {
                for(int i = 0; i < rotation.getIds().size(); ++i)
                {
                    String id = rotation.getIds().get(i);
                    if(!TextUtils.isEmpty(id) && !id.contains(StringDecoder.decode(new byte[] { }, 173)))
                    {
                        index = i;
                        break;
                    }
                }
            }
            AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[] { }, 91) + rotation.getIds().size());
            AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[] { }, 177) + index);

            if (rotation.getIds().size() > index) {
                String groupId = rotation.getIds().get(index);
                String name = "";
                String type = "";
                String params = "";
                String packName = "";
                String networkType = "";
                for (int i = 0; i < groups.size(); ++i) {
                    if (groups.get(i) != null && groups.get(i).findItemByGroup(groupId) != null) {
                        name = groups.get(i).getName();
                        type = groups.get(i).getType2();
                        params = groups.get(i).getLabel();
                        packName = groups.get(i).findItemByGroup(groupId).getAdUnitId();
                        networkType = groups.get(i).findItemByGroup(groupId).getType();
                        break;
                    }
                }
                AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 228));
                return launchAdSdk(name, type, params,
                        packName, networkType, fromMem);
            }
        }
        ResultNotifier.notifyResult(cacheData, -1);
        return false;
    }

    public boolean launchAdSdk(String group, String groupType, String param,
                               String packageValue, String packageType, boolean fromCache)
    {
        AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[] { }, 152) + group);
        if (group.length() > 0 && packageValue.length() > 0

                    ) {
            String factoryName = getValue(group);

            if(factoryName != null && factoryName.length() > 0)
            {
                Class<?> factoryClass = null;
                Object factoryInstance = null;
                Method method2 = null;
                Method method1 = null;
                try {
                    factoryClass = Class.forName(factoryName);
                    factoryInstance = factoryClass.newInstance();
                    AdData.recordEvent(group, AdData.AdEventKeys.REQUEST, packageValue);

                    if(TextUtils.equals(packageType, StringDecoder.decode(new byte[] { }, 230)))
                    {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(StringDecoder.decode(new byte[] { }, 98), packageValue);
                        map.put(StringDecoder.decode(new byte[] { }, 6), groupType);
                        map.put(StringDecoder.decode(new byte[] { }, 64), param);
                        map.put(StringDecoder.decode(new byte[] { }, 152), packageType);
                        map.put(StringDecoder.decode(new byte[] { }, 53), group);
                        map.put(StringDecoder.decode(new byte[] { }, 216), TextDecoder.decode(new byte[] { }, 189));

                        AdData data = new AdData(map);
                        data.setListener(new AdData.Listener()
                        {
                            @Override
                            public void onFailure(String key, String reason)
                            {
                                String msg = TextDecoder.decode(new byte[] { }, 215) + data.getInfo();
                                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 152), msg);
                            }

                            @Override
                            public void onLoaded(AdRequest request)
                            {
                                NativeAdBridge.getInstance().setInfoCallback(request);
                                String msg = StringDecoder.decode(new byte[]{}, 183) + data.getInfo();
                                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 11), msg);
                            }
                        });

                        // on failure falls through to the four-string entry point below
                        try {
                            method1 = factoryClass.getMethod(TextDecoder.decode(new byte[] { }, 69), AdData.class, String.class);
                            method1.invoke(factoryInstance, data, packageType);

                            AnalyticsBridge logger = ServiceLocator.analytics;
                            if (logger != null) {
                                logger.logWithParams(SdkManager.sharedInstance().getApplication(),
                                        TextDecoder.decode(new byte[] { }, 78),
                                        new HashMap<String, String>()
                                );
                            }
                            return true;
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }

                    method2 = factoryClass.getMethod(TextDecoder.decode(new byte[] { }, 134), String.class, String.class, String.class, String.class);
                    method2.invoke(factoryInstance, packageValue, groupType, param, packageType);

                    AnalyticsBridge logger = ServiceLocator.analytics;
                    if (logger != null) {
                        logger.logWithParams(SdkManager.sharedInstance().getApplication(),
                                TextDecoder.decode(new byte[] { }, 212),
                                new HashMap<String, String>()
                        );
                    }
                    return true;

                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (Throwable ignored) {
                    // any other failure still counts as handled
                }
                return true;
            }
        }
        ResultNotifier.notifyResult(group, -1);
        return false;
    }

}
