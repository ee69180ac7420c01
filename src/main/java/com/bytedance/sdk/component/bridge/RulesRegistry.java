/*
 * Lazily creates and keeps one UrlRules per name, sizing and configuring each from the
 * CacheFactory. getRules accepts only names in allowedNames or one fixed decoded name and throws
 * IllegalArgumentException for anything else, so callers such as Loader must pass a registered
 * tag. Observers are held in a set and can be added or removed independently of rule lookup.
 */
package com.bytedance.sdk.component.bridge;

import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import obfuscated.strings.codec.text.util.TextDecoder;

import org.json.JSONObject;

public class RulesRegistry {
    private Collection<String> allowedNames;

    private Map<String, UrlRules> rules;

    private Set<Observer2> observers;

    private CacheFactory cacheFactory;

    public UrlRules getRules(final String name) {
        if (!allowedNames.contains(name) && !TextUtils.equals(name, StringDecoder.decode(new byte[]{
        }, 194)))
            throw new IllegalArgumentException(new StringBuilder(TextDecoder.decode(new byte[]{
            }, 199)).append(name).append(StringDecoder.decode(new byte[]{
            }, 95)).toString());
        return getOrCreateRules(name, null);
    }

    public void addObserver(Observer2 observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer2 observer) {
        observers.remove(observer);
    }

    /**
     * A repeated name returns the same instance; non-null json refreshes it through update.
     * getRules always passes null, so an existing entry is returned unchanged.
     */
    private UrlRules getOrCreateRules(final String name, final JSONObject json) {
        UrlRules rules = this.rules.get(name);
        if (rules == null) {
            // Built with the given json, which may be null and then leaves the new rules unloaded.
            rules = new UrlRules(name, cacheFactory.getCacheSize(), cacheFactory.getConfig(), cacheFactory.getExecutor(), json);
            this.rules.put(name, rules);
        } else if (json != null) {
            rules.update(json);
        }
        return rules;
    }

    public interface Observer2 {}
}
