/*
 * Declares no members; it is a different type from the event CacheItem that the event stores use.
 */
package com.bytedance.sdk.component.cache.model;

public class CacheItem {
}
