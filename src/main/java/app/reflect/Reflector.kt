/*
 * Wraps an object or a class and reaches its fields and methods through Java reflection, searching
 * public members first and then members declared on the class and each superclass. Constructors
 * fix the receiver and lookup type, and an instance created from a class uses that class object as
 * its receiver for static access. Field reads and method calls return new wrappers, so calls can
 * be chained, and a void call returns a wrapper of the same receiver. Lookup failures and
 * invocation failures are turned into ReflectionException.
 */
package app.reflect

import app.cache.util.signature.ReflectionException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * 提供字段访问、方法调用和对象包装等功能
 **/
class Reflector {

    // 核心属性
    private var type: Class<*>?
    private var staticAccess: Boolean
    /**
     * Receiver passed to Field.get/set and Method.invoke; for static access it holds the class
     * object itself.
     */
    private var target: Any?


    /**
     * 通过目标对象创建反射器
     * @param message 目标对象
     */
    constructor(message: Any?) {
        // A null message leaves type null, so getType later also returns null.
        this.type = message?.javaClass
        this.target = message
        this.staticAccess = false
    }

    /**
     * 创建指定类型和目标的反射器
     * @param target 目标对象
     * @param type 目标类型
     */
    constructor(target: Any?, type: Class<*>) {
        this.type = type
        this.target = target
        this.staticAccess = false
    }

    /**
     * 创建静态访问反射器
     * @param type 目标类型
     */
    constructor(type: Class<*>) {
        this.type = type
        // Java ignores the receiver for static members, so passing the class object as target lets
        // static fields and methods be used.
        this.target = type
        this.staticAccess = true
    }

    /**
     * 集中管理反射辅助方法
     */
    companion object ReflectHelper {

        /**
         * 确保字段或方法可访问
         * @param accessibleObject 需要设置可访问的对象
         * @return 同一个对象，已设置为可访问
         */
        private fun <T : AccessibleObject> ensureAccessible(accessibleObject: T): T {
            // Turns off access checks so private and protected members found by the
            // declared-member search can be read and invoked.
            if (!accessibleObject.isAccessible) {
                accessibleObject.isAccessible = true
            }
            if (accessibleObject is Member) {
                val member = accessibleObject as Member
                if (Modifier.isPublic(member.modifiers)
                    && Modifier.isPublic(member.declaringClass.modifiers)
                ) {
                    // Member and its declaring class are both public.
                }
            }
            return accessibleObject
        }

        /**
         * 通过类名字符串包装Reflector
         * @param className 完整类名
         * @return Reflector反射器
         */
        fun wrapClassName(className: String): Reflector {
            // An unknown class name gives a null class, so the wrapper's type is null and later
            // lookups fail.
            return Reflector(classForName(className))
        }

        /**
         * 通过类对象包装Reflector
         * @param clazz 类对象
         * @return Reflector反射器
         */
        fun wrapClass(clazz: Class<*>): Reflector {
            return Reflector(clazz)
        }

        /**
         * 通过目标对象和类型包装Reflector
         * @param message 目标对象
         * @param type 目标类型
         * @return Reflector反射器
         */
        fun wrapWithType(message: Any?, type: Class<*>): Reflector {
            return Reflector(message, type)
        }

        fun wrap(obj: Any?): Reflector {
            return Reflector(obj)
        }

        /**
         * 如果目标值是Reflector类型，返回其内部对象，否则返回自身
         * @param message 待解包的对象
         * @return 解包后的对象
         */
        private fun unwrapValue(message: Any?): Any? {
            // Lets callers pass a wrapper where a raw value is expected; the wrapper's receiver is
            // used instead.
            return if (message is Reflector) message.get() else message
        }

        /**
         * 根据类型名获取Class对象
         * @param className 类名
         * @return Class对象或null
         */
        private fun classForName(className: String): Class<*>? {
            try {
                return Class.forName(className)
            } catch (e: Exception) {
                // Any loading failure is reported as null rather than thrown.
                return null
            }
        }

        /**
         * 获取参数的类型数组
         * @param arguments 参数数组
         * @return Class类型数组
         */
        private fun typesOf(arguments: Array<out Any?>): Array<Class<*>> {
            val types = ArrayList<Class<*>>()
            for (argument in arguments) {
                // Null arguments have no runtime class, so they are stood for by the placeholder
                // class in the type list.
                val type = if (argument != null) argument.javaClass else NullPlaceholder::class.java
                types.add(type)
            }
            return types.toTypedArray()
        }
    }

