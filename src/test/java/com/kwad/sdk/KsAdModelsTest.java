package com.kwad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad JSON models read and write themselves through their parsers. The keys are the hidden-string
 * stand-ins' placeholders ("StringCipher#198"), as the parsers read and write them.
 */
@RunWith(RobolectricTestRunner.class)
public class KsAdModelsTest {
    @Test
    public void aModelReadsItsFieldsAndWritesThemUnderItsWriteKeys() throws Exception {
        ABParams params = new ABParams();
        params.parseJson(new JSONObject().put("StringCipher#198", 1).put("StringDecoder#102", 2)
                .put("StringCipher#208", "3,5").put("StringCipher#43", 4));
        assertEquals(1, params.videoBlackAreaClick);
        assertEquals(2, params.videoBlackAreaNewStyle);
        assertEquals("3,5", params.drawActionBarTimes);
        assertEquals(4, params.playableStyle);

        JSONObject json = params.toJson();
        assertEquals(1, json.getInt("StringCipher#20"));
        assertEquals("3,5", json.getString("StringDecoder#137"));
        assertEquals(4, json.getInt("StringCipher#28"));
        // zero and empty fields are left out
        assertFalse(json.has("StringCipher#56"));
    }

    @Test
    public void aJsonNullStringReadsAsEmpty() throws Exception {
        ABParams params = new ABParams();
        params.parseJson(new JSONObject().put("StringCipher#208", JSONObject.NULL));
        assertEquals("", params.drawActionBarTimes);
    }

    @Test
    public void aModelWithoutItsOwnParserUsesItsBaseModelsParser() throws Exception {
        AdMatrixInfo.PushTKInfo info = new AdMatrixInfo.PushTKInfo();
        info.parseJson(new JSONObject().put("StringDecoder#245", "push-tk").put("TextDecoder#204", 2));
        assertEquals("push-tk", info.templateId);
        assertEquals(2, info.renderType);
    }

    @Test
    public void anObfuscatedParserWritesItsModelsNestedModels() throws Exception {
        AdMatrixInfo info = new AdMatrixInfo();
        info.styles.templateList.add(new AdMatrixInfo.MatrixTemplate());
        JSONObject json = info.toJson();
        assertTrue(json.has("StringDecoder#213"));
        assertEquals(0, json.getJSONArray("StringCipher#77").length());
    }

    @Test
    public void fromJsonGivesNullForTextThatIsNotJson() {
        assertNull(JsonUtils.fromJson("not json", ABParams::new));
        assertNull(JsonUtils.fromJson("", ABParams::new));
        ABParams params = JsonUtils.fromJson("{\"StringCipher#43\":7}", ABParams::new);
        assertEquals(7, params.playableStyle);
    }

    @Test
    public void aCardAskingForItsSizeGetsItsWidthAndHeight() {
        JSONObject[] answer = new JSONObject[1];
        new com.kwad.components.core.webview.jshandler.JsSizeHandler(size -> {
            size.width = 320;
            size.height = 50;
        }).handleJsCall("{}", new com.kwad.sdk.core.webview.bridge.JsCallback() {
            public void onSuccess(Object data) {
                answer[0] = ((com.kwad.sdk.core.JsonModel) data).toJson();
            }

            public void onError(int code, String msg) {
            }
        });
        // under the view rect writer's keys
        assertEquals(320, answer[0].optInt("StringDecrypter#16"));
        assertEquals(50, answer[0].optInt("StringDecrypter#119"));
    }
}
