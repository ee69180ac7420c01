package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.dislike.feedback.DislikeInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UgenoTemplateInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateConfig2;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** One ad as the ad server sends it (the material): its texts, images, video, actions and tracking, read from its JSON. */
public class AdInfo4 extends JsonModel {
    public AdInfo4() {
        super();
    }

    public AdInfo4(JSONObject json) {
        super(json);
    }

    // ---- what the loader sets: the slot it was asked for and the extras the media passes on ----

    private volatile AdSlot2 adSlot;
    private volatile Map<String, Object> extraMap = new java.util.HashMap<>();

    public static AdInfo4 fromJson(JSONObject json) {
        return json == null ? null : new AdInfo4(json);
    }

    public AdSlot2 getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(AdSlot2 adSlot) {
        this.adSlot = adSlot;
    }

    /** The slot of the request (the same slot, as the reporters name it). */
    public AdSlot2 getMaterialMeta() {
        return adSlot;
    }

    public AdSlot2 getYtInfo() {
        return adSlot;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap != null ? extraMap : new java.util.HashMap<>();
    }

    /** The key this ad's objects are kept under while it lives: its id and the request that brought it. */
    public String buildKey() {
        return getAdId() + "_" + getRequestId();
    }

    public DislikeInfo getDislikeInfo() {
        return sub("dislike_info", o -> new DislikeInfo(o, null));
    }

    /** Image modes 5 and 15 (video, vertical video) and 166 (live stream) play a video. */
    public boolean isVideoOrList() {
        int mode = getImageMode();
        return mode == 5 || mode == 15 || mode == 166 || mode == 2 || mode == 3 || mode == 4 || mode == 16;
    }

    public static boolean isVideo(AdInfo4 info) {
        return info != null && (info.getImageMode() == 5 || info.getImageMode() == 15);
    }

    public static boolean isVideoAd(AdInfo4 info) {
        return isVideo(info);
    }

    /** Whether the feed's play-progress callback applies: to a video ad. */
    public static boolean supportsPlayProgress(AdInfo4 info) {
        return isVideo(info);
    }

    public static int getRenderType(AdInfo4 info) {
        return info == null ? 0 : info.getRenderMode();
    }

    public static boolean isAliasAllowed(AdInfo4 info) {
        return info != null && !info.getAliasText().isEmpty();
    }

    public static boolean isCloseAllowed(AdInfo4 info) {
        return info != null && info.json.optInt("close_allowed", 1) == 1;
    }

    /** Whether a feed video needs no fresh download (its "nf" switch is 1). */
    public static boolean isNfOne(AdInfo4 info) {
        return info != null && info.json.optInt("nf") == 1;
    }

    public static boolean isRenderTrackable(AdInfo4 info) {
        return info != null && info.json.optInt("render_track", 1) == 1;
    }

    public synchronized TrackInfo getTrackInfo() {
        return sub("track_info", o -> {
            TrackInfo t = new TrackInfo();
            t.setName(o.optString("name"));
            t.setType(o.optString("type"));
            t.setPath(o.optString("path"));
            t.setValue(o.optString("value"));
            t.setSize(o.optInt("size"));
            t.setCount(o.optInt("count"));
            t.setStatus(o.optInt("status"));
            return t;
        });
    }

    public String getAction() {
        return json.optString("action", "");
    }

    public ActionInfo getActionInfo() {
        return sub("action_info", o -> new ActionInfo(o));
    }

    public AdConfig getAdConfig() {
        return sub("ad_config", o -> new AdConfig(o));
    }

    public JSONObject getAdDataJson() {
        return json.optJSONObject("ad_data");
    }

    public String getAdExtra() {
        return json.optString("ad_extra", "");
    }

    public String getAdId() {
        return json.optString("ad_id", "");
    }

    public AdMaterial getAdMaterial() {
        return sub("ad_material", o -> new AdMaterial(o));
    }

    public String getAdName() {
        return json.optString("ad_name", "");
    }

