/*
 * Caches one compiled TemplateParser per expression string. The cached function returns the
 * engine's result as a String, or null when the engine yields null.
 */
package com.bytedance.adsdk.ugeno.template;

import com.bytedance.adsdk.expression.template.TemplateParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Compiles the expressions that template values carry, once each, with the expression engine.
 */
public class FunctionRegistry {
    private final Map<String, Function> functions = new ConcurrentHashMap<>();

    public Function getFunction(String expression) {
        Function function = functions.get(expression);
        if (function == null) {
            final TemplateParser parser = TemplateParser.parse(expression);
            function = new Function() {
                @Override
                public Object evaluate(JSONObject data) {
                    Object value = parser.evaluate(data);
                    return value == null ? null : String.valueOf(value);
                }
            };
            // Two threads can both miss and compile the same expression; the later put replaces
            // the first, and both functions evaluate alike.
            functions.put(expression, function);
        }
        return function;
    }

    public interface Function {
        Object evaluate(JSONObject data);
    }
}
