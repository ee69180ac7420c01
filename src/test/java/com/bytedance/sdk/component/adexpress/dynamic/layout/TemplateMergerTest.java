package com.bytedance.sdk.component.adexpress.dynamic.layout;

import static org.junit.Assert.assertNotNull;

import app.text.crypto.resource.cipher.StringCipher;
import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateInfo;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A template part merges into the node's template even when its payload lacks the custom or data section. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMergerTest {

    @Test
    public void payloadWithoutSectionsStillMerges() throws Exception {
        JSONObject onlyCustom = new JSONObject().put(StringCipher.decode(new byte[]{}, 90), new JSONObject().put("a", 1));
        for (JSONObject payload : new JSONObject[]{new JSONObject(), onlyCustom}) {
            TemplateInfo.Part part = new TemplateInfo.Part();
            part.kind = 1;
            part.payload = payload;
            assertNotNull(new TemplateMerger().mergeTemplate(Collections.singletonList(part), 1, new JSONObject()));
        }
    }
}