    /**
     * 查找并获取字段
     * @param fieldName 字段名
     * @return 字段对象
     */
    private fun findField(fieldName: String): java.lang.reflect.Field {
        var currentType: Class<*>? = getType()
        try {
            // getField finds public fields, including inherited ones, before the declared-field
            // search runs.
            return ensureAccessible(currentType!!.getField(fieldName))
        } catch (e: Exception) {
            while (true) {
                try {
                    // getDeclaredField sees private fields but only on one class, hence the walk
                    // up the superclass chain.
                    return ensureAccessible(currentType!!.getDeclaredField(fieldName))
                } catch (e2: Exception) {
                    currentType = currentType?.superclass
                    if (currentType == null) {
                        // Reports the first public lookup's failure as the cause once the chain
                        // ends without a match.
                        throw ReflectionException(cause = e)
                    }
                }
            }
        }
    }

    /**
     * 包装字段为Reflector
     * @param fieldName 字段名
     * @return Reflector包装的字段值
     */
    private fun wrapField(fieldName: String): Reflector {
        val field = findField(fieldName)
        // The field value is read from the current receiver and wrapped for chaining.
        return wrap(field[target])
    }

    /**
     * 查找并获取方法
     * @param methodName 方法名
     * @param parameterTypes 参数类型数组
     * @return 方法对象
     */
    fun findMethod(methodName: String, parameterTypes: Array<Class<*>>): Method {
        var currentType: Class<*>? = getType()
        try {
            // Tried first because getMethod also covers inherited public methods.
            return ensureAccessible(currentType!!.getMethod(methodName, *parameterTypes))
        } catch (e: Exception) {
            val originalException = e
            while (true) {
                try {
                    return ensureAccessible(
                        currentType!!.getDeclaredMethod(
                            methodName,
                            *parameterTypes
                        )
                    )
                } catch (e2: NoSuchMethodException) {
                    currentType = currentType?.superclass
                    if (currentType == null) {
                        // 抛出首次查找公开方法时的异常信息
                        throw ReflectionException(originalException.message)
                    }
                }
            }
        }
    }

    /**
     * 调用无参方法
     * @param methodName 方法名
     * @return 方法返回的Reflector
     */
    fun call(methodName: String): Reflector {
        // Passes an empty argument array, so only a no-argument method with this name matches.
        return call(methodName, *arrayOfNulls<Any>(0))
    }

    /**
     * 设置字段值
     * @param fieldName 字段名
     * @param fieldValue 字段值
     */
    fun setField(fieldName: String, fieldValue: Any?) {
        // Stores the unwrapped value, so a Reflector argument sets its receiver rather than the
        // wrapper.
        findField(fieldName).set(target, unwrapValue(fieldValue))
    }

    /**
     * 获取字段值
     * @param fieldName 字段名
     * @return 字段值
     */
    fun <T> getField(fieldName: String): T {
        // The !! requires a non-null field value; a null one throws.
        return wrapField(fieldName).get()!! as T
    }

    /**
     * 获取当前类型
     * @return 类型对象
     */
    fun getType(): Class<*>? {
        if (type != null) {
            return type
        }
        // Fallback only reached when type is null, deriving it from the receiver.
        return if (staticAccess) target as Class<*> else if (target != null) target!!.javaClass else null
    }

    /**
     * 获取目标对象
     * @return 目标对象
     */
    fun get(): Any? {
        return target
    }

    /**
     * 调用方法并返回Reflector
     * @param methodName 方法名
     * @param arguments 参数数组
     * @return 方法返回的Reflector
     */
    fun call(methodName: String, vararg arguments: Any?): Reflector {
        // With an empty type array the first lookup targets a no-argument method; for call("size",
        // 1) it looks up size() before trying size(Integer).
        return call(methodName, arrayOf<Class<*>>(), *arguments)
    }

    /**
     * 指定参数类型调用方法
     * @param methodName 方法名
     * @param parameterTypes 参数类型数组
     * @param arguments 参数值数组
     * @return 方法返回的Reflector
     */
    fun call(
        methodName: String,
        parameterTypes: Array<Class<*>>,
        vararg arguments: Any?
    ): Reflector {
        // Runtime classes of the arguments are the fallback signature when the given parameter
        // types find nothing.
        val argumentTypes = typesOf(arguments)
        var method: Method?
        try {
            method = findMethod(methodName, parameterTypes)
        } catch (e: Exception) {
            try {
                method = findMethod(methodName, argumentTypes)
            } catch (e2: Exception) {
                // Only the second lookup's failure is kept as the cause.
                throw ReflectionException(cause = e2)
            }
        }
        try {
            // Void methods return nothing useful, so the receiver is wrapped instead, keeping
            // chained calls on the same object.
            if (method!!.returnType == Void.TYPE) {
                method.invoke(target, *arguments)
                return wrap(target!!)
            }
            return wrap(method.invoke(target, *arguments))
        } catch (e3: Exception) {
            // Invocation errors, including failures thrown inside the called method, come out as
            // ReflectionException.
            throw ReflectionException(cause = e3)
        }
    }

    /**
     * 空值占位符类
     */
    inner class NullPlaceholder
}
