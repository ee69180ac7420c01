package ad.fullscreen2;

/**
 * Layout 资源 ID 类
 * 统一管理库中使用的 layout 资源
 */
public final class LayoutIds {
    
    // Layout 资源
    public static final int layoutContainer = 2131493389;
    public static final int layoutItem = 2131493390;
}
