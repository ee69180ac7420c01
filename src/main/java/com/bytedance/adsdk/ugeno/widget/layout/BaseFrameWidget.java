/*
 * Serves as the base for container widgets whose view is a UGFrameLayout; it keeps the superclass
 * rendering unchanged. After the superclass handles an attribute, exactly five keys are passed on
 * to applyProperty, which is empty here. The forwarding therefore matters only to subclasses that
 * override applyProperty, and they receive those keys after the superclass has processed them.
 */
package com.bytedance.adsdk.ugeno.widget.layout;

import android.content.Context;

import app.text.crypto.StringDecoder;
import com.app.strings.codec.StringCodec;
import com.bytedance.adsdk.ugeno.view.LayoutContainer;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

/**
 * BaseFrameWidget（摘要）
 *
 * 定位：以 UGFrameLayout 为视图的容器基类。
 *
 * 技术点：
 * - 泛型约束：视图类型固定为 UGFrameLayout，避免子类重复处理类型转换。
 * - 属性分发：setProperty 在父类处理后，对五个特定属性额外调用 applyProperty。
 */
public abstract class BaseFrameWidget extends LayoutContainer<UGFrameLayout> {

    public BaseFrameWidget(Context context) {
        super(context);
    }

    /**
     * 目前沿用父类默认实现，保留钩子方便子类重写。
     */
    @Override
    public void render() {
        super.render();
    }

    /**
     * 属性分发
     * 调用父类 setProperty 解析通用属性，再针对特定字段执行 applyProperty。
     */
    @Override
    public void applyAttribute(String key, String value) {
        super.applyAttribute(key, value);
        // 先按 hashCode 粗筛，再比较完整键名
        boolean matched;
        // A different key that shares one of these hash codes fails the equals check and is not
        // forwarded.
        switch (key.hashCode()) {
            case -411339735:
                matched = key.equals(StringDecoder.decode(new byte[]{}, 165));
                break;
            case 1139576207:
                matched = key.equals(StringDecoder.decode(new byte[]{}, 55));
                break;
            case 1302043440:
                matched = key.equals(StringCodec.decode(new byte[]{}, 134));
                break;
            case 1479592233:
                matched = key.equals(StringCodec.decode(new byte[]{}, 96));
                break;
            case 1708332410:
                matched = key.equals(StringCodec.decode(new byte[]{}, 157));
                break;
            default:
                matched = false;
                break;
        }
        if (matched) {
            applyProperty(key, value);
        }
    }

    /** Frame-specific attributes; the frame node keeps no state of its own for them. */
    public void applyProperty(String key, String value) {
    }
}
