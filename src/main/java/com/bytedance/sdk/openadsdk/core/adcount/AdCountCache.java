/*
 * Keeps per-key integer counters and two capped, ordered sets of ad id entries in one key-value
 * store that AtsStore returns for getCacheKey(). getCount reads a counter back as text.
 * recordCount handles two pairs of keys. For each pair it trims that pair's set, increments one of
 * two counters, appends the new id and writes the set back. When an entry is trimmed, the counter
 * named by the entry's last character is lowered by one.
 */
package com.bytedance.sdk.openadsdk.core.adcount;

import android.text.TextUtils;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.ats.AtsStore;
import com.bytedance.sdk.openadsdk.core.plugin3.CountStore;
import com.stringcodec.runtime.text.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

public class AdCountCache implements CountStore {

    private static volatile AdCountCache instance;

    /**
     * Double-checked locking on the class, with the volatile field, means concurrent first callers
     * all get the instance that was built first.
     */
    public static AdCountCache getInstance() {
        if (instance == null) {
            synchronized (AdCountCache.class) {
                if (instance == null) {
                    instance = new AdCountCache();
                }
            }
        }
        return instance;
    }

    @Override
    public String getCacheKey() {
        // Store name shared by getCount and recordCount, so both methods read and write the same
        // counters and sets.
        return ByteStringDecoder.decode(new byte[]{}, 220);
    }

    @Override
    public String getCount(String key) {
        // An absent key reads as 0, so a missing counter and a stored zero look the same here.
        int count = AtsStore.getStore(getCacheKey()).getInt(key, 0);
        // For four specific keys a zero count returns the fixed decoded string below instead of
        // "0". Any other count is returned as decimal text, for example 3 becomes "3". A null key
        // throws NullPointerException at the first equals.
        if (count == 0 && (key.equals(StringDecoder.decode(new byte[]{}, 16))
                || key.equals(StringDecoder.decode(new byte[]{}, 198))
                || key.equals(ByteStringDecoder.decode(new byte[]{}, 202)) ||
                key.equals(ByteStringDecoder.decode(new byte[]{}, 14))
        )) {
            return ByteStringDecoder.decode(new byte[]{}, 245);
        }

        return String.valueOf(count);
    }

