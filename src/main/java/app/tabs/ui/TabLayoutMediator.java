/*
 * Keeps a Material TabLayout and a ViewPager2 in step. attach() captures the pager's adapter and
 * wires three listeners: a page callback that moves the tab indicator and selection, a tab
 * listener that moves the pager, and, when autoRefresh is set, an adapter observer that rebuilds
 * the tabs. populateTabs() builds one tab per adapter item through the supplied strategy. attach()
 * needs the pager to already have an adapter, and throws if the mediator is already attached.
 * detach() removes the listeners so attach() can run again.
 */
package app.tabs.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutMediator {

	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final ViewPager2 viewPager;
	/**
	 * When true, attach registers an AdapterObserver so that any adapter change rebuilds every
	 * tab.
	 */
	public final boolean autoRefresh;
	public final boolean smoothScroll;
	@NonNull
	public final TabConfigurationStrategy tabConfigurator;
	@Nullable
	public RecyclerView.Adapter<?> adapter;
	public boolean attached;
	@Nullable
	public PageChangeListener pageChangeListener;
	@Nullable
	public TabLayout.OnTabSelectedListener tabSelectedListener;
	@Nullable
	public RecyclerView.AdapterDataObserver adapterObserver;

	public TabLayoutMediator(@NonNull final TabLayout tabLayout, @NonNull final ViewPager2 viewPager2,
			final boolean autoRefresh, final boolean smoothScroll,
			@NonNull final TabConfigurationStrategy strategy) {
		this.tabLayout = tabLayout;
		this.viewPager = viewPager2;
		this.autoRefresh = autoRefresh;
		this.smoothScroll = smoothScroll;
		this.tabConfigurator = strategy;
	}

	public void attach() {
		if (this.attached) {
			throw new IllegalStateException("TabLayoutMediator is already attached");
		} else {
			this.adapter = this.viewPager.getAdapter();
			if (this.adapter == null) {
				throw new IllegalStateException(
					"TabLayoutMediator attached before ViewPager2 has an adapter");
			} else {
				this.attached = true;
				this.pageChangeListener = new PageChangeListener(this.tabLayout);
				this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
				this.tabSelectedListener = new ViewPagerTabListener(this.viewPager,
					this.smoothScroll);
				this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
				if (this.autoRefresh) {
					this.adapterObserver = new AdapterObserver();
					this.adapter.registerAdapterDataObserver(this.adapterObserver);
				}

				// Tabs are built before the indicator is placed on the current page with zero
				// offset, so a valid tab exists at that position.
				this.populateTabs();
				this.tabLayout.setScrollPosition(this.viewPager.getCurrentItem(), 0.0F, true);
			}
		}
	}

	public void populateTabs() {
		// Every call rebuilds from scratch; an adapter with no items leaves the layout with no
		// tabs.
		this.tabLayout.removeAllTabs();
		if (this.adapter != null) {
			final int count = this.adapter.getItemCount();

			for (int i = 0; i < count; ++i) {
				final TabLayout.Tab tab = this.tabLayout.newTab();
				this.tabConfigurator.configureTab(tab, i);
				// Added without selecting, so the loop fires no selection; the right tab is chosen
				// once, below.
				this.tabLayout.addTab(tab, false);
			}

			if (count > 0) {
				final int lastItem = this.tabLayout.getTabCount() - 1;
				// Clamps a page index that is past the new tab count; with 3 tabs and current item
				// 5, lastItem is 2 and tab 2 is selected.
				final int currentItem = Math
					.min(this.viewPager.getCurrentItem(), lastItem);
				// Skips an unneeded select, since selecting a tab also moves the pager through
				// ViewPagerTabListener.
				if (currentItem != this.tabLayout.getSelectedTabPosition()) {
					this.tabLayout.selectTab(this.tabLayout.getTabAt(currentItem));
				}
			}

		}
	}

	public void detach() {
		// The observer exists only when autoRefresh is set and an adapter was captured.
		if (this.autoRefresh && this.adapter != null) {
			this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
			this.adapterObserver = null;
		}

		this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
		this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
		this.tabSelectedListener = null;
		this.pageChangeListener = null;
		this.adapter = null;
		this.attached = false;
	}

	/**
	 * Holds the TabLayout through a weak reference so the pager callback does not keep it alive,
	 * and remembers the last two ViewPager2 scroll states (0 idle, 1 dragging, 2 settling).
	 */
	public static class PageChangeListener extends ViewPager2.OnPageChangeCallback {
		@NonNull
		public final WeakReference<TabLayout> tabLayoutRef;
		public int previousScrollState;
		public int scrollState;

		public PageChangeListener(final TabLayout tabLayout) {
			this.tabLayoutRef = new WeakReference<>(tabLayout);
			this.reset();
		}

		public void reset() {
			this.scrollState = 0;
			this.previousScrollState = 0;
		}

		@Override
		public void onPageScrollStateChanged(final int state) {
			this.previousScrollState = this.scrollState;
			this.scrollState = state;
		}

		@Override
		public void onPageScrolled(final int position, final float positionOffset,
				final int positionOffsetPixels) {
			final TabLayout tabLayout = this.tabLayoutRef.get();
			if (tabLayout != null) {
				// Text is left alone only while settling that did not come from a drag. For
				// example, idle then settling after a tab tap leaves the text unchanged.
				final boolean updateText =
					this.scrollState != 2 || this.previousScrollState == 1;
				// The indicator is skipped only when settling comes straight from idle, so a
				// tapped jump does not sweep across the pages in between.
				final boolean updateIndicator = this.scrollState != 2
					|| this.previousScrollState != 0;
				tabLayout.setScrollPosition(position, positionOffset, updateText,
					updateIndicator);
			}
		}

		@Override
		public void onPageSelected(final int position) {
			final TabLayout tabLayout = this.tabLayoutRef.get();
			if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
					&& position < tabLayout.getTabCount()) {
				final boolean updateIndicator =
					this.scrollState == 0 || this.scrollState == 2
						&& this.previousScrollState == 0;
				tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
			}
		}
	}

	public static class ViewPagerTabListener implements
			com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
		public final ViewPager2 viewPager;
		public final boolean smoothScroll;

		public ViewPagerTabListener(final ViewPager2 vewPager, final boolean smoothScroll) {
			this.viewPager = vewPager;
			this.smoothScroll = smoothScroll;
		}

		// Moves the pager to the position of the given tab
		@Override
		public void onTabSelected(@NonNull final TabLayout.Tab tab) {
			viewPager.setCurrentItem(tab.getPosition(), this.smoothScroll);
		}

		@Override
		public void onTabUnselected(final TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(final TabLayout.Tab tab) {
		}
	}

	/**
	 * Rebuilds all tabs on every kind of change, whatever the range; it is an inner class so it
	 * can call the mediator's populateTabs.
	 */
	public class AdapterObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			TabLayoutMediator.this.populateTabs();
		}

		@Override
		public void onItemRangeChanged(final int start, final int count) {
			TabLayoutMediator.this.populateTabs();
		}

		@Override
		public void onItemRangeChanged(final int start, final int count, @Nullable final Object payload) {
			TabLayoutMediator.this.populateTabs();
		}

		@Override
		public void onItemRangeInserted(final int start, final int count) {
			TabLayoutMediator.this.populateTabs();
		}

		@Override
		public void onItemRangeMoved(final int fromPosition, final int toPosition,
				final int itemCount) {
			TabLayoutMediator.this.populateTabs();
		}

		@Override
		public void onItemRangeRemoved(final int start, final int count) {
			TabLayoutMediator.this.populateTabs();
		}
	}

	/**
	 * Called for each position on every rebuild to fill in a fresh tab.
	 */
	public interface TabConfigurationStrategy {
		void configureTab(@NonNull TabLayout.Tab tab, int position);
	}
}
