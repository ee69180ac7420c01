/*
 * Describes a reflective call as a JSON-mapped tree: a target, class and method names, class info
 * whose params describe constructor arguments, and a parent spec. FieldSpec.getValue turns one
 * description into a value in one of two ways. It parses text into a boxed number, Boolean or
 * String, or a list of them. Otherwise it creates an object from a class name and fills its fields
 * from child specs, recursing through getValue. ClassSpec.getArgValues collects its params' values
 * in order, and the isEmpty methods check the tree recursively.
 */
package com.kwad.sdk.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.ResponseModel;
import com.kwad.sdk.utils.ReflectUtils;
import com.strings.runtime.decode.TextDecoder;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.codec.bytes.StringDecoder;
import app.util5.LogFacade;

/**
 * 反射调用的规范对象，通过该对象提供反射调用所需要的信息
 */
@KsJson
public class ReflectSpec extends ResponseModel {
    /**
     * Built from a decoded prefix plus the simple class name; FieldSpec logs under the same tag.
     */
    public static final String TAG = TextDecoder.decode(new byte[]{}, 44)
            + ReflectSpec.class.getSimpleName();
    public boolean forced;

    /**
     * 获取或设置调用目标
     */
    public Object target;

    /**
     * 获取或设置类名
     */
    public String typeName;

    /**
     * 获取或设置成员方法名称
     */
    public String methodName;

    /**
     * 获取或设置类信息
     */
    public ClassSpec classSpec;

    /**
     * 获取或设置父对象
     */
    public ReflectSpec parentSpec;

    /**
     * 获取或设置Json字符串
     */
    @NonNull
    public String jsonText;

    /**
     * True only when every text field is empty, target is null and the nested class and parent
     * specs are absent or empty themselves, following the parent chain upward; forced is not
     * checked.
     */
    public final boolean isEmpty() {
        //noinspection ConstantConditions
        return target == null && TextUtils.isEmpty(typeName) &&
                TextUtils.isEmpty(methodName) && TextUtils.isEmpty(jsonText)
                && (classSpec == null || classSpec.isEmpty())
                && (parentSpec == null || parentSpec.isEmpty());
    }

    @KsJson
    public static class ClassSpec extends ResponseModel {
        /**
         * 获取或设置是否是静态类
         */
        public boolean isStatic;
        /**
         * 获取或设置类名
         */
        public String name;
        /**
         * 获取或设置类型参数值
         */
        public Object[] args;
        /**
         * 获取或设置字段信息
         */
        public List<FieldSpec> params;

        /**
         * A non-null args array, even an empty one, makes the spec non-empty; isStatic is ignored.
         */
        public final boolean isEmpty() {
            return TextUtils.isEmpty(name) && (params == null || params.isEmpty()) && args == null;
        }

        /**
         * Returns null rather than an empty array when there are no params; otherwise one slot per
         * param in list order, e.g. params Integer "3" and String "a" give [3, "a"], and a slot is
         * null when its value fails to resolve.
         */
        public final Object[] getArgValues() {
            if (params == null || params.isEmpty()) {
                return null;
            }
            Object[] values = new Object[params.size()];
            for (int i = 0; i < params.size(); i++) {
                values[i] = params.get(i).getValue();
            }
            return values;
        }
    }

    @KsJson
    public static class FieldSpec extends ResponseModel {
        /**
         * 获取或设置调用目标
         */
        public Object target;

        /**
         * 获取或设置类型名称
         */
        public String typeName;

        /**
         * 获取或设置值
         */
        public String valueText;

        /**
         * 获取或设置元素类型名称
         */
        public String elementType;

        /**
         * 获取或设置值
         */
        public List<String> elementValues;
        /**
         * 获取或设置子字段信息
         */
        public List<FieldSpec> children = new ArrayList<>();
        /**
         * 获取或设置成员字段名称
         */
        public String fieldName;
        /**
         * 获取或设置类名
         */
        public String className;

        /**
         * Filled by resolveValues when elementType is set, with a new list on each call.
         */
        public List<Object> values;

        /**
         * Returns null when className is empty or construction throws; otherwise each child gets
         * the new object as its target, computes its own value and is written into fieldName, and
         * a failing child is logged and skipped so the rest are still set.
         */
        private Object instantiate() {
            Object object = null;
            try {
                if (TextUtils.isEmpty(className)) {
                    LogManager.warn(ReflectSpec.TAG, TextDecoder.decode(new byte[]{}, 228));
                    return null;
                }
                object = ReflectUtils.newInstance(className);
                LogManager.debug(ReflectSpec.TAG,
                        StringDecoder.decode(new byte[]{}, 145) + className + StringDecoder.decode(new byte[]{}, 81)
                                + object);
                if (children != null && !children.isEmpty()) {
                    for (FieldSpec accessorSpec : children) {
                        // This overwrites the child's own target field as a side effect.
                        accessorSpec.target = object;
                        LogManager.debug(ReflectSpec.TAG, TextDecoder.decode(new byte[]{}, 60) + accessorSpec.target);
                        try {
                            Object value = accessorSpec.getValue();
                            ReflectUtils.setField(accessorSpec.target, accessorSpec.fieldName, value);
                        } catch (Exception e) {
                            LogManager.debug(ReflectSpec.TAG, LogFacade.stackTraceToString(e));
                        }
                    }
                }
            } catch (Exception e) {
                LogManager.debug(ReflectSpec.TAG, LogFacade.stackTraceToString(e));
            }
            LogManager.debug(ReflectSpec.TAG, TextDecoder.decode(new byte[]{}, 163) + object);
            return object;
        }

        /**
         * Without elementType one scalar is parsed from typeName and valueText; with it, each
         * element is parsed and nulls are dropped, so Integer elements ["1", "x", "3"] give [1,
         * 3].
         */
        private Object resolveValues() {
            if (TextUtils.isEmpty(elementType)) {
                return parseValue(typeName, valueText);
            } else {
                values = new ArrayList<>();
                for (String textValue : elementValues) {
                    Object value = parseValue(elementType, textValue);
                    if (value != null) {
                        values.add(value);
                    }
                }
                return values;
            }
        }

        /**
         * Class.forName needs a fully qualified name such as java.lang.Integer; any other class,
         * such as java.lang.Short, an unknown name or unparsable text yields null after logging,
         * and Boolean parsing gives false for anything but "true" in any case.
         */
        private static Object parseValue(String typeClsName, String textValue) {
            Object value = null;
            try {
                Class<?> type = Class.forName(typeClsName);

                // 按类型名将文本解析为对应的包装类型实例，不支持的类型返回null
                if (type == Integer.class) {
                    value = Integer.parseInt(textValue);
                } else if (type == Long.class) {
                    value = Long.parseLong(textValue);
                } else if (type == Float.class) {
                    value = Float.parseFloat(textValue);
                } else if (type == Boolean.class) {
                    value = Boolean.parseBoolean(textValue);
                } else if (type == Double.class) {
                    value = Double.parseDouble(textValue);
                } else if (type == String.class) {
                    value = textValue;
                }
            } catch (Exception e) {
                LogManager.warn(TAG, LogFacade.stackTraceToString(e));
            }
            return value;
        }

        /**
         * Object creation runs only when both typeName and elementType are empty, so setting
         * either one means className and children are ignored.
         */
        public final Object getValue() {
            return TextUtils.isEmpty(typeName) && TextUtils.isEmpty(elementType) ? instantiate() : resolveValues();
        }
    }
}
