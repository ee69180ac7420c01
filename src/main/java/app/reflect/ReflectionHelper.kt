package app.reflect

import app.strings.codec.StringCipher
import app.util5.LogFacade
import com.support.text.codec.StringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection helper bound to a target class.
 * Handles field reading and method invocation on that class.
 */
object ReflectionHelper {

    private val TAG = StringCipher.decode(byteArrayOf(), 146)

    private var mTargetClass: Class<*>? = null

    // Tries declared members first, then public (inherited) ones.
    private fun findMethod(name: String, paramsRaw: Array<Class<*>>): Method? {
        return try {
            mTargetClass!!.getDeclaredMethod(name, *paramsRaw).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                mTargetClass!!.getMethod(name, *paramsRaw).apply { isAccessible = true }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun findField(name: String): Field? {
        return try {
            mTargetClass!!.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                mTargetClass!!.getField(name).apply { isAccessible = true }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    // Parameter types are taken from the runtime classes of the arguments.
    private fun classesOf(params: Array<out Any>): Array<Class<*>> {
        return params.map { it.javaClass }.toTypedArray()
    }

    /**
     * @param objOwner The instance to call the method on. Null if static.
     * @param name Method name.
     * @param args Method arguments.
     * @return The return value (can be anything or null).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(objOwner: Any? = null, name: String, vararg args: Any): T? {
        return try {
            findMethod(name, classesOf(args))?.invoke(objOwner, *args) as T?
        } catch (e: Exception) {
            LogFacade.w(
                StringCipher.decode(byteArrayOf(), 68),
                StringCipher.decode(byteArrayOf(), 209) + e.message
            )
            null
        }
    }

    /**
     * @param objOwner The object to read from. Null if static.
     * @param name Field name.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> readField(objOwner: Any? = null, name: String): T? {
        return try {
            findField(name)?.get(objOwner) as T?
        } catch (e: Exception) {
            LogFacade.w(
                StringDecoder.decode(byteArrayOf(), 230),
                StringDecoder.decode(byteArrayOf(), 155) + e.message
            )
            null
        }
    }

    fun setTargetClass(cls: Class<*>): ReflectionHelper {
        mTargetClass = cls
        return this
    }
}
