/*
 * Decides a process-wide on/off switch from remote rules and keeps the last decision in
 * preferences. loadConfig runs once on a background task. It reads a guard flag and a JSON rule
 * set from AdBrowseGuardService, parses the rules into SwitchConfig and calls refresh, which
 * recomputes the switch and stores it. isEnabled returns the stored value until loading has begun,
 * and the in-memory switchOn after that. The check builds a bit mask of the configured rules and
 * turns the switch off only when every configured rule matches this device.
 */
package com.kwad.sdk.core.config2;

import android.text.TextUtils;

import com.secure.strings.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.PrefStore;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import text.codec.runtime.strings.cipher.StringCipher;

public final class RemoteConfigManager {

    /**
     * Set by the first loadConfig task, so later tasks return at once and a failed load is never
     * retried. isEnabled also uses it to choose between stored and in-memory state.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean(false);
    private static SwitchConfig config;
    private static boolean loaded;
    /**
     * Starts on and stays on until a load or refresh turns it off.
     */
    private static boolean switchOn = true;

    /**
     * Recomputes from the current config; while config is null it only sets the switch on.
     */
    public static void refresh() {
        applyCachedSwitch();
    }

    public static void loadConfig() {
        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                if (initStarted.getAndSet(true)) {
                    return;
                }

                // Any failure, including malformed JSON, is swallowed, and the switch keeps
                // whatever value it had when the failure happened.
                try {
                    config = new SwitchConfig();
                    loaded = ServiceProvider.get(AdBrowseGuardService.class).isGuardEnabled();
                    final String cacheData = ServiceProvider.get(AdBrowseGuardService.class).getSwitchJson();
                    // A disabled guard turns the switch off, while an enabled guard with no rule
                    // JSON leaves it on; neither case writes to preferences.
                    if (!loaded || TextUtils.isEmpty(cacheData)) {
                        switchOn = loaded;
                        return;
                    }
                    config.parseJson(new JSONObject(cacheData));
                    refresh();
                } catch (Throwable ignored) {
                }
            }
        });
    }

    private static void applyCachedSwitch() {
        // The switch is reset to on first, so an empty mask (no rules configured) leaves it on.
        switchOn = true;
        if (config == null) {
            return;
        }
        applyMask(computeDecisionMask());
        // Stores the result so that isEnabled can answer before loading starts in a later process.
        PrefStore.putBoolean(
                StringDecoder.decode(new byte[]{}, 61),
                StringCipher.decode(new byte[]{}, 250),
                switchOn
        );
    }

    // One bit per configured (non-empty) rule
    private static int computeDecisionMask() {
        // Example: device models and keywords set, minVersion 0 and allowedVersions empty give 1 |
        // 4 = 5.
        int mask = 0;
        mask |= config.deviceModels.isEmpty() ? 0 : 1;
        mask |= config.minVersion != 0 ? 2 : 0;
        mask |= config.keywordList.isEmpty() ? 0 : 4;
        mask |= config.allowedVersions.isEmpty() ? 0 : 8;
        return mask;
    }

    public static boolean isEnabled() {
        if (!initStarted.get()) {
            return PrefStore.getBoolean(
                    StringDecoder.decode(new byte[]{}, 11),
                    StringDecoder.decode(new byte[]{}, 238),
                    true
            );
        }
        return switchOn;
    }

    // The switch stays off only if every configured rule matches
    private static void applyMask(int decisionMask) {
        // The loop runs up to the highest set bit: for mask 5, "101" has length 3, so bits 0 and 2
        // are checked and bit 1 is skipped. Each checked rule first turns the switch off, and the
        // first rule that does not match turns it back on and ends the loop.
        for (int i = 0; i < Integer.toBinaryString(decisionMask).length(); i++) {
            if ((decisionMask & (1 << i)) != 0) {
                switchOn = false;
                checkMaskBit(i);
                if (switchOn) {
                    return;
                }
            }
        }
    }

    /**
     * A rule that does not match sets switchOn true, and a matching rule leaves it false.
     */
    private static void checkMaskBit(int bit) {
        switch (bit) {
            case 0:
                if (!config.deviceModels.contains(DeviceInfo.getDeviceModel())) {
                    switchOn = true;
                    return;
                }
                break;
            case 1:
                // Matches only when the device version code is at most minVersion; for example,
                // minVersion 100 with code 120 turns the switch on.
                if (config.minVersion < DeviceInfo.getVersionCode()) {
                    switchOn = true;
                    return;
                }
                break;
            case 2:
                // Matches when the list contains a fixed decoded string.
                if (!config.keywordList.contains(StringDecoder.decode(new byte[]{}, 193))) {
                    switchOn = true;
                    return;
                }
                break;
            case 3:
                // Matches when the system version string appears in the list.
                if (!config.allowedVersions.contains(DeviceInfo.getSystemVersion())) {
                    switchOn = true;
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Filled from the rule JSON by parseJson; an empty list or a zero minVersion counts as that
     * rule not being configured.
     */
    @KsJson
    public static class SwitchConfig extends ResponseModel {
        public List<String> keywordList;
        public int minVersion;
        public List<String> deviceModels;
        public List<String> allowedVersions;
    }

}
