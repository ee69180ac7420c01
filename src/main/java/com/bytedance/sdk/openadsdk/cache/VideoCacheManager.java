/*
 * Keeps a persisted map of video cache entries keyed by file name, downloads missing videos into
 * the default media cache directory, and evicts expired or excess entries. The singleton
 * constructor loads entries from one settings string. scheduleUpdate flattens a JSON payload and,
 * 20 seconds later on the shared handler, updateEntries adds the entries, evicts, starts
 * downloads, saves and deletes evicted files while holding the lock, then sweeps unlisted files
 * from the directory. downloadingFiles keeps the same file from being fetched twice at once, and
 * the download callbacks clear it under the same lock.
 */
package com.bytedance.sdk.openadsdk.cache;

import android.text.TextUtils;

import com.stringprotect.core.decode.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.net.ComponentClient;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.FileCache;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import stringprotect.runtime.codec.text.cipher.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCacheManager {

	/**
	 * key: file name
	 * value: CacheEntry
	 */
	private Map<String, CacheEntry> cacheEntries = new HashMap<>();

	/**
	 * Held by updateEntries and by the download callbacks, so changes to downloadingFiles never
	 * overlap with an update pass.
	 */
	private ReentrantLock lock = new ReentrantLock();
	/**
	 * Names of files with a fetch in flight: added in downloadMissing and removed on either
	 * success or failure.
	 */
	private Set<String> downloadingFiles = new HashSet<>();

	/**
	 * First moves every expired entry out of cacheEntries. If the live count still exceeds the
	 * configured maximum, it removes the first excess entries in the sort order below. Returns
	 * everything removed, keyed by file name, so the caller can delete those files.
	 */
	private Map<String, CacheEntry> evictEntries() {
		Map<String, CacheEntry> evictedEntries = new HashMap<>();
		List<CacheEntry> remainList = new ArrayList<>();
		Iterator<Map.Entry<String, CacheEntry>> it = cacheEntries.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, CacheEntry> entry = it.next();
			if (entry.getValue().isExpired()) {
				evictedEntries.put(entry.getKey(), entry.getValue());
				it.remove();
			} else {
				remainList.add(entry.getValue());
			}
		}

		int maxCount = AppContext.getSettings().getMaxCacheSize();
		// Computed after the expired entries are removed, so this counts only live entries; with a
		// maximum of 10 and 13 live entries, 3 are removed.
		int evict = cacheEntries.size() - maxCount;
		if (evict > 0) {
			Collections.sort(remainList, new Comparator<CacheEntry>() {
				@Override
				public int compare(CacheEntry lhs, CacheEntry rhs) {
					// Orders entries by lastAccessTime from newest to oldest; when times tie, it
					// falls back to file modification time from oldest to newest.
					long ret = rhs.getLastAccessTime() - lhs.getLastAccessTime();
					if (ret == 0) {
						String dirPath = MediaCacheDirs.getDefaultFilePath();
						ret = lhs.getLastModified(dirPath) - rhs.getLastModified(dirPath);
					}
					// signum turns the long difference into -1, 0 or 1, so narrowing it to an int
					// can't flip its sign.
					return Long.signum(ret);
				}
			});
			for (int i=0; i<evict; ++i) {
				CacheEntry entry = remainList.get(i);
				cacheEntries.remove(entry.getFileName());
				evictedEntries.put(entry.getFileName(), entry);
			}
		}

		return evictedEntries;
	}

	/**
	 * Deletes each entry's file from the default cache directory; individual failures are ignored.
	 */
	private void delete(Map<String, CacheEntry> entries) {
		Iterator<String> it = entries.keySet().iterator();
		while (it.hasNext()) {
			CacheEntry entry = entries.get(it.next());
			entry.deleteFile(MediaCacheDirs.getDefaultFilePath());
		}
	}

	/**
	 * Joins the inner arrays of every object in the outer array into one flat array; for example
	 * [{k:[x,y]},{k:[z]}] becomes [x,y,z]. Non-object items and objects without the inner array
	 * are skipped, and a missing outer array gives an empty result.
	 */
	private JSONArray flattenItems(JSONObject root) {
		JSONArray items = root.optJSONArray(StringDecoder.decode(new byte[]{}, 139));
		JSONArray array = new JSONArray();
		if (items == null) {
			return array;
		}

		for (int i=0; i<items.length(); ++i) {
			JSONObject item = items.optJSONObject(i);
			if (item != null) {
				JSONArray ja = item.optJSONArray(TextDecoder.decode(new byte[]{}, 251));
				if (ja != null) {
					for (int j=0; j<ja.length(); ++j) {
						array.put(ja.opt(j));
					}
				}
			}
		}
		return array;
	}

	/**
	 * Stores all current entries as one JSON array string in AdSettings, in the form the
	 * constructor parses back.
	 */
	private void saveEntries() {
		JSONArray array = new JSONArray();
		Iterator<String> it = cacheEntries.keySet().iterator();
		while (it.hasNext()) {
			CacheEntry entry = cacheEntries.get(it.next());
			if (entry != null) {
				array.put(entry.toJson());
			}
		}

		String str = array.toString();
		AdSettings.getInstance().putString(TextDecoder.decode(new byte[]{}, 194), str);
	}

	private ComponentClient getDownloadManager() {
		return NetworkFactory.getInstance().getClient();
	}

	/**
	 * 更新video item
	 */
	public void scheduleUpdate(final JSONObject root) {
		// Nothing is scheduled when the payload holds no items.
		final JSONArray array = flattenItems(root);
		if (array == null || array.length() == 0) {
			return;
		}

		// Runs the update 20000 ms later on the ThreadManager handler, using the captured
		// flattened array.
		ThreadManager.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				array.length();
				updateEntries(array);
			}
		}, 20000);
	}

	/**
	 * Entries are added before eviction so new items count toward the limit, and eviction runs
	 * before downloadMissing so evicted entries are not fetched. An incoming item whose file name
	 * matches an existing one replaces it. The directory sweep runs after the lock is released.
	 */
	private void updateEntries(JSONArray items) {
		int downloadCount = 0;
		try {
			//add new entries
			lock.lock();
			for (int i=0,len=items.length(); i<len; ++i) {
				addEntry(items.optJSONObject(i));
			}

			//evict entries
			Map<String, CacheEntry> evictedEntries = evictEntries();

			//download videos
			downloadCount = downloadMissing();

			//save entries
			saveEntries();

			//delete evicted entries
			delete(evictedEntries);

		} finally {
			lock.unlock();
		}

		cleanupFiles(downloadCount);
	}

	/**
	 * Counts every entry whose file is missing or empty, including ones already downloading, but
	 * starts a fetch only for names not in downloadingFiles. The count lets cleanupFiles allow
	 * room for files that are still due to arrive.
	 */
	private int downloadMissing() {
		int downloadCount = 0;
		Iterator<String> it = cacheEntries.keySet().iterator();
		while (it.hasNext()) {
			CacheEntry entry = cacheEntries.get(it.next());
			VideoAdContext request = buildRequest(entry);
			if (request == null) {
				continue;
			}

			String localDir = request.getCacheDir();
			String localFileName = request.getFileName();
			String url = request.getUrl();

			File file = new File(localDir, localFileName);
			if (!file.exists() || file.length() <= 0) {
				++downloadCount;

				if (downloadingFiles.contains(localFileName)) {
					Logger2.d(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 165) + localFileName + TextDecoder.decode(new byte[]{}, 123));
					continue;
				}

				downloadingFiles.add(localFileName);

				downloadFile(url, localDir, localFileName);
			}
		}
		return downloadCount;
	}

	/**
	 * Sweeps only when the directory holds more files than the maximum minus pending downloads;
	 * with a maximum of 10 and 2 pending, 9 files trigger it. It then deletes each file whose base
	 * name is not an entry key.
	 */
	private void cleanupFiles(int downloadCount) {
		File dir = new File(MediaCacheDirs.getDefaultFilePath());
		File[] allFiles = dir.listFiles();
		int maxCount = AppContext.getSettings().getMaxCacheSize();

		if (allFiles != null && allFiles.length > maxCount - downloadCount) {
			for (int i = 0; i < allFiles.length; i++) {
				String name = getBaseName(allFiles[i]);
				if (!cacheEntries.containsKey(name)) {
					if (allFiles[i].exists()) {
						allFiles[i].delete();
						Logger2.e(TextDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 200) + name);
					}
				}
			}
		}
	}

	private String getBaseName(File f) {
		String n = f.getName();
		// The base name is the part before the last occurrence of the decoded separator, or the
		// whole name when there is none.
		int i = n.lastIndexOf(StringDecoder.decode(new byte[]{}, 0));
		if (i == -1) {
			return n;
		}

		return n.substring(0, i);
	}

	/**
	 * Fetches asynchronously; both callbacks clear the name so a later update pass can try again.
	 */
	private void downloadFile(String url, String localDir, final String fileName) {
		FileCache request = getDownloadManager().newFileCache();
		request.setUrl(url);
		request.init(localDir, fileName);
		request.fetchAsync(new Callback2() {
			@Override
			public void onResponse(BaseRequest request, NetResponse response) {
				removeDownloading(fileName);
			}

			@Override
			public void onFailure(BaseRequest request, IOException e) {
				Logger2.e(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 34) + url + TextDecoder.decode(new byte[]{}, 116) + e);
				removeDownloading(fileName);
			}
		});
	}

	/**
	 * Taking the lock here means a callback that arrives during an update pass waits until
	 * updateEntries has finished with downloadingFiles.
	 */
	private void removeDownloading(String fileName) {
		try {
			lock.lock();
			downloadingFiles.remove(fileName);
		} finally {
			lock.unlock();
		}
	}
	 
	/**
	 * Returns null for a null entry, or when the file name would resolve outside the default cache
	 * directory. An empty file name falls back to the MD5 of the URL, and the size is left at 0.
	 */
	private VideoAdContext buildRequest(CacheEntry entry) {
		if (entry == null) {
			return null;
		}

		String fileName = entry.getFileName();
		if (TextUtils.isEmpty(fileName)) {
			fileName = FileHashUtils.md5(entry.getUrl());
		}

		if (!isInsideDir(MediaCacheDirs.getDefaultFilePath(), fileName)) {
			return null;
		}

		VideoModel builder = new VideoModel();
		builder.setUrl(entry.getUrl());
		builder.setFileName(fileName);
		builder.setSize(0);
		VideoAdContext videoAdContext = new VideoAdContext(MediaCacheDirs.getDefaultFilePath(), builder, builder, 0, 0);
		videoAdContext.setCacheDir(MediaCacheDirs.getDefaultFilePath());

		return videoAdContext;
	}

	/**
	 * Applies the same canonical-prefix check as CacheEntry's file resolution; an empty name or an
	 * IOException gives false.
	 */
	private boolean isInsideDir(String localDir, String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return false;
		}
		try {
			String basePath = new File(localDir, ".").getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return new File(localDir, fileName).getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private void addEntry(JSONObject item) {
		if (item == null) return;

		CacheEntry e = new CacheEntry(item);
		cacheEntries.put(e.getFileName(), e);
	}

	/**
	 * Loads the entries persisted by saveEntries. If the JSON fails to parse, the error is
	 * swallowed and the map keeps whatever was added before it.
	 */
	private VideoCacheManager() {
		String value = AdSettings.getInstance().getString(StringDecoder.decode(new byte[]{}, 183), "");
		if (TextUtils.isEmpty(value)) {
			return;
		}

		try {
			JSONArray entries = new JSONArray(value);
			for (int i=0; i<entries.length(); ++i) {
				addEntry(entries.optJSONObject(i));
			}
		} catch (Throwable t) {
		}
	}

	/**
	 * The instance is built when Holder is first used, and JVM class initialization guarantees it
	 * is created only once across threads.
	 */
	public static final class Holder {
		private static final VideoCacheManager INSTANCE = new VideoCacheManager();

		public static VideoCacheManager get() {
			return INSTANCE;
		}
	}

	public static VideoCacheManager getInstance() {
		return Holder.get();
	}
}
