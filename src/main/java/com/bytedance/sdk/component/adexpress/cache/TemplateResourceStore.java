/*
 * Manages a file cache of template resources under a directory that subclasses supply through
 * getCacheDir, storing each resource under the MD5 of its name. needsUpdate, isMapChanged and
 * compareVersions decide whether a fetched TemplateNode differs from the local one. The diff
 * methods collect added and dropped resources, pass the dropped list to downloadResources, and
 * return the added list, or null when a fetch fails. Static helpers write a node's JSON through a
 * temporary file and delete stale files, while isCached, hasAllResources and isComplete check that
 * the expected files exist.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;
import android.util.Pair;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.model.TemplateNode;
import com.bytedance.sdk.component.adexpress.model.TemplateNode.TemplateResource;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.cache.FileCache;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import protect.strings.codec.extra.TextDecoder;

public abstract class TemplateResourceStore {
    /**
     * Base directory for every cached file; isCached and isComplete treat null as not cached,
     * while the other instance methods pass it straight into File constructors.
     */
    public abstract File getCacheDir();

    /**
     * For each resource, deletes the file named by the MD5 of its name and its companion file.
     * Missing files are skipped and delete errors are swallowed, so the method returns normally
     * even if files remain. downloadResources calls it to clear everything fetched so far after a
     * failure.
     */
    public void deleteResourceFiles(final List<TemplateResource> resources) {
        if (resources == null || resources.isEmpty())
            return;

        for (TemplateResource _resource: resources) {
            final String filename = FileHashUtils.md5(_resource.getName());
            final File res_path = new File(getCacheDir(), filename);
            // The companion path is the main path's string plus a decoded suffix, so both files
            // sit in the same directory.
            final File res_temp = new File(res_path + TextDecoder.decode(new byte[]{},143));
            // 删除旧文件
            if (res_path.exists())
                try {
                    //noinspection ResultOfMethodCallIgnored
                    res_path.delete();
                } catch (Throwable ignored) { }

            if (res_temp.exists())
                try {
                    //noinspection ResultOfMethodCallIgnored
                    res_temp.delete();
                } catch (Throwable ignored) { }
        }
    }

    /**
     * Runs the same deletion loop as deleteResourceFiles, but its companion suffix comes from
     * StringDecoder with a different key, so the two methods can reach different companion files.
     */
    public void removeResourceFiles(final List<TemplateResource> resources) {
        if (resources == null || resources.isEmpty())
            return;

        for (TemplateResource _resource: resources) {
            final String filename = FileHashUtils.md5(_resource.getName());
            final File res_path = new File(getCacheDir(), filename);
            final File res_temp = new File(res_path + StringDecoder.decode(new byte[]{},215));
            // 删除旧文件
            if (res_path.exists())
                try {
                    //noinspection ResultOfMethodCallIgnored
                    res_path.delete();
                } catch (Throwable ignored) { }

            if (res_temp.exists())
                try {
                    //noinspection ResultOfMethodCallIgnored
                    res_temp.delete();
                } catch (Throwable ignored) { }
        }
    }

    /**
     * 发现新版本，下载新版本的资源
     */
    public List<TemplateResource> getUpdatedResources(
            TemplateNode localNode,
            TemplateNode findNodeNew) {
        // localNode and its children map must be non-null; findNodeNew may be null.
        final Map<String, TemplateNode> localChildren = localNode.getChildren();
        final List<TemplateResource> addedResources   = new ArrayList<>();
        final List<TemplateResource> removedResources = new ArrayList<>();
        final ArrayList<TemplateResource> downloadedResources = new ArrayList<>();
        // 获取增量资源 新添加的
        // 可以在通过对比，获取删除的资源
        if (localChildren.size() == 0) {
            if (findNodeNew != null && findNodeNew.getChildren().size() != 0) {
                final Map<String, TemplateNode> newNodes = findNodeNew.getChildren();
                final Set<String> keys = newNodes.keySet();
                for (String key: keys) {
                    final TemplateNode newChildNode = newNodes.get(key);
                    if (newChildNode != null)
                        addedResources.addAll(newChildNode.getResources());
                }
            }
        } else if (findNodeNew != null && findNodeNew.getChildren().size() != 0) {
            final Map<String, TemplateNode> newNodes = findNodeNew.getChildren();
            final Set<String> keys = localChildren.keySet();
            // Only local keys are walked, so a child present only in the new tree is not visited;
            // the oldNode == null branch applies only when the local map holds a null value.
            for (String key: keys) {
                TemplateNode oldNode = localChildren.get(key);
                TemplateNode newNode = newNodes.get(key);
                if (newNode == null && oldNode != null) {
                    // 缺失 -- 删除要删除的资源
                    removedResources.addAll(oldNode.getResources());
                    continue;
                } else if (oldNode == null && newNode != null) {
                    // 新增 -- 添加新增的资源
                    addedResources.addAll(newNode.getResources());
                    continue;
                }
                else if (oldNode == null) {
                    continue;
                }
                // 差异对比
                final List<TemplateResource> oldResources = oldNode.getResources();
                for (TemplateResource old_res : oldResources) {
                    if (old_res == null)
                        continue;
                    // contains relies on TemplateResource equality, and a dropped resource is
                    // recorded only when both its url and name are non-null.
                    if (!newNode.getResources().contains(old_res)
                            && old_res.getUrl()  != null
                            && old_res.getName() != null)
                        removedResources.add(old_res);
                }

                final List<TemplateResource> newResources = newNode.getResources();
                for (TemplateResource new_res : newResources) {
                    if (new_res == null)
                        continue;
                    if (!oldNode.getResources().contains(new_res))
                        addedResources.add(new_res);
                }
            }
        } else if (localChildren.size() != 0) {
            final Set<String> keys = localChildren.keySet();
            for (String key: keys) {
                final TemplateNode removedChildNode = localChildren.get(key);
                if (removedChildNode != null)
                    removedResources.addAll(removedChildNode.getResources());
            }
        }

        // Example: local child "a" has r1 and r2, and new child "a" has r2 and r3. Then removed is
        // [r1] and added is [r3]. r1 goes to downloadResources, and [r3] is returned unless that
        // call fails, in which case null is returned.
        if (!downloadResources(removedResources, downloadedResources))
            return null;

        return addedResources;
    }

    /**
     * 全部情况拉取新的资源
     */
    public List<TemplateResource> getNewResources(
            TemplateNode localNode,
            TemplateNode findNodeNew) {
        final List<TemplateResource> addedResources = new ArrayList<>();
        final List<TemplateResource> removedResources = new ArrayList<>();
        final ArrayList<TemplateResource> downloadedResources = new ArrayList<>();

        // Works on the top-level resource lists only, unlike getUpdatedResources, which walks
        // children; a null or empty new list marks every local resource as removed.
        if  (findNodeNew == null || findNodeNew.getResources().isEmpty()) {
            removedResources.addAll(localNode.getResources());
        } else if (localNode.getResources().isEmpty()) {
            addedResources.addAll(findNodeNew.getResources());
        }
        else {
            // 可以在通过对比，获取删除的资源
            // removedResources
            for (TemplateResource old_res : localNode.getResources()) {
                // Null entries and entries missing a name or url are never marked removed.
                if  (findNodeNew.getResources().contains(old_res)
                    || old_res == null || old_res.getName() == null || old_res.getUrl() == null)
                    continue;
                removedResources.add(old_res);
            }
            // addedResources
            for (TemplateResource new_res: findNodeNew.getResources()) {
                // Unlike the removal loop, no null or field check applies here, so every new entry
                // not already held locally is kept.
                if  (localNode.getResources().contains(new_res))
                    continue;
                addedResources.add(new_res);
            }
        }


        if (!downloadResources(removedResources, downloadedResources))
            return null;

        return addedResources;
    }
    
    /**
     * Handles each resource in order: clears its old files, fetches its name as a URL into the
     * cache directory under the MD5 filename, and records it in downloadedResources. The first
     * failed fetch deletes every recorded file and returns false, and later resources are not
     * attempted. An empty list returns true without touching the network.
     */
    private boolean downloadResources(final List<TemplateResource> removedResources, List<TemplateResource> downloadedResources) {
        for (TemplateResource _resource: removedResources) {
            String url  = _resource.getName();
            final String filename = FileHashUtils.md5(url);
            final File res_path    = new File(getCacheDir(), filename);
            final File res_temp    = new File(res_path + StringDecoder.decode(new byte[]{},157));
            // 删除旧文件
            if (res_path.exists())
                try {
                    res_path.delete();
                } catch (Throwable ignored) { }

            if (res_temp.exists())
                try {
                    res_temp.delete();
                } catch (Throwable ignored) { }

            // Each resource gets a fresh FileCache from the shared net client; setUrl and init
            // come before execute, the same order downloadAndUnzip uses.
            FileCache cache = AdManagerHolder.getInstance().getNetClient().newFileCache();
            cache.setUrl(url);
            cache.init(getCacheDir().getAbsolutePath(), filename);

            NetResponse net = cache.execute();
            // The resource is recorded before the result is checked, so the cleanup below also
            // removes files of the one that just failed.
            downloadedResources.add(_resource);
            if (net == null || !net.isSuccess() || net.getFile() == null || !net.getFile().exists()) {
                // 下载失败则删除已经下载的资源，避免残留在缓存目录
                deleteResourceFiles(downloadedResources);
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes FileName and each resource's MD5-named file in cacheDir, leaving companion files
     * alone. It returns early on a null node or directory. Each delete is wrapped on its own, so
     * one failure does not stop the rest.
     */
    public static void deleteStaleFiles(File cacheDir, TemplateNode templateNode, String FileName) {
        if (templateNode == null) return;
        if (cacheDir == null) return;
        try {
            //noinspection ResultOfMethodCallIgnored
            new File(cacheDir, FileName).delete();
        }catch (Throwable ignored){}

        if (templateNode.getResources() != null) {
            for (TemplateResource _resource: templateNode.getResources()) {
                try {
                    String name = _resource.getName();
                    String filename = FileHashUtils.md5(name);
                    //noinspection ResultOfMethodCallIgnored
                    new File(cacheDir, filename).delete();
                }catch (Throwable ignored){}
            }
        }
    }

    /**
     * Serializes rootNode to a companion temporary path first, then deletes the old file and
     * renames the temporary one into place, so a write that throws leaves the previous file
     * intact. A null node or empty JSON returns without touching any file.
     */
    public static void writeContentToFile(File cacheDir, TemplateNode rootNode, String filename) {
        if   (rootNode == null) return;

        String jsonStr = rootNode.toJsonString();
        if   (TextUtils.isEmpty(jsonStr))
            return;

        File skeleton      = new File(cacheDir, filename);
        File skeleton_temp = new File(skeleton + TextDecoder.decode(new byte[]{},217));

        // 保存到本地
        if (skeleton_temp.exists())
            skeleton_temp.delete();

        FileOutputStream output = null;
        try {
            output =  new FileOutputStream(skeleton_temp);
            // The charset name is decoded at run time; getBytes throws if it is unknown, and that
            // is caught and logged below.
            output.write(jsonStr.getBytes(StringDecoder.decode(new byte[]{},132)));
            if (skeleton.exists())
                skeleton.delete();
            //noinspection ResultOfMethodCallIgnored
            skeleton_temp.renameTo(skeleton);
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{},30),TextDecoder.decode(new byte[]{},179), e);
        }finally {
            if (output != null){
                try{
                    output.close();
                }catch (IOException ignored){}
            }
        }
    }

    /**
     * Downloads url into the cache directory as its MD5 plus a decoded suffix, unzips it there,
     * then deletes the archive. Returns false when the download fails or unzipping throws.
     */
    public boolean downloadAndUnzip(String url) {
        final String filename = FileHashUtils.md5(url);
        final File   target   = new File (getCacheDir().getAbsoluteFile(), filename + StringDecoder.decode(new byte[]{},34));

        final FileCache cache = AdManagerHolder.getInstance().getNetClient().newFileCache();
        cache.setUrl(url);
        cache.init(target.getParent(), target.getName());
        NetResponse res = cache.execute();
        
        if (!res.isSuccess() || res.getFile() == null || !res.getFile().exists())
            return false;

        File zip = res.getFile();

        try {
            // 解压zip文件到指定路径
            ZipUtils.unzip(zip.getAbsolutePath(), target.getParent());
            if (zip.exists())
                zip.delete();
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return false;
        }
        return true;
    }



    /**
     * Forwards progress to the callback registered on AdManagerHolder, if there is one; no range
     * check is applied.
     */
    public void setProgress(int progress) {
        if (AdManagerHolder.getInstance().getProgressCallback() != null) {
            AdManagerHolder.getInstance().getProgressCallback().onProgress(progress);
        }
    }

    /**
     * True only if every resource has a file at its MD5 name whose FileHashUtils.hashFile result
     * equals the resource's url field. A null or empty list, or a null directory, yields false.
     */
    public boolean isCached(final List<TemplateResource> resources) {
        if (resources == null || resources.size() <= 0 || getCacheDir() == null)
            return false;

        for (TemplateResource resource : resources) {
            final String filename   = FileHashUtils.md5(resource.getName());
            if (TextUtils.isEmpty(filename))
                return false;

            final File   targetFile = new File(getCacheDir(), filename);
            // The hash is taken before the existence check; it is compared with equals on the url,
            // so a null url fails and a null hash never matches a non-null url.
            final String targetHash = FileHashUtils.hashFile(targetFile);

            if (!targetFile.exists() || !targetFile.isFile() || resource.getUrl() == null || !resource.getUrl().equals(targetHash)) {
                return false;
            }
        }

        return true;

    }

    /**
     * Returns true when there is no usable local version or the new version is higher, and
     * otherwise compares the children. A null new node means no update. Any exception, such as a
     * null type on findNodeNew reaching split, is swallowed and reported as false.
     */
    public static boolean needsUpdate(TemplateNode local, TemplateNode findNodeNew) {

        try {
            if (local == null || TextUtils.isEmpty(local.getType())) {
                return true;
            }

            if (findNodeNew == null) {
                return false;
            }

            if (compareVersions(local.getType(), findNodeNew.getType()))
                return true;

            final Map<String, TemplateNode> localChildren   = local.getChildren();
            final Map<String, TemplateNode> resultChildren  = findNodeNew.getChildren();

            // A local tree without children needs an update only if the new tree has some, and a
            // childless new tree never forces one.
            if (localChildren.isEmpty()) {
                return !resultChildren.isEmpty();
            } else if (resultChildren.isEmpty()) {
                return false;
            }

            return isMapChanged(localChildren, resultChildren);

        } catch (Throwable ignored) {

        }
        return false;
    }

    /**
     * A size difference, a key missing locally, or a higher remote version under any key counts as
     * a change; the scan stops with false at the first null remote value.
     */
    private static boolean isMapChanged(Map<String, TemplateNode> map, Map<String, TemplateNode> update) {

        if (map.size() != update.size())
            return true;

        final Set<String> keys = update.keySet();
        for (String key : keys) {
            TemplateNode localNode  = map.get(key);
            if (localNode == null)
                return true;

            TemplateNode remoteNode = update.get(key);
            if (remoteNode == null) {
                return false;
            }

            if (compareVersions(localNode.getType(), remoteNode.getType()))
                return true;
        }
        return false;
    }

    /**
     * Returns true when newVersion is strictly higher. At each position, a longer segment wins
     * outright, and equal-length segments compare lexicographically, which matches numeric order
     * for digit strings. Example: new ["1","10"] vs old ["1","9"] gives lengths 2 vs 1 at the
     * second segment, so true. Old ["2","0","1"] vs new ["2","0"] has equal common segments and
     * more old segments, so false.
     */
    private static boolean compareVersions(String oldVersion, String newVersion) {
        String[] newVersionNum = newVersion.split(TextDecoder.decode(new byte[]{},235));
        String[] oldVersionNum = oldVersion.split(TextDecoder.decode(new byte[]{},96));
        int minVersionNumLength = Math.min(newVersionNum.length, oldVersionNum.length);
        int index = 0;
        while (index < minVersionNumLength) {
            int sizeRes = newVersionNum[index].length() - oldVersionNum[index].length();
            if (sizeRes == 0) {
                int compareTo = newVersionNum[index].compareTo(oldVersionNum[index]);
                if (compareTo > 0) {
                    return true;
                }
                if (compareTo < 0) {
                    return false;
                }
                // Without this check the loop would run out and fall to false; this is where a new
                // version with equal prefix and extra segments counts as newer.
                if (index == minVersionNumLength - 1) {
                    return newVersionNum.length > oldVersionNum.length;
                }
                index++;
            } else if (sizeRes > 0) {
                return true;
            } else {
                return false;
            }
        }
        // Reached only when a split yields zero segments, because every pass of the loop otherwise
        // returns.
        return false;
    }

    /**
     * Applies the same rule as the first steps of needsUpdate, but against a raw version string.
     * Missing local data means newer, an empty new string means not newer, and exceptions give
     * false.
     */
    @Deprecated
    public static boolean isNewerThanVersion(TemplateNode localNode, String newVersion) {
        if (localNode == null) {
            return true;
        }

        if (TextUtils.isEmpty(localNode.getType())) {
            return true;
        }

        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }

        try {
            return compareVersions(localNode.getType(), newVersion);
        } catch (Throwable ignored) {

        }
        return false;
    }

    /**
     * Needs a non-empty map where the resources of every non-null node are cached; null nodes are
     * skipped. Because isCached rejects an empty list, a node without resources makes the whole
     * check fail.
     */
    public boolean hasAllResources(Map<String, TemplateNode> nodesTree) {

        if (nodesTree == null || nodesTree.size() == 0)
            return false;

        final Set<String> names = nodesTree.keySet();
        for (String name: names) {
            final TemplateNode node = nodesTree.get(name);
            if    (  node != null
                   && !isCached(node.getResources()))
                return false;
        }

        return true;
    }

    /**
     * Checks that each pair's first element names an existing regular file in the cache directory,
     * ignoring second elements. Unlike isCached, a null or empty pair list counts as complete.
     */
    public boolean isComplete(TemplateNode.ExtraInfo ei) {
        if (ei == null || getCacheDir() == null)
            return false;

        List<Pair<String, String>> PairsNew = ei.getPairs();

        if (PairsNew != null && PairsNew.size() > 0) {
            for (Pair<String, String> FullPair: PairsNew) {
                File file = new File(getCacheDir(), FullPair.first);
                if (!file.exists() || !file.isFile())
                    return false;
            }
        }

        return true;
    }
}
