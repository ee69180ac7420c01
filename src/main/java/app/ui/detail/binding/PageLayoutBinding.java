package app.ui.detail.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

/**
 * 布局 R.layout.pq 的数据绑定基类
 */
public abstract class PageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View divider;

  /**
   * 视图绑定构造函数，保存布局中各个视图的引用。
   *
   * @param bindingComponent 数据绑定组件
   * @param root 根视图
   * @param localFieldCount 局部字段数量
   * @param frameContainer 帧布局
   * @param contentLayout 内容约束布局
   * @param titleText 标题文本
   * @param subtitleText 副标题文本
   * @param leftIcon 左侧图标
   * @param centerIcon 中间图标
   * @param rightIcon 右侧图标
   * @param label1 第一个标签
   * @param label2 第二个标签
   * @param label3 第三个标签
   * @param label4 第四个标签
   * @param label5 第五个标签
   * @param label6 第六个标签
   * @param label7 第七个标签
   * @param footerLayout 底部约束布局
   * @param divider 分隔视图
   */
  public PageLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frameContainer, ConstraintLayout contentLayout,
      TextView titleText, TextView subtitleText,
      ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
      TextView label1, TextView label2, TextView label3,
      TextView label4, TextView label5,
      TextView label6, TextView label7,
      ConstraintLayout footerLayout, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.footerLayout = footerLayout;
    this.divider = divider;
  }

  /**
   * 创建并返回 PageLayoutBinding 实例
   * @param inflater 布局填充器
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @return PageLayoutBinding 对象
   */
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * 绑定视图并返回 PageLayoutBinding 实例
   * @param view 目标视图
   * @return PageLayoutBinding 对象
   */
  public static PageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * 创建 PageLayoutBinding 实例
   * @deprecated 已废弃方法
   * @param inflater 布局填充器
   * @param bindingComponent 绑定组件
   * @return PageLayoutBinding 对象
   */
  @Deprecated
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PageLayoutBinding>inflateInternal(inflater, R.layout.pq, null, false, bindingComponent);
  }

  /**
   * 创建默认的 PageLayoutBinding 实例
   * @param inflater 布局填充器
   * @return PageLayoutBinding 对象
   */
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * 绑定视图创建 PageLayoutBinding 实例
   * @deprecated 已废弃方法
   * @param view 目标视图
   * @param bindingComponent 绑定组件
   * @return PageLayoutBinding 对象
   */
  @Deprecated
  public static PageLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PageLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.pq);
  }

  /**
   * 创建 PageLayoutBinding 实例（带父容器）
   * @deprecated 已废弃方法
   * @param inflater 布局填充器
   * @param parent 父容器
   * @param attachToParent 是否附加到父容器
   * @param bindingComponent 绑定组件
   * @return PageLayoutBinding 对象
   */
  @Deprecated
  @NonNull
  public static PageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PageLayoutBinding>inflateInternal(inflater, R.layout.pq, parent, attachToParent, bindingComponent);
  }
}
