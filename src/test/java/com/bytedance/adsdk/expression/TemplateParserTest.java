package com.bytedance.adsdk.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.adsdk.expression.template.TemplateParser;

import java.util.Collections;
import java.util.Map;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;
import org.junit.Test;

/** The expressions that template values carry: operator precedence, types, branches and data lookups. */
public class TemplateParserTest {

    private static Object eval(String expression) {
        return TemplateParser.parse(expression).evaluateMap(Collections.<String, JSONObject>emptyMap());
    }

    @Test
    public void arithmeticFollowsPrecedenceAndParentheses() {
        assertEquals(7, ((Number) eval("1 + 2 * 3")).intValue());
        assertEquals(9, ((Number) eval("(1 + 2) * 3")).intValue());
        assertEquals(2, ((Number) eval("10 / 4")).intValue());
        assertEquals(1, ((Number) eval("10 % 3")).intValue());
    }

    @Test
    public void stringsJoinAndBranchesPick() {
        assertEquals("ab", eval("'a' + 'b'"));
        assertEquals("yes", eval("2 > 1 ? 'yes' : 'no'"));
        assertEquals("no", eval("!(2 > 1) && true ? 'yes' : 'no'"));
    }

    @Test
    public void pathsReadTheTemplateData() throws Exception {
        JSONObject data = new JSONObject().put("price", 12);
        Map<String, JSONObject> params = Collections.singletonMap(OooOOoo.OooOOoo(new byte[]{}, 218), data);
        assertEquals(24, ((Number) TemplateParser.parse("price * 2").evaluateMap(params)).intValue());
    }

    @Test(timeout = 5000)
    public void chunkOfSizeZeroIsInvalidLikeAWrongArgumentCount() {
        assertNull(new ChunkFunction().evaluate(null, new Object[]{"[{}, {}]", 0}));
    }
}
