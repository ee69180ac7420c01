/*
 * Variable ids for data binding; _all, id 0, stands for every property.
 */
package app.module.open;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;
}
