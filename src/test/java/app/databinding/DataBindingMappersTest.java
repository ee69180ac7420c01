package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import app.ui.progress.binding.ProgressLayoutBinding;

import com.ljs.qsztq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The data-binding runtime finds the app's bindings through the app's root mapper and the modules' mappers. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMappersTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void moduleLayoutIsBoundByItsGeneratedBinding() {
        ProgressLayoutBinding binding = ProgressLayoutBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);

        assertEquals(R.id.anp, binding.container.getId());
        assertEquals(100, binding.progressBar.getMax());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
    }

    /** Each layout that a binding class names, inflated through the root mapper's chain, gives that binding back. */
    @Test
    public void everyLayoutThatABindingNamesInflatesToThatBinding() {
        Object[][] layouts = {
            {R.layout.about, app.tab.binding.AboutBinding.class},
            {R.layout.about_item, app.tab.binding.ItemBinding.class},
            {R.layout.activity_container_title, app.tab.ui.binding.AppHost.class},
            {R.layout.animation_dialog, app.ui.agreement.AnimationDialogBinding.class},
            {R.layout.apn, ui.binding.layout.ApnBinding.class},
            {R.layout.app_bar, app.tab.ui.binding.AppBarBinding.class},
            {R.layout.awv, app.ui.databinding.CityListBaseBinding.class},
            {R.layout.bf5, app.binding.layout.views.RecyclerListBinding.class},
            {R.layout.content_layout, app.ui.layout.binding.ContentLayoutBinding.class},
            {R.layout.diag_item, app.common.ui.list.base.adapter.ItemList.class},
            {R.layout.diag_page, app.cache.util.databinding.PageBinding.class},
            {R.layout.diag_recycler, app.diagnostics.databinding.RecyclerBinding.class},
            {R.layout.diag_settings, app.diagnostics.databinding.SettingsBinding.class},
            {R.layout.dialog_agreement, app.tab.binding.DialogAgreementBinding.class},
            {R.layout.dialog_welcome, app.client.core.databinding.DialogWelcomeBinding.class},
            {R.layout.dkj, app.baike.ui.databinding.FragmentBaikeBinding.class},
            {R.layout.e7u, weather.tab.fragment.databinding.WeatherTabBinding.class},
            {R.layout.e_s, app.calendar.databinding.impl.CalendarLayoutBinding.class},
            {R.layout.eac, app.binding.layouts.SimpleContentBinding.class},
            {R.layout.er4, app.calendar.databinding.impl.CSCalendarViewBinding.class},
            {R.layout.f0b, app.ui.databinding.main.ContentBinding.class},
            {R.layout.f4_, app.ui.databinding.ItemBinding.class},
            {R.layout.f7, app.ui.databinding.TabBinding.class},
            {R.layout.fbm, app.tab.weather.databinding.FbmBinding.class},
            {R.layout.fragment_page, app.tab.binding.FragmentPageBinding.class},
            {R.layout.fragment_web_embed, app.pipe.sense.databinding.OrderStore.class},
            {R.layout.fragment_web_toolbar, app.pipe.sense.databinding.FragmentWebToolbarBinding.class},
            {R.layout.gww, app.ui.binding.main.views.TabPagerBinding.class},
            {R.layout.i53, ui.binding.layouts.TextPanelBinding.class},
            {R.layout.io5, app.binding6.databinding.OverviewBinding.class},
            {R.layout.item_agreement, app.tab.binding.ItemAgreementBinding.class},
            {R.layout.j21, app.binding.layouts.ListLayoutBinding.class},
            {R.layout.kgp, app.ui.databinding.CityListViewBinding.class},
            {R.layout.kv8, app.binding.layout.views.CardHeaderBinding.class},
            {R.layout.kw7, app.tab.binding.ItemPolicyLinkBinding.class},
            {R.layout.layout_icon_label, app.databinding.layout2.TwoViewBindingBase.class},
            {R.layout.layout_tab_bar, app.databinding.layout2.LayoutBindingBase.class},
            {R.layout.lfu, app.widget.toolbar.binding.OrderStore.class},
            {R.layout.mbe, app.ui.databinding.main.MainActivityBinding.class},
            {R.layout.mvv, app.databinding3.databinding.FragmentMetricsBinding.class},
            {R.layout.nuj, app.binding.layout3.ImageTextLayoutBinding.class},
            {R.layout.nv1, app.ui.binding.main.views.ImageTextBinding.class},
            {R.layout.ope, app.databinding.layout.OpeLayoutBinding.class},
            {R.layout.oze, app.binding.layout.ViewBinding.class},
            {R.layout.paged_list, app.databinding.PagedListBinding.class},
            {R.layout.panel_layout, app.ui.layout.binding.PanelLayoutBinding.class},
            {R.layout.pif, app.databinding5.BannerLayoutBinding.class},
            {R.layout.pq, app.ui.detail.binding.PageLayoutBinding.class},
            {R.layout.privacy_dialog, app.tab.binding.PrivacyDialogBinding.class},
            {R.layout.progress_layout, app.ui.progress.binding.ProgressLayoutBinding.class},
            {R.layout.qck, app.databinding.main.impl.MainBinding.class},
            {R.layout.qp_, app.binding.FragmentWebBinding.class},
            {R.layout.r8v, app.baike.ui.binding.BaikeBinding.class},
            {R.layout.search_bar, app.ui.databinding.SearchBarBinding.class},
            {R.layout.splash, app.tab.binding.SplashBinding.class},
            {R.layout.state_layout, app.tab.binding.StateLayoutBinding.class},
            {R.layout.tmi, app.databinding.layout.TmiLayoutBinding.class},
            {R.layout.ue8, app.databinding3.databinding.ItemMetricBinding.class},
            {R.layout.uo3, app.binding.layout3.TwoButtonLayoutBinding.class},
            {R.layout.v4j, app.ui.databinding.CityListBinding.class},
            {R.layout.vg7, ui.binding.layout.ProgressBinding.class},
            {R.layout.vi8, ui.binding.layouts.ImageTextBinding.class},
            {R.layout.web_dialog, app.tab.binding.WebDialogBinding.class},
            {R.layout.web_progress, app.browser.core.web.databinding.WebProgressBinding.class},
            {R.layout.wpg, app.binding6.databinding.SummaryItemBinding.class},
            {R.layout.wr5, app.binding6.databinding.ItemBinding.class},
        };
        // the tab bar's view asks for a FragmentActivity; the tab and navigation views for a Material theme
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        AppCompatActivity host = controller.setup().get();
        for (Object[] layout : layouts) {
            String name = host.getResources().getResourceEntryName((Integer) layout[0]);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host), (Integer) layout[0], new FrameLayout(host), false);
            assertTrue(name, ((Class<?>) layout[1]).isInstance(binding));
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }
}