    @Override
    public void recordCount(String key, String id) {
        //记录广告id并缓存，达到100个时从旧到新移除，超过168小时的记录也会移除。缓存list有序，此处使用LinkedHashSet去重
        KeyValueStore atsStore = AtsStore.getStore(getCacheKey());
        // Locking the store object makes the whole read, trim, count and write sequence atomic for
        // callers that hold the same store instance.
        synchronized (atsStore) {
            if (key.equals(ByteStringDecoder.decode(new byte[]{}, 216))
                    ||
                    key.equals(StringDecoder.decode(new byte[]{}, 251))
            ) {
                // Works on a fresh LinkedHashSet copy in the order the stored set iterates. An
                // absent entry gives an empty set, so the trim below is skipped.
                LinkedHashSet<String> adIdsSet = new LinkedHashSet<>
                        (atsStore.getStringSet(ByteStringDecoder.decode(new byte[]{}, 176), new HashSet<>()));
                // Trimming runs only once the set already holds 100 or more entries, so entries
                // older than 168 hours are kept while the set is smaller.
                if (adIdsSet.size() >= 100) {
                    Iterator<String> iterator = adIdsSet.iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        if (TextUtils.isEmpty(s)) {
                            iterator.remove();
                            continue;
                        }
                        // Each entry is epoch milliseconds followed by exactly one trailing
                        // character. Text before that character that is not a long throws
                        // NumberFormatException, and any counter changes already made stay.
                        long adIdTime = Long.parseLong(s.substring(0, s.length() - 1));
                        double mms = (System.currentTimeMillis() - adIdTime);
                        double dur = mms / 3600000;
                        // Example: an entry stamped 200 hours ago gives 720,000,000 ms / 3,600,000
                        // = 200 > 168, so it is removed. Since size() drops with each removal,
                        // oldest-first removal also continues until fewer than 100 remain.
                        if (dur > 168 || adIdsSet.size() >= 100) {
                            iterator.remove();
                            // The trailing character picks which counter is lowered by one. An
                            // entry ending in neither character is removed without changing any
                            // counter.
                            if (s.endsWith(StringDecoder.decode(new byte[]{}, 235))) {
                                int reScreen = atsStore.getInt(StringDecoder.decode(new byte[]{}, 59), 0);
                                atsStore.putInt(ByteStringDecoder.decode(new byte[]{}, 83), reScreen - 1);
                            } else if (s.endsWith(StringDecoder.decode(new byte[]{}, 226))) {
                                int shoot = atsStore.getInt(StringDecoder.decode(new byte[]{}, 240), 0);
                                atsStore.putInt(ByteStringDecoder.decode(new byte[]{}, 14), shoot - 1);
                            }
                        } else {
                            // Stops at the first entry that is both 168 hours old or newer and in
                            // a set already below 100, leaving later entries unchecked.
                            break;
                        }
                    }
                }

                // The key decides which of the two counters is raised by one.
                if (key.equals(ByteStringDecoder.decode(new byte[]{}, 153))) {
                    int totalReScreen = atsStore.getInt(ByteStringDecoder.decode(new byte[]{}, 211), 0);
                    atsStore.putInt(StringDecoder.decode(new byte[]{}, 59), totalReScreen + 1);
                } else {
                    int totalShoot = atsStore.getInt(StringDecoder.decode(new byte[]{}, 145), 0);
                    atsStore.putInt(ByteStringDecoder.decode(new byte[]{}, 57), totalShoot + 1);
                }

                // The counter was raised before this add. A duplicate id still raises it but
                // leaves the set unchanged. After trimming, the set holds at most 100 entries.
                adIdsSet.add(id);
                ArrayList<String> adIdsList = new ArrayList<String>(adIdsSet);
                // Writes a new set object back rather than the one read from the store.
                atsStore.putStringSet(StringDecoder.decode(new byte[]{}, 8), new LinkedHashSet<String>(adIdsList));
            }

            // Second branch, with the same trim, count and append steps, run on its own set and
            // its own counters.
            if (key.equals(StringDecoder.decode(new byte[]{}, 151))
                    ||
                    key.equals(StringDecoder.decode(new byte[]{}, 254))
            ) {
                LinkedHashSet<String> shootedAdIdsSet = new LinkedHashSet<>
                        (atsStore.getStringSet(StringDecoder.decode(new byte[]{}, 63), new HashSet<>()));
                if (shootedAdIdsSet.size() >= 100) {
                    Iterator<String> iterator = shootedAdIdsSet.iterator();
                    while (iterator.hasNext()) {
                        String shootedAdId = iterator.next();
                        if (TextUtils.isEmpty(shootedAdId)) {
                            iterator.remove();
                            continue;
                        }
                        long shootAdIdTime = Long.parseLong(shootedAdId.substring(0, shootedAdId.length() - 1));
                        double sgs = (System.currentTimeMillis() - shootAdIdTime);
                        double shootHours = sgs / 3600000;
                        // Same rule as the first branch: older than 168 hours, or the set still at
                        // 100 or more entries.
                        if (shootHours > 168 || shootedAdIdsSet.size() >= 100) {
                            iterator.remove();
                            // Trailing character again selects the counter to lower, and other
                            // endings lower nothing.
                            if (shootedAdId.endsWith(StringDecoder.decode(new byte[]{}, 224))) {
                                int reShootSlide = atsStore.getInt(StringDecoder.decode(new byte[]{}, 202), 0);
                                atsStore.putInt(StringDecoder.decode(new byte[]{}, 36), reShootSlide - 1);
                            } else if (shootedAdId.endsWith(ByteStringDecoder.decode(new byte[]{}, 167))) {
                                int reShootTurn = atsStore.getInt(ByteStringDecoder.decode(new byte[]{}, 172), 0);
                                atsStore.putInt(ByteStringDecoder.decode(new byte[]{}, 100), reShootTurn - 1);
                            }
                        } else {
                            break;
                        }
                    }
                }

                // Raises one of this branch's two counters depending on which key matched.
                if (key.equals(ByteStringDecoder.decode(new byte[]{}, 250))) {
                    int totalShoot = atsStore.getInt(StringDecoder.decode(new byte[]{}, 62), 0);
                    atsStore.putInt(StringDecoder.decode(new byte[]{}, 84), totalShoot + 1);
                } else {
                    int totalShootSwipe = atsStore.getInt(ByteStringDecoder.decode(new byte[]{}, 59), 0);
                    atsStore.putInt(ByteStringDecoder.decode(new byte[]{}, 232), totalShootSwipe + 1);
                }

                // Duplicate ids leave the set unchanged, though the counter above has already
                // moved.
                shootedAdIdsSet.add(id);
                ArrayList<String> shootAdIdsList = new ArrayList<String>(shootedAdIdsSet);
                atsStore.putStringSet(StringDecoder.decode(new byte[]{}, 68), new LinkedHashSet<String>(shootAdIdsList));
            }
        }
    }
}
