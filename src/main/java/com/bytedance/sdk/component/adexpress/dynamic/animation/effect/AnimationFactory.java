/*
 * Creates one animation object per view from its AnimationConfig, picking the concrete
 * BaseAnimation subclass by matching the config's animation type. A single shared factory is
 * reached through getInstance. Before the type is checked, createAnimation turns off child
 * clipping on the view's parent and grandparent so the effect can draw past their bounds. An
 * unknown type, a null type or a null config gives null, so callers must handle a missing
 * animation.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationConfig;
import com.strings.text.codec.StringUnpacker;

import app.text.crypto.StringDecoder;

/**
 * 动画工厂类，负责创建不同类型的动画
 */
public class AnimationFactory {
    /**
     * Declared volatile so that a thread reading a non-null value in the unsynchronized first
     * check also sees a fully constructed factory.
     */
    private static volatile AnimationFactory instance;

    private AnimationFactory() {}

    /**
     * 获取动画工厂实例（单例模式）
     */
    public static AnimationFactory getInstance() {
        // Double-checked locking: the first null check skips the lock once the factory exists, and
        // the second check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (AnimationFactory.class) {
                if (instance == null) {
                    instance = new AnimationFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 创建动画
     * @param view 视图
     * @param config 动画配置
     * @return 动画对象
     */
    public BaseAnimation createAnimation(View view, AnimationConfig config) {
        // A null config returns before the view is touched, but the view itself must be non-null
        // because getParent is called on it next.
        if (config == null) {
            return null;
        }

        // 设置裁剪逻辑
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).setClipChildren(false);
        }
        // Together with the parent step above, this disables child clipping on the parent and
        // grandparent, so a view that scales or moves can draw outside their bounds. Each ancestor
        // is cast to ViewGroup, and the change happens even when the type later matches nothing
        // and null is returned.
        if (view.getParent() != null && view.getParent().getParent() != null) {
            ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        }

        // 根据动画类型创建相应的动画对象
        if (StringUnpacker.decode(new byte[]{}, 71).equals(config.getAnimationType())) {
            return new ScaleAnimation2(view, config);
        } else if (StringUnpacker.decode(new byte[]{}, 245).equals(config.getAnimationType())) {
            return new TranslateAnimation(view, config);
        } else if (StringUnpacker.decode(new byte[]{}, 178).equals(config.getAnimationType())) {
            return new ClipAnimation(view, config);
        } else if (StringDecoder.decode(new byte[]{}, 33).equals(config.getAnimationType())) {
            return new FadeInAnimation(view, config);
        } else if (StringDecoder.decode(new byte[]{}, 213).equals(config.getAnimationType())) {
            return new ShakeAnimation(view, config);
        } else if (StringDecoder.decode(new byte[]{}, 204).equals(config.getAnimationType())) {
            return new RtlAnimation(view, config);
        } else if (StringUnpacker.decode(new byte[]{}, 138).equals(config.getAnimationType())) {
            return new KeyframeAnimation(view, config);
        } else if (StringDecoder.decode(new byte[]{}, 10).equals(config.getAnimationType())) {
            return new AlphaAnimation2(view, config);
        } else if (StringDecoder.decode(new byte[]{}, 228).equals(config.getAnimationType())) {
            return new ExpandAnimation(view, config);
        } else if (StringDecoder.decode(new byte[]{}, 177).equals(config.getAnimationType())) {
            return new RotateAnimation(view, config);
        } else if (StringUnpacker.decode(new byte[]{}, 50).equals(config.getAnimationType())) {
            return new SlideInAnimation(view, config);
        } else if (StringDecoder.decode(new byte[]{}, 133).equals(config.getAnimationType())) {
            return new ImageClipAnimation(view, config);
        } else if (StringUnpacker.decode(new byte[]{}, 63).equals(config.getAnimationType())) {
            return new BounceAnimation(view, config);
        }

        // Reached when the config's type equals none of the thirteen decoded names, including when
        // it is null, because each test calls equals on the decoded name rather than on the type;
        // the first match in the chain wins.
        return null;
    }
}
