/*
 * Dispatches calls by integer id to methods registered through reflection, invoked on one target
 * object, or statically when the target is a Class. register fills the id-to-method table and
 * setTarget supplies the receiver; both must happen before call can return anything but null. Any
 * invocation failure is logged under the subclass tag and turned into a null result.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.component.utils.Logger2;
import com.cipher.text.codec.ByteStringDecoder;

import java.lang.reflect.Method;

import app.text.crypto.codec.impl.StringDecoder;

public abstract class AbstractJsBridge implements JsBridge {

    public abstract String getTag();

    private Object target;
    private SparseArray<Method> methods = new SparseArray<>();

    @Override
    public <T> T call(int which, Object... param) {
        // An unregistered id or a missing target skips invocation entirely, logs the id and yields
        // null.
        Method m = methods.get(which);
        if (m != null && target != null) {
            try {
                // A Class target means the registered methods are static
                if (target instanceof Class) {
                    return (T) m.invoke(null, param);
                } else {
                    return (T) m.invoke(target, param);
                }
            } catch (Throwable throwable) {
                Logger2.log(getTag(), ByteStringDecoder.decode(new byte[]{}, 57) + which + ByteStringDecoder.decode(new byte[]{}, 21) + throwable.getMessage());
                return null;
            }
        }
        Logger2.log(getTag(), StringDecoder.decode(new byte[]{}, 124) + which + ByteStringDecoder.decode(new byte[]{}, 118));
        return null;
    }

    @Override
    public void register(int which, Method method) {
        methods.put(which, method);
    }

    @Override
    public void setTarget(Object target) {
        this.target = target;
    }
}
