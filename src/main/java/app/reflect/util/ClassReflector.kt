/*
 * Wraps one Class given to create, finds a method or field on it by name and makes it accessible,
 * then invokes the method or reads the field on a given object. Lookups try members declared on
 * the class itself first, then public ones, including inherited ones. Any failure yields null
 * rather than an exception.
 */
package app.reflect.util

import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.text.crypto.codec.ByteDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

class ClassReflector {

    /**
     * Set only by create. Until then every lookup fails and returns null.
     */
    private var targetClass: Class<*>? = null

    /**
     * Uses each argument's exact runtime class, so a parameter declared as a supertype, interface
     * or primitive type (int versus Integer) is not matched.
     */
    private fun toClassArray(objs: Array<Object>): Array<Class<*>> {
        return objs.map { it.javaClass }.toTypedArray()
    }

    /**
     * The declared lookup finds any visibility but only on this class. The public lookup also
     * reaches inherited members.
     */
    private fun findMethod(name: String, types: Array<Class<*>>): Method? {
        val method: Method? = try {
            targetClass!!.getDeclaredMethod(name, *types).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                targetClass!!.getMethod(name, *types).apply { isAccessible = true }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return method
    }

    private fun findField(name: String): Field? {
        val field: Field? = try {
            targetClass!!.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                targetClass!!.getField(name).apply { isAccessible = true }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return field
    }

    /**
     * 调用方法
     * @param name 方法名
     * @param args 参数
     * @return 方法的返回值
     */
    fun <T> call(obj: Any? = null, name: String, args: Array<Object>): T? {
        var result: Any? = null
        try {
            val method = findMethod(name, toClassArray(args))
            method?.let {
                result = method?.invoke(obj, *args)
            }
        } catch (e: Exception) {
            LogFacade.warnMessage(ByteDecoder.decode(byteArrayOf(), 132), ByteDecoder.decode(byteArrayOf(), 164) + e.message)
        }
        return result as T?
    }


    /**
     * 得到某个成员变量的值
     * @param fieldName 变量名
     * @return 变量的数值
     */
    fun <T> getFieldValue(obj: Any? = null, fieldName: String): T? {
        var result: Any? = null
        try {
            val field = findField(name = fieldName)
            field?.let {
                result = field?.get(obj)
            }
        } catch (e: Exception) {
            LogFacade.warnMessage(ByteDecoder.decode(byteArrayOf(), 88), StringDecoder.decrypt(byteArrayOf(), 7) + e.message)
        }
        return result as T?
    }

    companion object Factory {
        private val encodedLabel: String = StringDecoder.decrypt(byteArrayOf(), 77)

        fun create(c: Class<*>): ClassReflector {
            return ClassReflector().apply {
                targetClass = c
            }
        }
    }

}
