/*
 * Turns a template string into a value computed from JSON data. When the string has a specific
 * prefix and suffix, the text between them names a function in the shared registry, and that
 * function's result for the data is returned. In every other case, and on any failure, the input
 * comes back unchanged.
 */
package com.bytedance.adsdk.ugeno.template;

import android.text.TextUtils;

import com.obfuscator.text.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.sdk.component.utils.Logger2;

import app.text.crypto.strings.decoder.TextDecoder;

import org.json.JSONObject;

public class TemplateResolver {
    public static String resolve(String template, JSONObject data) {
        // Empty or null templates and null data are returned as they are, so null stays null.
        if (TextUtils.isEmpty(template) || data == null) {
            return template;
        }
        try {
            if (template.startsWith(StringDecoder.decode(new byte[]{}, 163)) && template.endsWith(TextDecoder.decode(new byte[]{}, 130))) {
                FunctionRegistry register = ImageManager.getInstance().getFunctionRegistry();
                if (register == null) {
                    return template;
                }
                // the expression body sits between a two-character prefix and a one-character suffix
                FunctionRegistry.Function func = register.getFunction(template.substring(2, template.length() - 1));
                if (func == null) {
                    return template;
                }
                // The result is cast to String; a non-String result throws, is caught below, and
                // the original template is returned.
                return (String) func.evaluate(data);
            }
        } catch (Throwable e) {
            // Any Throwable, including a missing registry entry path or a failing function, is
            // logged rather than propagated.
            Logger2.logError(e);
        }
        return template;
    }
}
