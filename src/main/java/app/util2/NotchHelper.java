/*
 * Works out the padding a screen cutout needs for an activity, as a Padding or null. On Android P
 * and later it reads the DisplayCutout safe insets of the decor view. On older versions
 * getNotchInsets tries three sources in turn and keeps the first non-null one: a reflectively
 * called enable check that gates a reflective size read, then a package-manager feature check,
 * then a reflectively found boolean method. The last two use a dimension resource's pixel height
 * as the top inset. Helpers catch their failures and fall back to defaults, so the chain keeps
 * going.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import app.text.crypto.StringDecoder;
import com.shared.strings.codec.StringCodec;
import geom.model.Padding;

import java.lang.reflect.Method;

public class NotchHelper {

	public static int[] readNotchSize(Context pContext) {
		// The {0, 0} default is returned if reflection fails, and callers read index 1 as the top
		// height.
		int[] ret = {0, 0};

		try {
			ClassLoader cl = pContext.getClassLoader();
			Class targetClass = cl.loadClass(StringDecoder
											 .decode(new byte[]{}, 20));

			// Static method without parameters returning the notch size
			Method method = targetClass.getMethod(StringCodec
												  .decode(new byte[]{}, 77));
			// The Class object is passed as the receiver, which a static method ignores. A failed
			// cast leaves ret at its default, but a null result replaces it with null.
			ret = (int[])method.invoke(targetClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// Errors are ignored silently
		}

		return ret;
	}


	/**
	 * Gets System Notch Insets
	 */
	public static Padding getSystemNotchInsets(Context pContext) {
		// Null means this source found nothing, so getNotchInsets moves on to the next source.
		Padding p = null;

		if (hasNotchMethod(pContext)) {
			// Only the top is padded, and the height is 0 when the dimension resource is not
			// found.
			p = new Padding(0,
							getResourcePixelHeight(pContext),
							0,
							0);
		}

		return p;
	}

	/**
	 * Gets SDK 28 Insets
	 */
	public static Padding getDisplayCutoutInsets(Activity pActivity) {
		Padding p = null;

		View decorView = pActivity.getWindow().getDecorView();

		// getRootWindowInsets returns null until the decor view is attached, so calling this too
		// early gives null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowInsets insets = decorView.getRootWindowInsets();

			if (insets != null) {
				DisplayCutout cutout = insets.getDisplayCutout();

				if (cutout != null) {
					p = new Padding(cutout.getSafeInsetLeft(),
									cutout.getSafeInsetTop(),
									cutout.getSafeInsetRight(),
									cutout.getSafeInsetBottom());
				}
			}
		}
		return p;
	}

	/**
	 * Gets Custom Cutout Feature Insets
	 */
	public static Padding getFeatureNotchInsets(Context pContext) {
		Padding p = null;

		if (hasCutoutFeature(pContext)) {
			p = new Padding(0,
							getResourcePixelHeight(pContext),
							0,
							0);
		}

		return p;
	}


	/**
	 * Gets Property Notch Insets
	 */
	public static Padding getPropertyNotchInsets(Context pContext) {
		Padding p = null;
		if (isNotchEnabled(pContext)) {
			int[] bars = readNotchSize(pContext);

			// Guards against a null array or one too short to hold index 1.
			if (bars != null && bars.length >= 2) {
				p = new Padding(0,
								bars[1],
								0,
								0);
			}
		}
		return p;
	}



	// -------------------------------------------

	/**
	 * Is Property Notch Type Enabled
	 */
	public static boolean isNotchEnabled(Context pContext) {
		boolean ret = false;

		try {
			ClassLoader cl = pContext.getClassLoader();
			Class targetClass = cl.loadClass(StringDecoder
											 .decode(new byte[]{}, 72));

			// Static method without parameters returning a boolean
			Method method = targetClass.getMethod(StringCodec
												  .decode(new byte[]{}, 43));
			// A null result throws NullPointerException on unboxing, which is caught and leaves
			// ret false.
			ret = (Boolean)method.invoke(targetClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// Errors are ignored silently
		}
		return ret;
	}

	/**
	 * Has Notch Code
	 */
	public static boolean hasNotchMethod(Context pContext) {
		boolean ret = false;
		try {
			ClassLoader cl = pContext.getClassLoader();
			Class targetClass = cl.loadClass(StringCodec
											 .decode(new byte[]{}, 125));
			Method[] methods = targetClass.getDeclaredMethods();
			if (methods == null) return false;

			// Scans the declared methods and stops at the first one whose name matches, ignoring
			// case.
			for (int i = 0; i < methods.length; i++) {
				Method current = methods[i];

				if (current == null) continue;

				if (current
					.getName()
					.equalsIgnoreCase(StringDecoder
									  .decode(new byte[]{}, 193))) {
					// The int argument is boxed. A failed call or a non-Boolean result is caught
					// below and leaves ret false.
					ret = (Boolean)current.invoke(targetClass,
												  0x20);
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}


	/**
	 * Is Notch Flag or Property Set
	 */
	public static boolean isNotchFlagSet(Context pContext) {
		boolean ret = false;
		try {
			ClassLoader cl = pContext.getClassLoader();
			Class targetClass = cl.loadClass(StringDecoder
											 .decode(new byte[]{}, 239));

			// Static method taking a key and a default value
			Method method = targetClass.getMethod(StringCodec
												  .decode(new byte[]{}, 161),
												  String.class,
												  int.class);

			// If the value equals to 1, it's true
			if ((Integer)method.invoke(targetClass,
									   StringDecoder
									   .decode(new byte[]{}, 54),
									   0) == 1) {
				ret = true;
			} else {
				ret = false;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// Errors are ignored silently
		}
		return ret;
	}


	public static boolean hasCutoutFeature(Context pContext) {
		// Asks the package manager whether the decoded feature name is present on the device.
		return pContext.getPackageManager()
			   .hasSystemFeature(StringCodec
								 .decode(new byte[]{}, 45));
	}

	public static int getResourcePixelHeight(Context pContext) {
		int ret = 0;
		int resourceId = pContext
						 .getResources()
						 .getIdentifier(StringDecoder
										.decode(new byte[]{}, 23),
										StringDecoder
										.decode(new byte[]{}, 91),
										StringDecoder
										.decode(new byte[]{}, 233));

		// getIdentifier returns 0 when nothing matches, so ret stays 0 in that case.
		if (resourceId > 0) {
			ret = pContext
				.getResources()
				.getDimensionPixelSize(resourceId);
		}
		return ret;
	}

	/**
	 * Get Insets Generically
	 */
	public static Padding getNotchInsets(Activity pActivity) {

		Padding insets = null;

		// On P and later, a null result from the cutout API is returned as is, with no fallback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			insets = getDisplayCutoutInsets(pActivity);
		} else {
			// The activity is passed as a Context, and its class loader and resources are used for
			// the lookups.
			insets = getPropertyNotchInsets(pActivity);

			if (insets == null) {
				insets = getFeatureNotchInsets(pActivity);
			}

			if (insets == null) {
				insets = getSystemNotchInsets(pActivity);
			}
		}

		return insets;
	}
}
