/*
 * Holds a single int constant; the private constructor prevents instances.
 */
package app.core.lib.base.binding;

public final class LayoutRes
{
  public static final int LayoutRes = 2131820879;
  
  private LayoutRes() {}
}
