package com.qq.e.comm.managers.plugin;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

/**
 * Loads the GDT plugin and hands out its factory. The plugin is the part of the SDK that talks to the ad
 * server; the real one comes as an APK in the assets. Here its stand-in is loaded by class name, as the
 * shell loads the plugin's factory from the plugin's class loader.
 */
public final class PluginManager {
    public static final int PLUGIN_VERSION = 1;
    static final String PO_FACTORY_CLASS = "com.qq.e.comm.plugin.POFactoryImpl";

    private POFactory poFactory;

    public synchronized POFactory getPOFactory() {
        if (poFactory == null) {
            try {
                poFactory = (POFactory) Class.forName(PO_FACTORY_CLASS).getDeclaredConstructor().newInstance();
            } catch (Throwable t) {
                GDTLogger.e("load plugin " + PO_FACTORY_CLASS, t);
            }
        }
        return poFactory;
    }
}