    public AdRecord getAdRecord() {
        return sub("ad_record", AdRecord::fromJson);
    }

    public FlagConfig getAdSetting() {
        return sub("ad_setting", o -> new FlagConfig(o));
    }

    public PlaybackConfig getAdSettingInfo() {
        return sub("ad_setting_info", o -> new PlaybackConfig(o));
    }

    public int getAdType() {
        return json.optInt("ad_type");
    }

    public String getAliasText() {
        return json.optString("alias_text", "");
    }

    public int getAmValueOut() {
        return json.optInt("am_value_out");
    }

    public Part getBaCallback() {
        return part("ba_callback");
    }

    public Part getBehavior() {
        return part("behavior");
    }

    public int getBlockType() {
        return json.optInt("block_type");
    }

    public Part getButtonInfo() {
        return part("button_info");
    }

    public String getButtonText() {
        return json.optString("button_text", "");
    }

    public Part getBzInfo() {
        return part("bz_info");
    }

    public String getCacheKey() {
        return json.optString("cache_key", "");
    }

    public long getCacheTime() {
        return json.optLong("cache_time");
    }

    public JSONObject getCachedJson() {
        return json.optJSONObject("cached");
    }

    public String getCodeId() {
        return json.optString("code_id", "");
    }

    public AdConfigItem getConfigItem() {
        return sub("config_item", o -> new AdConfigItem(o));
    }

    public RetryConfig getCpInfo() {
        return sub("cp_info", o -> new RetryConfig(o));
    }

    public long getCreateTime() {
        return json.optLong("create_time");
    }

    public AdConfig4 getCreativeConfig() {
        return sub("creative_config", AdConfig4::parse);
    }

    public String getCreativeId() {
        return json.optString("creative_id", "");
    }

    public int getCrowdMode() {
        return json.optInt("crowd_mode");
    }

    public int getCurrentPage() {
        return json.optInt("current_page");
    }

    public String getDbName() {
        return json.optString("db_name", "");
    }

    public String getDeepLink() {
        return json.optString("deep_link", "");
    }

    public Part getDeepLinkInfo() {
        return part("deep_link_info");
    }

    public String getDeepLinkUrl() {
        return json.optString("deep_link_url", "");
    }

    public String getDescription() {
        return json.optString("description", "");
    }

    public String getDialogContent() {
        return json.optString("dialog_content", "");
    }

    public JSONObject getDialogExtra() {
        return json.optJSONObject("dialog_extra");
    }

    public String getDialogKey() {
        return json.optString("dialog_key", "");
    }

    public String getDisplayName() {
        return json.optString("display_name", "");
    }

    public int getDrawFlag() {
        return json.optInt("draw_flag");
    }

    public int getDrawType() {
        return json.optInt("draw_type");
    }

    public double getDuration() {
        return json.optDouble("duration");
    }

    public int getEValue() {
        return json.optInt("e_value");
    }

    public String getEcpm() {
        return json.optString("ecpm", "");
    }

    public int getEndCardStyle() {
        return json.optInt("end_card_style");
    }

    public long getEndTime() {
        return json.optLong("end_time");
    }

    public float getEq() {
        return (float) json.optDouble("eq", 0);
    }

    public String getEventTag() {
        return json.optString("event_tag", "");
    }

    public int getExpireSeconds() {
        return json.optInt("expire_seconds");
    }

    public long getExpireTime() {
        return json.optLong("expire_time");
    }

    /** The ad's extra info object (its status and value); null when absent. */
    public Part getExtraInfo() {
        return part("extra_info");
    }

