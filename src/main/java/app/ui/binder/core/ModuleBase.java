package app.ui.binder.core;

/**
 * Base of the library modules' marker classes (such as {@code app.binding.BindingLibraryModule}): a module
 * names itself by a subclass; the base holds nothing.
 */
public abstract class ModuleBase {
}
