package app.ads.config;

import java.util.List;

/**
 * The ad-source block of the account config (ConfigBundle's adConfig, filled by Gson): its lists of entries,
 * the sync intervals in seconds (-1 when the server sets none), retry limits, modes and the session count.
 */
public final class AdSourceConfig {
    private List<Entry> activationList;
    private List<Entry> proxyList;
    private List<Entry> pageList;
    private int proxyLimit;
    private String proxyMode = "";
    private long configInterval = -1;
    private long bootstrapInterval = -1;
    private long sessionInterval = -1;
    private int activateRetryLimit = 50;
    private int reloadRetryLimit = 50;
    private String reloadMode = "";
    private String defaultPolicy = "";
    private String adPolicyMode = "";
    private String sessionTag = "";
    private int sessionCount;

    public List<Entry> activationList() { return activationList; }
    public List<Entry> proxyList() { return proxyList; }
    public List<Entry> pageList() { return pageList; }
    public int proxyLimit() { return proxyLimit; }
    public String proxyMode() { return proxyMode; }
    public long configInterval() { return configInterval; }
    public long bootstrapInterval() { return bootstrapInterval; }
    public long sessionInterval() { return sessionInterval; }
    public int activateRetryLimit() { return activateRetryLimit; }
    public int reloadRetryLimit() { return reloadRetryLimit; }
    public String reloadMode() { return reloadMode; }
    public String defaultPolicy() { return defaultPolicy; }
    public String adPolicyMode() { return adPolicyMode; }
    public String sessionTag() { return sessionTag; }
    public int sessionCount() { return sessionCount; }

    @Override
    public String toString() {
        return "[" + proxyMode + "," + reloadMode + "," + defaultPolicy + "," + adPolicyMode + "," + sessionTag + "]";
    }

    /** One entry of the block's lists. */
    public static final class Entry {
        private String id = "";

        public String getId() { return id; }
    }
}
