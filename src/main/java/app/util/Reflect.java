package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.shared.strings.codec.StringDecoder;

import java.lang.reflect.Constructor;

/**
 * Utility for reflection
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Reflect {

  /**
   * Instantiates the given class through the first public constructor whose parameters match the given items.
   * <p>
   * Returns null if exceptions got thrown or no matching constructor is found.
   *
   * @param type the class reference to instantiate
   * @param items the constructor arguments
   * @return the created object or null if not possible.
   */
  public static Object instantiate(@NonNull Class<?> type, @Nullable Object... items) {
    try {
      Object[] copy = items != null ? items : new Object[]{null};
      Logger2.getInstance()
             .warn(crypto.StringDecoder.decode(new byte[]{}, 244), type.getSimpleName(), copy.length);
      if (copy.length == 0) {
        return type.newInstance();
      }
      for (Constructor constructor : type.getConstructors()) {
        if (matchesArguments(constructor.getParameterTypes(), copy)) {
          return constructor.newInstance(copy);
        }
      }
      Logger2.getInstance().error(StringDecoder.decode(new byte[]{}, 127), type);
    } catch (Exception ex) {
      Logger2.getInstance().error(StringDecoder.decode(new byte[]{}, 249), type, ex);
    }
    return null;
  }

  /**
   * Turns a wrapper class into a primitive
   *
   * @param type his type
   * @return his primitive counterpart
   */
  public static Class<?> toPrimitive(Class<?> type) {
    if (type == Byte.class) {
      return byte.class;
    }
    if (type == Short.class) {
      return short.class;
    }
    if (type == Integer.class) {
      return int.class;
    }
    if (type == Long.class) {
      return long.class;
    }
    if (type == Float.class) {
      return float.class;
    }
    if (type == Double.class) {
      return double.class;
    }
    if (type == Character.class) {
      return char.class;
    }
    if (type == Boolean.class) {
      return boolean.class;
    }
    return type;
  }

  /**
   * Determines if the parameters given by the constructor match the parameters given in items.
   * <p>
   * A null item matches any non-primitive parameter; a wrapper matches its primitive.
   *
   * @param arguments the arguments to test
   * @param items the objects you wish to match
   * @return true if this matches false otherwise.
   */
  public static boolean matchesArguments(@NonNull Class<?>[] arguments, @NonNull Object[] items) {
    if (arguments.length != items.length) {
      return false;
    }
    for (int i = 0; i < arguments.length; i++) {
      Class<?> argument = arguments[i];
      Class<?> item = items[i] != null ? items[i].getClass() : null;
      boolean matches = (item == null ? !argument.isPrimitive() : argument == item || argument.isAssignableFrom(item)) || toPrimitive(argument) == toPrimitive(item);

      if (!matches) {
        return false;
      }
    }
    return true;
  }

}