    /** The ad's extra JSON (the server sends it as an object or as its text); null when absent. */
    public JSONObject getExtraJson() {
        Object extra = json.opt("extra_json");
        if (extra instanceof JSONObject) {
            return (JSONObject) extra;
        }
        try {
            return extra instanceof String && !((String) extra).isEmpty() ? new JSONObject((String) extra) : null;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public String getFText() {
        return json.optString("f_text", "");
    }

    public String getFallbackPath() {
        return json.optString("fallback_path", "");
    }

    public List<AdMaterial> getFcList() {
        return list("fc_list", o -> new AdMaterial(o));
    }

    public LandingPageParams getFpInfo() {
        return sub("fp_info", o -> new LandingPageParams(o));
    }

    public FrequencyConfig getFrequencyConfig() {
        return sub("frequency_config", FrequencyConfig::fromJson);
    }

    /** The frequency prompt (its type, text, link and skip rule). */
    public FrequencyConfig2 getFrequencyConfig2() {
        return sub("frequency_prompt", o -> new FrequencyConfig2(o));
    }

    public String getGhText() {
        return json.optString("gh_text", "");
    }

    public StyleMap getGiInfo() {
        return sub("gi_info", o -> new StyleMap(o));
    }

    public String getHTextValue() {
        return json.optString("h_text_value", "");
    }

    public String getHlText() {
        return json.optString("hl_text", "");
    }

    public int getIaValue() {
        return json.optInt("ia_value");
    }

    public Part getIcon() {
        return part("icon");
    }

    public AdConfigItem getIfInfo() {
        return sub("if_info", o -> new AdConfigItem(o));
    }

    public RewardInfo getIiInfo() {
        return sub("ii_info", o -> new RewardInfo(o));
    }

    public String getIjText() {
        return json.optString("ij_text", "");
    }

    public List<AdMaterial> getImageList() {
        return list("image_list", o -> new AdMaterial(o));
    }

    public int getImageMode() {
        return json.optInt("image_mode");
    }

    public int getInteractionMode() {
        return json.optInt("interaction_mode");
    }

    public int getInteractionSwitch() {
        return json.optInt("interaction_switch");
    }

    public int getInteractionType() {
        return json.optInt("interaction_type");
    }

    public JSONObject getInterceptConfig() {
        return json.optJSONObject("intercept_config");
    }

    public String getInterceptFlag() {
        return json.optString("intercept_flag", "");
    }

    public String getItemKeyPrefix() {
        return json.optString("item_key_prefix", "");
    }

    public AdInfo3 getJjInfo() {
        return sub("jj_info", o -> new AdInfo3(o));
    }

    public JSONObject getJlJson() {
        return json.optJSONObject("jl_json");
    }

    public String getJmText() {
        return json.optString("jm_text", "");
    }

    public String getJumpUrl() {
        return json.optString("jump_url", "");
    }

    public AdSettings3 getKmInfo() {
        return sub("km_info", o -> new AdSettings3(o));
    }

    public AdSettings getLInfo() {
        return sub("l_info", o -> new AdSettings(o));
    }

    public String getLandingUrl() {
        return json.optString("landing_url", "");
    }

    public int getLayoutType() {
        return json.optInt("layout_type");
    }

    public AdConfigItem getLinkItem() {
        return sub("link_item", o -> new AdConfigItem(o));
    }

    public String getLinkUrl() {
        return json.optString("link_url", "");
    }

    public AdConfig4 getLiveConfig() {
        return sub("live_config", AdConfig4::parse);
    }

    public String getLiveExtra() {
        return json.optString("live_extra", "");
    }

    public JSONObject getLiveInfo() {
        return json.optJSONObject("live_info");
    }

    public String getLiveScheme() {
        return json.optString("live_scheme", "");
    }

    public int getLiveStatus() {
        return json.optInt("live_status");
    }

    public String getLiveText() {
        return json.optString("live_text", "");
    }

    public long getLoadTime() {
        return json.optLong("load_time");
    }

    /** Whether the ad came from the preload cache rather than a request of its own. */
    public boolean isPreloaded() {
        return flag("preloaded");
    }

    public int getSfValue() {
        return json.optInt("sf_value");
    }

    public long getMhTime() {
        return json.optLong("mh_time");
    }

    /** The dynamic (ugeno) template the ad is drawn with, as the reports carry it. */
    public JSONObject getUgenoInfo() {
        return json.optJSONObject("ugeno_template");
    }

    public String getLogExtra() {
        return json.optString("log_extra", "");
    }

    public long getLqTime() {
        return json.optLong("lq_time");
    }

    public AdMaterial getMaterial() {
        return sub("material", o -> new AdMaterial(o));
    }

    public List<AdMaterial> getMaterialList() {
        return list("material_list", o -> new AdMaterial(o));
    }

    public String getMaterialText() {
        return json.optString("material_text", "");
    }

    public List<AdMaterial> getMaterials() {
        return list("materials", o -> new AdMaterial(o));
    }

    public int getMaxCount() {
        return json.optInt("max_count");
    }

    public JSONObject getMbJson() {
        return json.optJSONObject("mb_json");
    }

    public MediaInfo getMediaInfo() {
        return sub("media_info", o -> new MediaInfo(o));
    }

    public int getMediaType() {
        return json.optInt("media_type");
    }

    public int getMetaMode() {
        return json.optInt("meta_mode");
    }

    public String getMjText() {
        return json.optString("mj_text", "");
    }

    public int getMode() {
        return json.optInt("mode");
    }

    public Part getModeInfo() {
        return part("mode_info");
    }

    public Part getMonitorInfo() {
        return part("monitor_info");
    }

    public String getMqText() {
        return json.optString("mq_text", "");
    }

    public String getNwText() {
        return json.optString("nw_text", "");
    }

    public String getOpenUrl() {
        return json.optString("open_url", "");
    }

    public String getOriginRequestId() {
        return json.optString("origin_request_id", "");
    }

    public String getPaText() {
        return json.optString("pa_text", "");
    }

    public String getPackageName() {
        return json.optString("package_name", "");
    }

    public List<String> getPendingList() {
        return strings("pending_list");
    }

    public int getPkValue() {
        return json.optInt("pk_value");
    }

    public int getPlValue() {
        return json.optInt("pl_value");
    }

    /** The click creative (x/s/qv reads its event track list), or null. */
    public com.bytedance.sdk.openadsdk.kk.m.m.s getClickCreativeInfo() {
        JSONObject creative = json.optJSONObject("click_creative");
        return creative == null ? null : new com.bytedance.sdk.openadsdk.kk.m.m.s(creative);
    }

    public int getPlayMode() {
        return json.optInt("play_mode");
    }

    public Part getPlayableInfo() {
        return part("playable_info");
    }

    public Part getPreloadInfo() {
        return part("preload_info");
    }

    public String getPreloadKey() {
        return json.optString("preload_key", "");
    }

    public long getQpTime() {
        return json.optLong("qp_time");
    }

    public double getRating() {
        return json.optDouble("rating");
    }

    public JSONObject getRenderConfig() {
        return json.optJSONObject("render_config");
    }

    public Part getRenderInfo() {
        return part("render_info");
    }

    public int getRenderMode() {
        return json.optInt("render_mode");
    }

    public String getRenderValue() {
        return json.optString("render_value", "");
    }

    public JSONObject getReportExtra() {
        return json.optJSONObject("report_extra");
    }

    public String getReportLabel() {
        return json.optString("report_label", "");
    }

    public int getReportRate() {
        return json.optInt("report_rate");
    }

    public String getReportTag() {
        return json.optString("report_tag", "");
    }

    public String getReportValue() {
        return json.optString("report_value", "");
    }

    public String getRequestExtra() {
        return json.optString("request_extra", "");
    }

    public String getRequestId() {
        return json.optString("request_id", "");
    }

    public ResourceState getResourceState() {
        return sub("resource_state", o -> new ResourceState(o));
    }

    public List<String> getResultUrls() {
        return strings("result_urls");
    }

    public int getRewardBarHintType() {
        return json.optInt("reward_bar_hint_type");
    }

    /** The share (percent) of the ad view's width that an overlay may take. */
    public int getBmValue() {
        return json.optInt("bm", 100);
    }

    public int getRewardPercent() {
        return json.optInt("reward_percent");
    }

    /** The reward's amount as the reward tasks show it. */
    public RewardAmountInfo getRewardAmountInfo() {
        return sub("reward_amount_info", RewardAmountInfo::new);
    }

    /** The video's layout: 1 vertical, 2 horizontal. */
    public int getAaValue() {
        return json.optInt("aa_value");
    }

    /** Which tip the reward dialog shows (0, 1 or 3). */
    public int getTeiIndex() {
        return json.optInt("tei_index");
    }

    public String getRzText() {
        return json.optString("rz_text", "");
    }

    public int getShowMode() {
        return json.optInt("show_mode");
    }

    public int getShowSource() {
        return json.optInt("show_source");
    }

    public long getShowTime() {
        return json.optLong("show_time");
    }

    public int getSlotType() {
        return json.optInt("slot_type");
    }

    /** The app the ad promotes; null when it promotes none. */
    public AdApp getAppInfo() {
        return sub("app", AdApp::new);
    }

    public com.bytedance.sdk.openadsdk.ext.model.config.SlotConfig getSlotConfig() {
        return new com.bytedance.sdk.openadsdk.ext.model.config.SlotConfig(getSlotType());
    }

    public String getSource() {
        return json.optString("source", "");
    }

    public String getSourceName() {
        return json.optString("source_name", "");
    }

    public int getSourceType() {
        return json.optInt("source_type");
    }

    public Part getStateInfo() {
        return part("state_info");
    }

    public String getStatsKey() {
        return json.optString("stats_key", "");
    }

    public int getStyleType() {
        return json.optInt("style_type");
    }

    /** The landing page's title and where it comes from, as the page activity shows and reports them. */
    public String getPageTitle() {
        return json.optString("page_title", "");
    }

    public String getPageSource() {
        return json.optString("page_source", "");
    }

    /** The landing page is a plain web page even for a video ad. */
    public boolean isWebOnlyLanding() {
        return json.optBoolean("web_only_landing");
    }

    public boolean isFullScreenLanding() {
        return json.optBoolean("full_screen_landing");
    }

    /** The video progress (percent) past which the landing page scrolls from the video to the page; -1: never. */
    public int getScrollThreshold() {
        return json.optInt("scroll_threshold", -1);
    }

    public String getTargetUrl() {
        return json.optString("target_url", "");
    }

    public ActionInfo getTcInfo() {
        return sub("tc_info", o -> new ActionInfo(o));
    }

    public long getTimestamp() {
        return json.optLong("timestamp");
    }

    public String getTitle() {
        return json.optString("title", "");
    }

    public long getTotalCount() {
        return json.optLong("total_count");
    }

    public String getTrackExtra() {
        return json.optString("track_extra", "");
    }

    public String getTrackKey() {
        return json.optString("track_key", "");
    }

    public String getTrackLabel() {
        return json.optString("track_label", "");
    }

    public Part getTrackSource() {
        return part("track_source");
    }

    public String getTrackTag() {
        return json.optString("track_tag", "");
    }

    /** Whether the ad's "je" mark is 1. */
    public boolean isJeOne() {
        return json.optInt("je") == 1;
    }

    public boolean isCustomClick() {
        return flag("custom_click");
    }

    public String getAuditStatus() {
        return json.optString("audit_status", "");
    }

    public String getTrackType() {
        return json.optString("track_type", "");
    }

    public String getTt3Text() {
        return json.optString("tt3_text", "");
    }

    public AdSettings2 getTwInfo() {
        return sub("tw_info", o -> new AdSettings2(o));
    }

    public int getTypeValue() {
        return json.optInt("type_value");
    }

    public String getUText() {
        return json.optString("u_text", "");
    }

    public String getUniqueId() {
        return json.optString("unique_id", "");
    }

    public String getUniqueKey() {
        return json.optString("unique_key", "");
    }

    public String getUuid() {
        return json.optString("uuid", "");
    }

    /** The ad's playable settings, read from its JSON. */
    public AdConfig3 getXwInfo() {
        return new AdConfig3(json);
    }

    public JSONObject getVJson() {
        return json.optJSONObject("v_json");
    }

    public int getApPage() {
        return json.optInt("ap_page");
    }

    public int getApValue() {
        return json.optInt("ap_value");
    }

    /** How the splash image may be shown while it loads: 3 and 4 show a partly fetched (cached) image. */
    public int getTbValue() {
        return json.optInt("tb_value");
    }

    /** How the splash video is had: 3 plays it from its file without preloading. */
    public int getNiValue() {
        return json.optInt("ni_value");
    }

    /** The ad for a log line. */
    public String getDebugInfo() {
        return json.toString();
    }

    public int getSgValueOut() {
        return json.optInt("sg_value_out");
    }

    public int getVideoMode() {
        return json.optInt("video_mode");
    }

    public int getVideoType() {
        return json.optInt("video_type");
    }

    public int getVideoUrlMode() {
        return json.optInt("video_url_mode");
    }

    /** The template the ad's ugeno view lists its ads with (vo_info: the template's url and its parameters). */
    public TemplateConfig2 getVoInfo() {
        return sub("vo_info", o -> {
            TemplateConfig2 template = new TemplateConfig2();
            template.setUrl(o.optString("url"));
            template.setParam(o.optString("param"));
            return template;
        });
    }

    public int getWaitingTimer() {
        return json.optInt("waiting_timer");
    }

    public int getWfValue() {
        return json.optInt("wf_value");
    }

    public String getXText() {
        return json.optString("x_text", "");
    }

    public AdConfig2 getXjInfo() {
        return sub("xj_info", AdConfig2::new);
    }

    public int getYValue() {
        return json.optInt("y_value");
    }

    public AdConfig4 getZhInfo() {
        return sub("zh_info", AdConfig4::parse);
    }

    public SwitchConfig getZtInfo() {
        return sub("zt_info", o -> new SwitchConfig(o));
    }

    public boolean isBlocked() {
        return flag("blocked");
    }

    public boolean isFeatured() {
        return flag("featured");
    }

    public boolean isMuteButtonVisible() {
        return flag("mute_button_visible");
    }

    public boolean isMuteShown() {
        return flag("mute_shown");
    }

    public boolean isPlayable() {
        return flag("playable");
    }

    public boolean isPriceReportEnabled() {
        return flag("price_report_enabled");
    }

    public boolean isSoundButtonEnabled() {
        return flag("sound_button_enabled");
    }

    public boolean isTOne() {
        return flag("t_one");
    }

    public boolean isWtOne() {
        return flag("wt_one");
    }

    public boolean shouldOpenLink() {
        return flag("open_link");
    }

    public void setActionJson(String value) {
        put("action_json", value);
    }

    public void setActionLabel(String value) {
        put("action_label", value);
    }

    public void setAdData(String value) {
        put("ad_data", value);
    }

    public void setAdId(String value) {
        put("ad_id", value);
    }

    public void setConfigDisabled(boolean value) {
        put("config_disabled", value);
    }

    public void setCreateTime(long value) {
        put("create_time", value);
    }

    public void setCurrentPage(int value) {
        put("current_page", value);
    }

    public void setDescription(String value) {
        put("description", value);
    }

    public void setExpireTime(long value) {
        put("expire_time", value);
    }

    public void setF(String value) {
        put("f", value);
    }

    public void setFromCache(boolean value) {
        put("from_cache", value);
    }

    public void setGpDesc(String value) {
        put("gp_desc", value);
    }

    public void setGpSize(int value) {
        put("gp_size", value);
    }

    public void setJz(int value) {
        put("jz", value);
    }

    public void setMediaType(int value) {
        put("media_type", value);
    }

    public void setMh(long value) {
        put("mh", value);
    }

    public void setMode(int value) {
        put("mode", value);
    }

    public void setOpenedByBridge(boolean value) {
        put("opened_by_bridge", value);
    }

    public void setRenderMode(int value) {
        put("render_mode", value);
    }

    public void setSourceType(int value) {
        put("source_type", value);
    }

    public void setTemplateId(String value) {
        put("template_id", value);
    }

    public void setTitle(String value) {
        put("title", value);
    }

    public void setUuid(String value) {
        put("uuid", value);
    }

    public void setVideoMode(int value) {
        put("video_mode", value);
    }

    public void setVoInfo(TemplateConfig2 value) {
        setObject("vo_info", value);
    }

    public void setYm(long value) {
        put("ym", value);
    }

    public void setActionInfo(ActionInfo value) {
        setObject("action_info", value);
        put("action_info", value);
    }

    public void setAdConfig(AdConfig value) {
        setObject("ad_config", value);
        put("ad_config", value);
    }

    public void setAdMaterial(AdMaterial value) {
        setObject("ad_material", value);
        put("ad_material", value);
    }

    public void setAdRecord(AdRecord value) {
        setObject("ad_record", value);
        put("ad_record", value);
    }

    public void setConfigItem(AdConfigItem value) {
        setObject("config_item", value);
        put("config_item", value);
    }

    public void setMediaInfo(MediaInfo value) {
        setObject("media_info", value);
        put("media_info", value);
    }

    public void setTcInfo(ActionInfo value) {
        setObject("tc_info", value);
        put("tc_info", value);
    }

    public void setTrackInfo(TrackInfo value) {
        setObject("track_info", value);
        put("track_info", value);
    }

    /** The ad's video player as the page describes it (its JSON); null when absent. */
    public com.bytedance.sdk.openadsdk.core.ugeno.videoplay.VideoPlayer getVideoPlayer() {
        return sub("video_player", o -> new com.bytedance.sdk.openadsdk.core.ugeno.videoplay.VideoPlayer() {
            @Override
            public JSONObject getJson() {
                return o;
            }
        });
    }

    /** The ad's video (its url, file, size); null when the ad has none. */
    public com.bykv.vk.openvk.component.video.api.model.VideoModel getVideoInfo() {
        return VideoInfoHolder.getPrimaryVideoModel(this);
    }

    public VideoInfoHolder getVideoInfoHolder() {
        return sub("video", o -> new VideoInfoHolder(o));
    }

    public UgenoTemplateInfo getUgenoTemplate() {
        return sub("ugeno_template", o -> new UgenoTemplateInfo(o));
    }

    public Map<String,Object> getMediaExt() {
        return map("media_ext");
    }

    // Members the splash presenter reads; their keys are named from the presenter's use of them.

    /** The ad's material metas (the first one names the click package). */
    public List<mp> jm() {
        java.util.ArrayList<mp> list = new java.util.ArrayList<>();
        org.json.JSONArray array = json.optJSONArray("material_metas");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new mp(array.optJSONObject(i)));
        }
        return list;
    }

    /** The splash's slide-up click settings, or null. */
    public z jj() {
        return sub("splash_slide", o -> new z(o));
    }

    /** 0 hides the splash's ad logo. */
    public int jr() {
        return json.optInt("show_ad_logo", 1);
    }

    /** The splash countdown in seconds (0 or less: the default). */
    public int py() {
        return json.optInt("splash_countdown");
    }

    /** The splash video's settings, or null. */
    public z pr() {
        return jj();
    }

    /** The ad's numeric id, counted by the show and destroy counters. */
    public long uv() {
        return json.optLong("ad_id");
    }

    /** The show-gap tag; a non-empty one has the show gap reported at skip. */
    public String xw() {
        return json.optString("show_gap_tag", "");
    }

    /** The on-screen share that counts as shown (EmptyView's check). */
    public int yl() {
        return json.optInt("show_area_percent", 50);
    }

    /** Whether the ad's app is checked when the splash shows. */
    public boolean cy() {
        return flag("app_check_on_show");
    }

    /** Marks the ad as loaded from the splash cache. */
    public void ei(boolean fromCache) {
        put("splash_from_cache", fromCache);
    }
}
