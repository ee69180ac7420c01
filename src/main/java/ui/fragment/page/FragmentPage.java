/*
 * Describes one page: subclasses supply its fragment, title, position, page count and icon
 * resource. The base class holds one fragment reference through setFragment, is visible by default
 * and has an offset of 0.
 */
package ui.fragment.page;

import androidx.fragment.app.Fragment;

public abstract class FragmentPage {
    private Fragment fragment;

    public FragmentPage() {
    }

    /**
     * The int argument is ignored, so this acts like the no-argument constructor.
     */
    public FragmentPage(int i) {
    }

    public abstract Fragment createFragment();

    public abstract String getTitle();

    public abstract int getPosition();

    public abstract int getPageCount();

    public abstract int getIconRes();

    /**
     * Returns null until setFragment is called, since createFragment does not store its result
     * here.
     */
    public final Fragment getFragment() {
        return this.fragment;
    }

    public final void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isVisible() {
        return true;
    }

    public int getOffset() {
        return 0;
    }
}
