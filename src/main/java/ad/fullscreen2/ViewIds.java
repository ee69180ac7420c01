package ad.fullscreen2;

/**
 * View 资源 ID 类
 * 统一管理库中使用的 View 资源
 */
public final class ViewIds {
    
    // Layout 中的 View 资源
    public static final int adContainer = 2131297953;
    public static final int closeButton = 2131297958;
    public static final int titleView = 2131297954;
    public static final int contentView = 2131297959;
}
