package com.bytedance.sdk.openadsdk.core.adcount;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.ats.AtsStore;
import com.stringcodec.runtime.text.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

/** The recorded ad ids (read and saved under two hidden keys, so the test fills the one read). */
@RunWith(RobolectricTestRunner.class)
public class AdCountCacheTest {

    @Test
    public void aFullListDropsItsOldestIdAndStaysOldestFirst() {
        TTAppContextHolder.setContext(ApplicationProvider.getApplicationContext());
        KeyValueStore store = AtsStore.getStore(AdCountCache.getInstance().getCacheKey());
        long now = System.currentTimeMillis();
        List<String> ids = new ArrayList<>();
        for (int i = 100; i > 0; i--) {
            ids.add((now - i * 1000L) + "a");
        }
        store.putStringSet(ByteStringDecoder.decode(new byte[]{}, 176), new LinkedHashSet<>(ids));

        AdCountCache.getInstance().recordCount(ByteStringDecoder.decode(new byte[]{}, 216), now + "a");

        ids.remove(0);
        ids.add(now + "a");
        assertEquals(ids, new ArrayList<>(store.getStringSet(StringDecoder.decode(new byte[]{}, 8), null)));
    }
}
