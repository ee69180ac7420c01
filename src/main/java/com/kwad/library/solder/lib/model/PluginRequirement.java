package com.kwad.library.solder.lib.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a plugin load asks for: which plugin and version, where to download it, how to check it
 * (file hashes, signature, verify info) and which classes it loads itself.
 */
public class PluginRequirement {
    public String pluginId;
    public String pluginName;
    public String version;
    public String downloadUrl;
    public String domain;
    public boolean enable;
    public boolean forceUpdate;
    public boolean builtIn;
    public boolean wifiOnly;
    public boolean wifiPriority;
    public String extraParam;
    public boolean hasExtraParam;
    public String signature;
    public Map<String, String> verifyInfo;
    /** Expected hash of each file in the plugin package, by file name. */
    public Map<String, String> fileHashes = new HashMap<>();
    /** The class loader that gets the plugin's native library directory; the host's when null. */
    public ClassLoader classLoader;
    /** A native-library plugin's files: each file's key and its expected value. */
    public Map<String, String> soFileMap;
    public String pluginKey;
    /** Load even when the version is installed already. */
    public boolean forceLoad;
    public List<String> ownClassNames;
    public List<String> ownPackagePrefixes;

    @Override
    public String toString() {
        return "PluginRequirement{" + pluginId + "/" + pluginName + " " + version + " " + downloadUrl + "}";
    }
}
