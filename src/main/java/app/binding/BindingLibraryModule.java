/*
 * Final, empty subclass of ModuleBase that declares no members.
 */
package app.binding;

import app.ui.binder.core.ModuleBase;

public final class BindingLibraryModule extends ModuleBase {
}
