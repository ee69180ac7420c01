/*
 * Classifies URLs into an AccessLevel plus include and exclude sets, using regex rules parsed from
 * JSON and grouped by root domain. match settles an empty authority as DEFAULT and caller-supplied
 * domains as TRUSTED without touching rules or cache. Otherwise it looks up an LRU cache keyed by
 * scheme, authority and path and falls back to matchRules, which caches its result. matchRules
 * needs parseRules to have run first, since getRules throws NotReadyException until loaded is set;
 * constructing with null json leaves it unset.
 */
package com.bytedance.sdk.component.bridge;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.component.sdk.annotation.WorkerThread;
import com.strings.codec.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obfuscated.strings.codec.text.util.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlRules {
    private static final String NODE_RULES = TextDecoder.decode(new byte[]{
    }, 4);

    private static final String NODE_INCLUDES = TextDecoder.decode(new byte[]{
    }, 199);

    private static final String NODE_EXCLUDES = StringDecoder.decode(new byte[]{
    }, 225);

    private static final String NODE_PATTERN = TextDecoder.decode(new byte[]{
    }, 173);

    private static final String NODE_POLICY = StringDecoder.decode(new byte[]{
    }, 204);

    private final String name;

    private final CacheFactory.Config callback;

    /**
     * Keys are the JSON rule keys as written; each parse clears and refills the map.
     */
    private final Map<String, List<Rule>> rulesByHost;

    /**
     * Volatile so a load on a worker thread is seen by readers on other threads; set even when
     * parsing failed partway.
     */
    private volatile boolean loaded;

    /**
     * Maps a normalized URL key to its Match; update does not clear it, so results cached before
     * an update keep being returned for their keys.
     */
    private final LruCache<String, Match> resultCache;

    /**
     * Runs on a worker thread; chooses the cache size and either parses json at once or leaves
     * rules unloaded.
     */
    @WorkerThread
    public UrlRules(final String name, int cacheSize, CacheFactory.Config callback, Executor executor, JSONObject json) {
        this.rulesByHost = new ConcurrentHashMap<>();
        this.loaded = false;
        this.name = name;
        // A cacheSize of 0 or -3 falls back to a capacity of 16.
        if (cacheSize <= 0) {
            this.resultCache = new LruCache<>(16);
        } else {
            this.resultCache = new LruCache<>(cacheSize);
        }
        this.callback = callback;
        if (json == null) {
            // The returned string is discarded, and loaded stays false on this path.
            describe(name);
            new Object() {
            };
        } else {
            update(json);
        }
    }

    /**
     * Replaces all rules with those in json and marks them loaded.
     */
    public void update(final JSONObject json) {
        parseRules(json);
        describe(this.name);
    }

    /**
     * Returns null when the rules hold no entry for that root domain.
     */
    private List<Rule> getRules(final String rootDomain) throws NotReadyException {
        if (!this.loaded)
            throw new NotReadyException(TextDecoder.decode(new byte[]{
            }, 177));
        return this.rulesByHost.get(rootDomain);
    }

    private static String describe(final String reason) {
        return TextDecoder.decode(new byte[]{
        }, 119).concat(String.valueOf(reason));
    }

    /**
     * Keeps the last two parts of the host, split by a fixed decoded regex. Example: 1 part gives
     * null, exactly 2 returns the host unchanged, and parts a, b, c give b joined to c by a fixed
     * fragment.
     */
    private static String getRootDomain(String host) {
        if (host == null)
            return null;
        String[] parts = host.split(StringDecoder.decode(new byte[]{
        }, 193));
        int size = parts.length;
        if (size < 2)
            return null;
        if (size == 2)
            return host;
        return parts[size - 2].concat(TextDecoder.decode(new byte[]{
        }, 149)).concat(parts[size - 1]);
    }

    /**
     * host is the set of domains granted TRUSTED outright: the authority equal to one of them, or
     * ending in a fixed fragment followed by it, returns TRUSTED without consulting rules.
     */
    public Match match(String url, Set<String> host) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String domain = uri.getAuthority();
        String path = uri.getPath();
        // Query and fragment are dropped, so URLs differing only there share one cache entry and
        // one match.
        String key = (new Uri.Builder()).scheme(scheme).authority(domain).path(path).toString();
        Match result = new Match();
        // An empty or missing authority yields DEFAULT and is not cached.
        if (domain == null || domain.isEmpty()) {
            result.policy = AccessLevel.DEFAULT;
            return result;
        }
        for (String r : host) {
            if (domain.equals(r) || domain.endsWith(TextDecoder.decode(new byte[]{
            }, 94).concat(String.valueOf(r)))) {
                result.policy = AccessLevel.TRUSTED;
                return result;
            }
        }
        Match cacheMatchResult = this.resultCache.get(key);
        if (cacheMatchResult != null)
            return cacheMatchResult;
        return matchRules(key);
    }

    /**
     * pattern and policy are required, and getString throws JSONException when either is missing;
     * includes and excludes are optional and become empty lists when absent.
     */
    @WorkerThread
    private static Rule parseRule(JSONObject json) throws JSONException {
        Rule rule = new Rule();
        rule.pattern = Pattern.compile(json.getString(NODE_PATTERN));
        rule.policy = AccessLevel.parse(json.getString(NODE_POLICY));
        rule.includes = new ArrayList();
        JSONArray includes = json.optJSONArray(NODE_INCLUDES);
        if (includes != null)
            for (int j = 0; j < includes.length(); j++) {
                String url = includes.getString(j);
                rule.includes.add(url);
            }
        rule.excludes = new ArrayList();
        JSONArray excludes = json.optJSONArray(NODE_EXCLUDES);
        if (excludes != null)
            for (int j = 0; j < excludes.length(); j++) {
                String url = excludes.getString(j);
                rule.excludes.add(url);
            }
        return rule;
    }

    /**
     * On a JSONException, hosts parsed earlier remain in the map, the list for the failing host
     * keeps the rules added before the error, and the rest are skipped.
     */
    @WorkerThread
    private void parseRules(JSONObject json) {
        this.rulesByHost.clear();
        try {
            JSONObject rules = json.getJSONObject(NODE_RULES);
            for (Iterator<String> iterator = rules.keys(); iterator.hasNext(); ) {
                String host = iterator.next();
                JSONArray hostRules = rules.getJSONArray(host);
                List<Rule> list = new LinkedList<>();
                // The list is placed in the map before filling, which is why a failing host keeps
                // a partial list.
                this.rulesByHost.put(host, list);
                for (int i = 0; i < hostRules.length(); i++) {
                    JSONObject ruleJson = hostRules.getJSONObject(i);
                    Rule rule = parseRule(ruleJson);
                    list.add(rule);
                }
            }
        } catch (org.json.JSONException e) {
            DebugLog.logError(TextDecoder.decode(new byte[]{
            }, 107).concat(String.valueOf(json.toString())), e);
        }
        // Set even after a logged parse error, so later lookups run against whatever was parsed.
        this.loaded = true;
    }

    private Match matchRules(String url) throws NotReadyException {
        Match result = new Match();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String domain = uri.getAuthority();
        String rootDomain = getRootDomain(domain);
        // Example: an authority that splits into one part has no root domain, so the result is
        // DEFAULT and is not cached.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(domain) || rootDomain == null) {
            result.policy = AccessLevel.DEFAULT;
            return result;
        }
        List<Rule> rootRules = getRules(rootDomain);
        // No rules for this root domain: returns a DEFAULT Match without caching it.
        if (rootRules == null)
            return result;
        for (Rule rule : rootRules) {
            Matcher matcher = rule.pattern.matcher(url);
            // find accepts a match anywhere in the key, not only across the whole string.
            if (matcher.find()) {
                // Enum compareTo follows declaration order, so the policy rises to the
                // latest-declared constant among DEFAULT and all matching rules; ties take the
                // later rule.
                if (rule.policy.compareTo(result.policy) >= 0)
                    result.policy = rule.policy;
                // Includes and excludes collect the union over all matching rules, and the sets
                // drop duplicates.
                result.includes.addAll(rule.includes);
                result.excludes.addAll(rule.excludes);
            }
        }
        // Keyed by the same normalized key match uses for its lookup.
        this.resultCache.put(url, result);
        return result;
    }

    public static class NotReadyException extends IllegalStateException {
        public NotReadyException(String message) {
            super(message);
        }
    }

    public static final class Rule {
        public Pattern pattern;

        public AccessLevel policy;

        public List<String> includes;

        public List<String> excludes;

        private Rule() {
        }
    }

    /**
     * A fresh Match is DEFAULT with empty sets, which is what every unmatched case returns.
     */
    public static final class Match {
        public AccessLevel policy = AccessLevel.DEFAULT;

        public Set<String> includes = new HashSet<>();

        public Set<String> excludes = new HashSet<>();
    }
}
