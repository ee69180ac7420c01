package ad.fullscreen2;

/**
 * Drawable 资源 ID 类
 * 统一管理库中使用的 drawable 资源
 */
public final class DrawableIds {
    
    // 图标相关
    public static final int icon = 2131231678;
}
