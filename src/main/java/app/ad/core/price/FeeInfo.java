/*
 * Keeps one process-wide set of settings in static fields, filled from two sources.
 * setupStateListener registers a callback with SdkManager that, on a CONNECTED update for the APP
 * channel, reads five string switches from ConfigStore and turns each into a boolean.
 * scheduleInfoLoad waits 7000 ms, then reads the raw JSON of SdkManager's config model. It stores
 * top-level ints and strings, parses four of those strings again as nested JSON objects, and hands
 * one more nested object to parseAdJson. Getters expose the fields, several under two names for
 * the same field, and setters store a value and return it. Until a load finishes, readers see the
 * initializer defaults.
 */
package app.ad.core.price;

import android.text.TextUtils;

import com.core.text.util.StringDecoder;
import com.veldalor.ConfigStore;

import app.util2.AppLog2;
import app.util2.MainHandler;
import app.config.parse.RemoteConfig;
import app.stats.NetworkState;
import app.stats.SdkManager;
import app.stats.StatsEvent;
import app.ad.core.adapter.BaseFragment;
import app.support.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public class FeeInfo {

    /**
     * Tag for every log call in this class, read directly or through getLogTag.
     */
    private static String logTag = "XFounConfig";

    private static int totalCount = 0;

    private static int pageIndex = 0;

    private static int rateCode = 0;

    private static int maxFee = 0;

    /**
     * Filled at load time by an int test (nonzero means true), not by a string comparison like the
     * listener's switches.
     */
    private static boolean adEnabled = false;

    /**
     * One of the five switches written by the state listener. It is overwritten on each CONNECTED
     * update for the APP channel, not only the first one.
     */
    private static boolean hasFlag = false;

    private static int priceTier = 0;

    private static int sortOrder = 0;

    /**
     * Null until the first load runs, unlike the other strings, which start as "". After a load it
     * holds an optString result with a "" fallback, so getSourceUrl returns null only before any
     * load.
     */
    private static String sourceUrl;

    private static boolean flagB = false;

    private static String titleText = "";

    private static int rateLimit = 0;

    private static int score = 0;

    private static int priceLevel = 0;

    private static String subtitleText = "";

    private static int cacheLevel = 0;

    /**
     * Written only by parseAdJson, with 0 as the fallback. It keeps its old value if the nested
     * object is absent or empty.
     */
    private static int rank = 0;

    private static String keyword = "";

    private static int pricePoint = 0;

    /**
     * Starts at -1, and the load also writes -1 when the nested key is missing. So -1 means either
     * no load yet or no such key, never a real 0.
     */
    private static int errorCode = -1;

    private static boolean secured = false;

    private static int amountCents = 0;

    private static int priceStepLimit = 0;

    /**
     * Set by the listener and logged right after. getter pairs isServerFlag and isServer both
     * return it.
     */
    private static boolean serverFlag = false;

    private static String labelText = "";

    private static int priceStep = 0;

    private static int rowCount = 0;

    private static int rateStep = 0;

    private static boolean enabled = false;

    private static String codeText = "";

    private static int maxAmount = 0;

    /**
     * Same -1 convention as errorCode: the initializer and the missing-key fallback at load time
     * agree.
     */
    private static int minRows = -1;

    private static String currencyText = "";

    private static int threshold = 0;

    private static int retryCount = 0;

    private static String priceText = "";

    /**
     * Listener-owned switch; readable through both isLoaded and isLoadedFlag.
     */
    private static boolean loaded = false;

    private static String tagText = "";

    private static boolean flagged = false;

    private static String nameText = "";

    private static int discount = 0;

    /**
     * Same -1 convention as errorCode. It comes from the nested object held in sourceUrl.
     */
    private static int feeLimit = -1;

    private static int bidPrice = 0;

    /**
     * Listener-owned switch. Unlike the others, its expected value comes from StringDecoder rather
     * than TextDecoder.
     */
    private static boolean ready = false;

    private static String messageText = "";

    private static int minFee = 0;

    /**
     * Same -1 convention. Read through both getMinPrice and getMinPriceValue.
     */
    private static int minPrice = -1;

    /**
     * Written only by parseAdJson, with 0 as the fallback, and left untouched when that nested
     * object is missing.
     */
    private static int upperBound = 0;

    private static int flagC = 0;

    // Registers a listener that reads the boolean switches once the app channel is connected.
    public static void setupStateListener() {
        AppLog2.logDebugStack(logTag, TextDecoder.decode(new byte[]{}, 210));

        // The callback stays registered and runs on every state update. Each update that is
        // CONNECTED and for APP re-reads all five switches, so later changes in ConfigStore are
        // picked up at the next connect.
        SdkManager.sharedInstance().addStateListener(new SdkManager.StateListener() {

            @Override
            public void onStateUpdate(NetworkState state, StatsEvent channel) {
                if (state == NetworkState.CONNECTED) {
                    if (channel == StatsEvent.APP) {
                        // Each switch becomes true only when the stored string equals the expected
                        // constant exactly. Equality is case-sensitive, and any other value sets
                        // the switch to false.
                        String serverValue = ConfigStore.getConfigValue(TextDecoder.decode(new byte[]{}, 71));
                        setServerFlag(serverValue.equals(TextDecoder.decode(new byte[]{}, 68)));
                        String hasFlagValue = ConfigStore.getConfigValue(TextDecoder.decode(new byte[]{}, 214));
                        setHasFlag(hasFlagValue.equals(TextDecoder.decode(new byte[]{}, 251)));
                        String loadedValue = ConfigStore.getConfigValue(TextDecoder.decode(new byte[]{}, 121));
                        setLoaded(loadedValue.equals(TextDecoder.decode(new byte[]{}, 66)));
                        String readyValue = ConfigStore.getConfigValue(TextDecoder.decode(new byte[]{}, 196));
                        setReady(readyValue.equals(StringDecoder.decode(new byte[]{}, 94)));
                        String flagBValue = ConfigStore.getConfigValue(StringDecoder.decode(new byte[]{}, 86));
                        setFlagB(flagBValue.equals(StringDecoder.decode(new byte[]{}, 111)));
                        // These four log calls only report the switch values just set; they change
                        // no state.
                        AppLog2.logDebugStack(getLogTag(),
                                isServerFlag() ?
                                        TextDecoder.decode(new byte[]{}, 44) : TextDecoder.decode(new byte[]{}, 230));
                        AppLog2.logDebugStack(getLogTag(),
                                isLoadedFlag() ?
                                        StringDecoder.decode(new byte[]{}, 132) : TextDecoder.decode(new byte[]{}, 225));
                        AppLog2.logDebugStack(getLogTag(),
                                isHasFlag() ?
                                        StringDecoder.decode(new byte[]{}, 222) : TextDecoder.decode(new byte[]{}, 87));
                        AppLog2.logDebugStack(getLogTag(),
                                isHasFlag() ?
                                        TextDecoder.decode(new byte[]{}, 165) : TextDecoder.decode(new byte[]{}, 173));

                    }
                }
            }
        });
    }

    // After a delay, reads the remote config JSON and stores its values.
    public static void scheduleInfoLoad() {
        // Each call schedules one separate load with a 7000 ms delay. Calling it twice runs two
        // loads, and the later one overwrites the earlier one's values. A null model or empty JSON
        // at run time skips the load with no retry.
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                RemoteConfig model = SdkManager.sharedInstance().getConfigModel();
                if (model != null) {
                    String configJson = model.getRawJson();
                    AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 193) + configJson);
                    if (!TextUtils.isEmpty(configJson)) {
                        // One try block covers the whole load. If a nested string is not valid
                        // JSON, fields assigned before the failure keep their new values and later
                        // ones keep their old values. parseAdData is then never reached, so state
                        // can be partly updated.
                        try {
                            JSONObject result = new JSONObject(configJson);
                            // optInt without a fallback gives 0 for a missing or non-numeric key,
                            // so these five ints read 0 when their key is absent.
                            priceLevel = result.optInt(TextDecoder.decode(new byte[]{}, 134));
                            rateCode = result.optInt(TextDecoder.decode(new byte[]{}, 2));
                            flagC = result.optInt(TextDecoder.decode(new byte[]{}, 23));
                            sortOrder = result.optInt(TextDecoder.decode(new byte[]{}, 169));
                            amountCents = result.optInt(TextDecoder.decode(new byte[]{}, 249));
                            // Booleans come from an int with a 0 fallback: a value of 2 gives
                            // true, while 0 or a missing key gives false.
                            adEnabled = result.optInt(StringDecoder.decode(new byte[]{}, 144), 0) != 0;
                            enabled = result.optInt(TextDecoder.decode(new byte[]{}, 33), 0) != 0;
                            secured = result.optInt(StringDecoder.decode(new byte[]{}, 77), 0) != 0;
                            flagged = result.optInt(TextDecoder.decode(new byte[]{}, 180), 0) != 0;
                            AppLog2.logDebugStack(getLogTag(),
                                    StringDecoder.decode(new byte[]{}, 82) + isAdEnabled()
                                            + StringDecoder.decode(new byte[]{}, 147) + isEnabled()
                                            + StringDecoder.decode(new byte[]{}, 181) + isSecured()
                                            + StringDecoder.decode(new byte[]{}, 112) + isFlagged());
                            // The "" fallback replaces the initial null. This string is parsed as
                            // a JSON object further down, so whatever setSourceUrl stored earlier
                            // is discarded first.
                            sourceUrl = result.optString(StringDecoder.decode(new byte[]{}, 100), "");
                            passValue(result.optString(StringDecoder.decode(new byte[]{}, 207)));
                            priceText = result.optString(TextDecoder.decode(new byte[]{}, 96), "");
                            subtitleText = result.optString(TextDecoder.decode(new byte[]{}, 113), "");
                            // Goes through the setters, unlike the direct field writes around it;
                            // the effect is the same.
                            setTotalCount(result.optInt(TextDecoder.decode(new byte[]{}, 147)));
                            // optString without a fallback yields "" for a missing key. These
                            // three strings are parsed later as nested JSON objects only when
                            // non-empty.
                            tagText = result.optString(StringDecoder.decode(new byte[]{}, 157));
                            codeText = result.optString(StringDecoder.decode(new byte[]{}, 29));
                            currencyText = result.optString(StringDecoder.decode(new byte[]{}, 236));
                            setPageIndex(result.optInt(StringDecoder.decode(new byte[]{}, 12)));
                            AppLog2.logDebugStack(getLogTag(),
                                    StringDecoder.decode(new byte[]{}, 109) + getTotalCountValue());
                            // Picks one of two log messages depending on whether the page index
                            // equals 1. The next log does the same for the sort order.
                            AppLog2.logDebugStack(getLogTag(),
                                    getPageIndex() == 1 ?
                                            StringDecoder.decode(new byte[]{}, 2) : StringDecoder.decode(new byte[]{}, 231));
                            AppLog2.logDebugStack(getLogTag(),
                                    getSortOrderValue() == 1 ?
                                            StringDecoder.decode(new byte[]{}, 156) : TextDecoder.decode(new byte[]{}, 222));
                            AppLog2.logDebugStack(getLogTag(),
                                    StringDecoder.decode(new byte[]{}, 18) + getPriceValue());
                            AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 105) + getSubtitleText());
                            AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 109) + getFlagC());
                            AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 64) + getAmount());
                            AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 124)
                                    + isAdEnabled());
                            AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 183)
                                    + isEnabled());
                            AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 32)
                                    + getPriceLevel() + StringDecoder.decode(new byte[]{}, 25) + getRateCode());
                            // TextUtils.isEmpty skips both null and "". A non-empty value that is
                            // not a JSON object makes the constructor throw, which ends the whole
                            // load in the catch below.
                            if (!TextUtils.isEmpty(getSourceUrl())) {
                                JSONObject result11 = new JSONObject(getSourceUrl());
                                // The -1 fallbacks let callers tell an absent key from a
                                // configured 0.
                                minPrice = result11.optInt(StringDecoder.decode(new byte[]{}, 195), -1);
                                minRows = result11.optInt(StringDecoder.decode(new byte[]{}, 237), -1);
                                errorCode = result11.optInt(StringDecoder.decode(new byte[]{}, 109), -1);
                                feeLimit = result11.optInt(TextDecoder.decode(new byte[]{}, 205), -1);
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 155)
                                        + getMinPrice());
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 21)
                                        + getMinRowsValue());
                                AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 75)
                                        + getErrorCode());
                                AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 206)
                                        + getFeeLimitValue());
                            }
                            // Nested strings use optString without a fallback, so a missing key
                            // stores "" and overwrites any earlier value.
                            if (!TextUtils.isEmpty(getCurrencyText())) {
                                JSONObject result112 = new JSONObject(getCurrencyText());
                                nameText = result112.optString(TextDecoder.decode(new byte[]{}, 200));
                                keyword = result112.optString(StringDecoder.decode(new byte[]{}, 79));
                                messageText = result112.optString(StringDecoder.decode(new byte[]{}, 252));
                                titleText = result112.optString(TextDecoder.decode(new byte[]{}, 136));
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 49)
                                        + getNameValue());
                                AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 98)
                                        + getKeywordValue());
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 52)
                                        + getMessage());
                                AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 9)
                                        + getTitle());
                            }
                            // Same pattern for tagText: four ints, each with a -1 fallback for a
                            // missing key.
                            if (!TextUtils.isEmpty(getTagText())) {
                                JSONObject result5 = new JSONObject(getTagText());
                                rowCount = result5.optInt(TextDecoder.decode(new byte[]{}, 87), -1);
                                rateLimit = result5.optInt(TextDecoder.decode(new byte[]{}, 236), -1);
                                priceTier = result5.optInt(TextDecoder.decode(new byte[]{}, 12), -1);
                                cacheLevel = result5.optInt(StringDecoder.decode(new byte[]{}, 224), -1);
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 167)
                                        + getRowCount());
                                AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 165)
                                        + getRateLimit());
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 130)
                                        + getPriceTier());
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 246)
                                        + getCacheSize());
                            }
                            // Same pattern for codeText. getCode reads the field without the
                            // logging that getCodeText adds.
                            if (!TextUtils.isEmpty(getCode())) {
                                JSONObject result6 = new JSONObject(getCode());
                                maxAmount = result6.optInt(StringDecoder.decode(new byte[]{}, 64), -1);
                                maxFee = result6.optInt(StringDecoder.decode(new byte[]{}, 38), -1);
                                pricePoint = result6.optInt(TextDecoder.decode(new byte[]{}, 228), -1);
                                minFee = result6.optInt(StringDecoder.decode(new byte[]{}, 159), -1);
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 197)
                                        + getMaxAmountValue());
                                AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 83)
                                        + getMaxFeeValue());
                                AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 73)
                                        + getPricePoint());
                                AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 104)
                                        + getMinFee());
                            }
                            // Reached only if none of the nested parses above threw. Otherwise
                            // these top-level values keep their previous contents.
                            rateStep = result.optInt(StringDecoder.decode(new byte[]{}, 217), -1);
                            labelText = result.optString(TextDecoder.decode(new byte[]{}, 66));
                            score = result.optInt(TextDecoder.decode(new byte[]{}, 0), -1);
                            priceStep = result.optInt(TextDecoder.decode(new byte[]{}, 80), -1);
                            // Unlike its neighbours, discount has no -1 fallback, so a missing key
                            // gives 0.
                            discount = result.optInt(TextDecoder.decode(new byte[]{}, 188));
                            AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 254)
                                    + getRateStep());
                            AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 82)
                                    + getLabelText());
                            AppLog2.logDebugStack(getLogTag(), TextDecoder.decode(new byte[]{}, 173)
                                    + getScore());
                            AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 121)
                                    + getPriceStep());
                            AppLog2.logDebugStack(getLogTag(), StringDecoder.decode(new byte[]{}, 222)
                                    + getDiscountValue());
                            // The string is passed to BaseFragment.parseConfig only when present
                            // and non-empty, so an absent key leaves that class's state as it was.
                            String keywords = result.optString(StringDecoder.decode(new byte[]{}, 11), "");
                            if (!TextUtils.isEmpty(keywords)) {
                                BaseFragment.parseConfig(keywords);
                            }
                            // Re-parses the full JSON string. parseAdJson catches its own errors,
                            // so a failure there cannot undo the values already stored.
                            FeeInfo.parseAdData(configJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 7000);
    }

    public static int getMaxAmount() {
        return maxAmount;
    }

    public static int getRows() {
        return rowCount;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public static int getPricePoint() {
        return pricePoint;
    }

    public static int getFeeLimitValue() {
        return feeLimit;
    }

    /**
     * Public entry to the same parse that the delayed load runs last. Any JSON string may be
     * passed, and errors never reach the caller.
     */
    public static void parseAdData(String configJson) {
        parseAdJson(configJson);
    }

    public static int getRateCode() {
        return rateCode;
    }

    public static String getKeywordValue() {
        return keyword;
    }

    public static int getAmount() {
        return amountCents;
    }

    /**
     * Unlike isEnabled, this logs the value on every call before returning it.
     */
    public static boolean isEnabledLogged() {
        AppLog2.logDebugStack(logTag, TextDecoder.decode(new byte[]{}, 238) + enabled);
        return enabled;
    }

    public static String getMessage() {
        return messageText;
    }

    public static int getCacheLevel() {
        return cacheLevel;
    }

    public static int getPriceLevel() {
        return priceLevel;
    }

    public static String getCurrencyText() {
        return currencyText;
    }

    /**
     * Reads one key of the outer object as a string and parses that string as a nested object for
     * upperBound and rank. It catches Throwable, so neither a bad outer nor a bad inner document
     * propagates. A missing or empty key leaves both fields unchanged.
     */
    private static void parseAdJson(String configJson) {
        try {
            String adJson = new JSONObject(configJson).optString(StringDecoder.decode(new byte[]{}, 58));
            AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 209) + adJson);
            if (!TextUtils.isEmpty(adJson)) {
                JSONObject result = new JSONObject(adJson);
                upperBound = result.optInt(StringDecoder.decode(new byte[]{}, 123), 0);
                rank = result.optInt(StringDecoder.decode(new byte[]{}, 61), 0);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static String getLabelText() {
        return labelText;
    }

    public static int getMaxAmountValue() {
        return maxAmount;
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static int getPriceStep() {
        return priceStep;
    }

    public static int getDiscount() {
        return discount;
    }

    public static boolean isServerFlag() {
        return serverFlag;
    }

    public static String getNameText() {
        return nameText;
    }

    public static int getMinFeeValue() {
        return minFee;
    }

    /**
     * Logs on each call; getCode returns the same field silently.
     */
    public static String getCodeText() {
        AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 69) + codeText);
        return codeText;
    }

    /**
     * Logging variant of isSecured.
     */
    public static boolean isSecuredLogged() {
        AppLog2.logDebugStack(logTag, TextDecoder.decode(new byte[]{}, 18) + secured);
        return secured;
    }

    /**
     * Returns cacheLevel, the same field as getCacheLevel.
     */
    public static int getCacheSize() {
        return cacheLevel;
    }

    public static int getScore() {
        return score;
    }

    public static String getNameValue() {
        return nameText;
    }

    public static int getTotalCount() {
        return totalCount;
    }

    public static int getMinPriceValue() {
        return minPrice;
    }

    /**
     * 0 until parseAdJson finds its nested object.
     */
    public static int getUpperBound() {
        return upperBound;
    }

    public static int getTotalCountValue() {
        return totalCount;
    }

    public static String getTagText() {
        return tagText;
    }

    public static String getSubtitle() {
        return subtitleText;
    }

    public static int getFlagStatus() {
        return flagC;
    }

    public static int getMinFee() {
        return minFee;
    }

    public static boolean isServer() {
        return serverFlag;
    }

    public static String getTitle() {
        return titleText;
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static int getRank() {
        return rank;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isLoadedFlag() {
        return loaded;
    }

    /**
     * Logging variant of isFlagged.
     */
    public static boolean getFlagged() {
        AppLog2.logDebugStack(logTag, TextDecoder.decode(new byte[]{}, 57) + flagged);
        return flagged;
    }

    /**
     * The load logs one of two messages based on whether this equals 1. getCurrentPage returns the
     * same field.
     */
    public static int getPageIndex() {
        return pageIndex;
    }

    public static int getPriceStepLimit() {
        return priceStepLimit;
    }

    public static int getMinRows() {
        return minRows;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static String getLabel() {
        return labelText;
    }

    public static int getSortOrder() {
        return sortOrder;
    }

    public static int getScoreValue() {
        return score;
    }

    public static int getMinRowsValue() {
        return minRows;
    }

    public static String getPriceText() {
        return priceText;
    }

    public static boolean isHasFlag() {
        return hasFlag;
    }

    public static int getMaxFee() {
        return maxFee;
    }

    public static int getErrorCodeValue() {
        return errorCode;
    }

    /**
     * Returns pricePoint, the same field as getPricePoint.
     */
    public static int getPrice() {
        return pricePoint;
    }

    public static int getSortOrderValue() {
        return sortOrder;
    }

    public static int getPriceLevelValue() {
        return priceLevel;
    }

    public static int getDiscountValue() {
        return discount;
    }

    public static int getThreshold() {
        return threshold;
    }

    public static int getCurrentPage() {
        return pageIndex;
    }

    public static String getTitleText() {
        return titleText;
    }

    public static int getAmountCents() {
        return amountCents;
    }

    public static String getPriceValue() {
        return priceText;
    }

    public static String getCode() {
        return codeText;
    }

    /**
     * May return null if no load has run yet; once a load runs it is a string, possibly "".
     */
    public static String getSourceUrl() {
        return sourceUrl;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static String getKeyword() {
        return keyword;
    }

    public static String getCurrency() {
        return currencyText;
    }

    /**
     * Logging variant of isAdEnabled.
     */
    public static boolean isAdEnabledLogged() {
        AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 177) + adEnabled);
        return adEnabled;
    }

    public static boolean isSecured() {
        return secured;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static int getRateCodeValue() {
        return rateCode;
    }

    public static boolean isHasFlagCheck() {
        return hasFlag;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isFlagB() {
        return flagB;
    }

    /**
     * -1 means either no load yet or the key was missing from the nested object.
     */
    public static int getMinPrice() {
        return minPrice;
    }

    public static int getFlagC() {
        return flagC;
    }

    public static int getMaxFeeValue() {
        return maxFee;
    }

    public static int getPriceStepValue() {
        return priceStep;
    }

    public static int getPriceTier() {
        return priceTier;
    }

    public static int getPriceTierValue() {
        return priceTier;
    }

    public static int getRateLimit() {
        return rateLimit;
    }

    public static int getRateLimitValue() {
        return rateLimit;
    }

    public static int getRateStep() {
        return rateStep;
    }

    public static int getRateStepValue() {
        return rateStep;
    }

    public static int getRowCount() {
        return rowCount;
    }

    public static String getSubtitleText() {
        return subtitleText;
    }

    public static String getMessageText() {
        return messageText;
    }

    public static int getFeeLimit() {
        return feeLimit;
    }

    public static int getBidPrice() {
        return bidPrice;
    }

    /**
     * Each setter stores its argument and returns it unchanged, so a call can sit inside an
     * expression. A later scheduled load may overwrite any value set this way.
     */
    public static int setFeeLimit(int value) {
        feeLimit = value;
        return value;
    }

    public static String setMessageText(String value) {
        messageText = value;
        return value;
    }

    public static int setMaxAmount(int value) {
        maxAmount = value;
        return value;
    }

    public static String setKeyword(String value) {
        keyword = value;
        return value;
    }

    public static String setTitleText(String value) {
        titleText = value;
        return value;
    }

    public static int setFlagC(int value) {
        flagC = value;
        return value;
    }

    public static String setNameText(String value) {
        nameText = value;
        return value;
    }

    public static int setErrorCode(int value) {
        errorCode = value;
        return value;
    }

    public static int setPricePoint(int value) {
        pricePoint = value;
        return value;
    }

    public static int setCacheLevel(int value) {
        cacheLevel = value;
        return value;
    }

    /**
     * Called by the state listener on each qualifying update.
     */
    public static boolean setReady(boolean value) {
        ready = value;
        return value;
    }

    public static int setMaxFee(int value) {
        maxFee = value;
        return value;
    }

    public static String setCodeText(String value) {
        codeText = value;
        return value;
    }

    public static int setScoreValue(int value) {
        score = value;
        return value;
    }

    public static int setRowCount(int value) {
        rowCount = value;
        return value;
    }

    public static String setSubtitleText(String value) {
        subtitleText = value;
        return value;
    }

    public static int setMinRows(int value) {
        minRows = value;
        return value;
    }

    public static int setSortOrder(int value) {
        sortOrder = value;
        return value;
    }

    public static String setLabelText(String value) {
        labelText = value;
        return value;
    }

    public static String setPriceText(String value) {
        priceText = value;
        return value;
    }

    public static boolean setFlagged(boolean value) {
        flagged = value;
        return value;
    }

    public static int setPriceLevel(int value) {
        priceLevel = value;
        return value;
    }

    public static String setTagText(String value) {
        tagText = value;
        return value;
    }

    public static int setAmountCents(int value) {
        amountCents = value;
        return value;
    }

    /**
     * The load assigns sourceUrl again before parsing it, so a value set here never reaches that
     * nested parse.
     */
    public static String setSourceUrl(String value) {
        sourceUrl = value;
        return value;
    }

    /**
     * Called by the state listener on each qualifying update.
     */
    public static boolean setHasFlag(boolean value) {
        hasFlag = value;
        return value;
    }

    public static int setDiscount(int value) {
        discount = value;
        return value;
    }

    public static int setRateCode(int value) {
        rateCode = value;
        return value;
    }

    /**
     * Used by the load for the top-level total count.
     */
    public static int setTotalCount(int value) {
        totalCount = value;
        return value;
    }

    public static int setPriceStep(int value) {
        priceStep = value;
        return value;
    }

    /**
     * Called by the state listener on each qualifying update.
     */
    public static boolean setServerFlag(boolean value) {
        serverFlag = value;
        return value;
    }

    /**
     * Called by the state listener on each qualifying update.
     */
    public static boolean setFlagB(boolean value) {
        flagB = value;
        return value;
    }

    // Returns its argument unchanged; nothing is stored.
    public static String passValue(String value) {
        return value;
    }

    public static boolean setSecured(boolean value) {
        secured = value;
        return value;
    }

    /**
     * As with setSourceUrl, the load reassigns this field before its nested parse.
     */
    public static String setCurrencyText(String value) {
        currencyText = value;
        return value;
    }

    public static boolean setEnabled(boolean value) {
        enabled = value;
        return value;
    }

    /**
     * Used by the load for the top-level page index.
     */
    public static int setPageIndex(int value) {
        pageIndex = value;
        return value;
    }

    public static int setMinPrice(int value) {
        minPrice = value;
        return value;
    }

    /**
     * Called by the state listener on each qualifying update.
     */
    public static boolean setLoaded(boolean value) {
        loaded = value;
        return value;
    }

    /**
     * The load writes the field directly, so a value set here lasts only until the next load.
     */
    public static boolean setAdEnabled(boolean value) {
        adEnabled = value;
        return value;
    }

    public static int setMinFee(int value) {
        minFee = value;
        return value;
    }

    public static int setPriceTier(int value) {
        priceTier = value;
        return value;
    }

    public static int setRateLimit(int value) {
        rateLimit = value;
        return value;
    }

    /**
     * The load writes -1 here when its key is missing, so a value set through this setter does not
     * survive the next load.
     */
    public static int setRateStep(int value) {
        rateStep = value;
        return value;
    }
}
