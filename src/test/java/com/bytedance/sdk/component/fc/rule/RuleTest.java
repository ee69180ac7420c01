package com.bytedance.sdk.component.fc.rule;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A rule of the configuration is built from its JSON. */
@RunWith(RobolectricTestRunner.class)
public class RuleTest {

    @Test
    public void aRuleWithoutParamsIsBuiltWithNone() {
        assertTrue(new Rule(new JSONObject()).getParams().isEmpty());
    }
}
