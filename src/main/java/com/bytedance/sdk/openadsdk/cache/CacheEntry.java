/*
 * Holds the metadata for one cached video: size, source URL, local file name, last access time and
 * expiry time. It is read from one JSON object and can be written back to one. Before deleting the
 * local file or reading its modification time, it resolves the file name against a caller-given
 * directory and refuses any path that falls outside it.
 */
package com.bytedance.sdk.openadsdk.cache;

import com.stringprotect.core.decode.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.IOException;

import stringprotect.runtime.codec.text.cipher.TextDecoder;

import org.json.JSONObject;

public class CacheEntry {

	private long size;
	private String url;
	private String fileName;
	private long lastAccessTime;
	private long expireTime;

	/**
	 * Missing keys fall back to the opt defaults: 0 for numbers and an empty string for text. An
	 * entry with no expiry value therefore counts as expired at once.
	 */
	public CacheEntry(JSONObject item) {
		size = item.optLong(TextDecoder.decode(new byte[]{}, 202));
		url = item.optString(TextDecoder.decode(new byte[]{}, 71));
		fileName = item.optString(StringDecoder.decode(new byte[]{}, 189));
		lastAccessTime = item.optLong(StringDecoder.decode(new byte[]{}, 189));
		expireTime = item.optLong(StringDecoder.decode(new byte[]{}, 131));
	}

	public JSONObject toJson() {
		JSONObject o = new JSONObject();
		// A failed put is only logged, and the object is returned with whatever fields were
		// already added.
		try {
			o.put(StringDecoder.decode(new byte[]{}, 203), size);
			o.put(TextDecoder.decode(new byte[]{}, 86), url);
			o.put(TextDecoder.decode(new byte[]{}, 122), fileName);
			o.put(TextDecoder.decode(new byte[]{71,51,48,90,99,82,112,81,75,47,97,122,103,77,89,50,69,122,119,61,10}, 63), lastAccessTime);
			o.put(StringDecoder.decode(new byte[]{}, 167), expireTime);
		} catch (Exception e) {
			Logger2.e(TextDecoder.decode(new byte[]{}, 117), e.getMessage());
		}
		return o;
	}

	public long getLastAccessTime() {
		return lastAccessTime;
	}

	/**
	 * expireTime is an absolute epoch-millisecond time, and >= means an entry is already expired
	 * at that exact millisecond.
	 */
	public boolean isExpired() {
		return System.currentTimeMillis() >= expireTime;
	}

	public String getFileName() {
		return fileName;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the file only when its canonical path starts with the directory's canonical path
	 * plus a separator. For example, a name like "../x" resolves outside and gives null, as does
	 * an IOException. The added separator stops a sibling such as "cache2" from matching "cache".
	 */
	private File resolveFile(String localDir) {
		File file = new File(localDir, fileName);
		try {
			String basePath = new File(localDir, ".").getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (file.getCanonicalPath().startsWith(prefix)) {
				return file;
			}
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Returns false when the file can't be resolved inside the directory, doesn't exist, or can't
	 * be deleted; an exception is swallowed.
	 */
	public boolean deleteFile(String localDir) {
		File file = resolveFile(localDir);
		if (file != null && file.exists()) {
			try {
				return file.delete();
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * A missing or out-of-directory file reports the current time, so in the eviction sort it
	 * looks as recently modified as possible.
	 */
	public long getLastModified(String localDir) {
		File file = resolveFile(localDir);
		if (file != null && file.exists()) {
			return file.lastModified();
		}
		return System.currentTimeMillis();
	}
}
