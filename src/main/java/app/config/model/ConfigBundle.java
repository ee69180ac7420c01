package app.config.model;

import app.ads.config.AdCodeConfig;
import app.ads.config.Alias;
import app.ads.config.AdConfig;
import app.ads.config.AdConfig2;
import app.ads.config.AdSourceConfig;
import app.ads.config.ItemData;
import app.ads.config.ItemGroup;
import app.ads.config.MessageConfig;
import app.sdk.ads.core.config.model.PageInfo;
import app.ads.config.SyncConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class ConfigBundle {
    @Alias("a")
    private PageInfo pageInfo;

    @SerializedName("msgCfg")
    private AdConfig msgConfig;

    @SerializedName("novCfg")
    private AdCodeConfig novConfig;

    @Alias("d")
    private ItemGroup itemGroup;

    @Alias("b")
    private ItemData extraConfig;

    @Alias("c")
    private AdConfig2 selectableMap;

    @SerializedName("winMsg")
    private List<MessageConfig> winMessages;

    @SerializedName("wkControl")
    private SyncConfig wkControl;

    @SerializedName("trackCtr")
    private Integer trackCounter;

    @SerializedName("params")
    private Map<String, String> params;

    private AdSourceConfig adConfig;

    private transient boolean enabled;

    /** The account config that the app runs on now (SettingsStore's), or null before the first one came. */
    public static ConfigBundle current() { return SettingsStore.INSTANCE.getCurrentConfig(); }

    public final AdSourceConfig adConfig() { return adConfig; }

    public final boolean hasContent() {
        return extraConfig != null || selectableMap != null || params != null || pageInfo != null;
    }

    public final void setWkControl(SyncConfig syncConfig) { this.wkControl = syncConfig; }
    public final AdCodeConfig getNovConfig() { return novConfig; }
    public final boolean isEnabled() { return enabled; }
    public final void setSelectableMap(AdConfig2 featureConfig) { this.selectableMap = featureConfig; }
    public final AdConfig getMsgConfig() { return msgConfig; }
    public final void setNovConfig(AdCodeConfig adCodeConfig) { this.novConfig = adCodeConfig; }
    public final void setPageInfo(PageInfo pageInfo) { this.pageInfo = pageInfo; }
    public final void setTrackCounter(Integer integer) { this.trackCounter = integer; }
    public final void setExtraConfig(ItemData itemData) { this.extraConfig = itemData; }
    public final PageInfo getPageInfo() { return pageInfo; }
    public final ItemGroup getItemGroup() { return itemGroup; }
    public final void setParams(Map<String, String> map) { this.params = map; }
    public final Map<String, String> getParams() { return params; }
    public final SyncConfig getWkControl() { return wkControl; }
    public final void setWinMessages(List<MessageConfig> list) { this.winMessages = list; }
    public final void setItemGroup(ItemGroup itemGroup) { this.itemGroup = itemGroup; }
    public final ItemData getExtraConfig() { return extraConfig; }
    public final List<MessageConfig> getWinMessages() { return winMessages; }
    public final AdConfig2 getSelectableMap() { return selectableMap; }
    public final void setEnabled(boolean value) { this.enabled = value; }
    public final Integer getTrackCounter() { return trackCounter; }
    public final void setMsgConfig(AdConfig messageOptions) { this.msgConfig = messageOptions; }
}
