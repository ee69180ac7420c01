package com.bytedance.adsdk.ugeno.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import app.text.crypto.StringDecoder;
import com.app.strings.codec.StringCodec;

/**
 * ResourceUtils（摘要）
 *
 * 定位：通过上下文与资源类型查询资源 ID 的工具方法集合。
 *
 * 技术点：
 * - 资源缓存：首次调用时缓存 Resources，避免频繁查找。
 * - 包名解析：packageName 惰性缓存，避免重复调用 getPackageName。
 * - 类型封装：getColorId/getStringId/getDrawableId 通过 type 参数复用查找逻辑。
 */
public final class ResourceUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static Resources resources;
    private static String packageName;

    public static int getColorId(Context context, String name) {
        return getResourceId(context, name, StringCodec.decode(new byte[]{}, 28));
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, name, StringDecoder.decode(new byte[]{}, 66));
    }

    /**
     * 获取应用包名并缓存结果。
     *
     * @param context 调用方上下文
     * @return 包名字符串
     */
    private static String getPackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * 根据名称与类型获取资源 ID，内部复用 Resources 实例。
     *
     * @param context 用于获取 Resources 的上下文
     * @param name    资源名称
     * @param type    资源类型
     * @return 资源 ID，不存在时为 0
     */
    private static int getResourceId(Context context, String name, String type) {
        if (resources == null) {
            resources = context.getResources();
        }
        return resources.getIdentifier(name, type, getPackageName(context));
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, StringCodec.decode(new byte[]{}, 88));
    }
}
