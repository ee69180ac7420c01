/*
 * Chooses the fragment for the page set from ItemRegistry. With more than one item a
 * TabPageFragment hosts them all. With exactly one, that item's own fragment is created directly.
 * An empty set throws RuntimeException.
 */
package app.databinding.mapper3;

import androidx.fragment.app.Fragment;

import app.tabs.model.ItemRegistry;
import ui.fragment.page.FragmentPage;

public final class FragmentSelector {
    public static final FragmentSelector INSTANCE = new FragmentSelector();

    private FragmentSelector() {
    }

    // Several pages go into a tab host; a single page is shown directly
    public final Fragment getCurrentFragment() {
        if (ItemRegistry.Companion.getInstanceLazy().createDefaultItems().isEmpty()) {
            throw new RuntimeException(app.text.crypto.core.strings.StringDecoder.decode(new byte[]{}, 194));
        }
        // createDefaultItems is called again for the size test and for get(0). The single item is
        // cast to FragmentPage, which throws ClassCastException if it has another type.
        return ItemRegistry.Companion.getInstanceLazy().createDefaultItems().size() > 1 ? new TabPageFragment() : ((FragmentPage) ItemRegistry.Companion.getInstanceLazy().createDefaultItems().get(0)).createFragment();
    }
}
