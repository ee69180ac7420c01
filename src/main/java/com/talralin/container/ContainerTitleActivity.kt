/*
 * Shows a routed screen whose layout has a toolbar and a content container, handing that
 * container's view id to the base class and copying every title change onto the toolbar.
 */
package com.talralin.container

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.tab.ui.binding.AppHost
import app.logging.WindowStyler
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.container.ContainerActivity
import com.ljs.app.R

@Route(path = "/open/activity/container_title")
class ContainerTitleActivity : ContainerActivity() {

    /**
     * Assigned only in restoreState, so getContainerId and both setTitle overrides throw if they
     * run before restoreState has.
     */
    private lateinit var binding: AppHost

    override fun restoreState(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_title)
        WindowStyler.setTransparentBars(window)
        binding.appBar.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun getContainerId(): Int {
        return binding.container.id
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.appBar.toolbar.title = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.appBar.toolbar.setTitle(titleId)
    }
}
