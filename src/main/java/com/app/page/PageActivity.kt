/*
 * Shows a single fragment chosen per activity. checkPermission calls resolveFragment, which takes
 * a Fragment stored in MemoryCache under a fixed key, or else instantiates the class named in this
 * activity's manifest meta-data. It reports false when neither gives a fragment. onCreate installs
 * the resolved fragment into containerId, or dismisses the activity when allowed is false.
 * fragment is assigned only inside resolveFragment, so nothing is shown unless checkPermission ran
 * before onCreate reaches the transaction. Toolbar navigation and system back both go through
 * goBack.
 */
package com.app.page

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.util5.LogFacade
import app.events2.SaveStateActivity
import app.cache.memory2.MemoryCache
import app.text.crypto.codec.strings.StringDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.codec.text.decode.TextDecoder
import com.ljs.main.R

@Route(path = "/base/page/container")
open class PageActivity : SaveStateActivity() {

    var fragment: Fragment? = null
        private set
    /**
     * Public and mutable. It must be set before onCreate commits the transaction to take effect.
     */
    var containerId: Int = android.R.id.content
    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState);
        val toolbar: Toolbar? = this.findViewById(R.id.p4p);
        // The toolbar is optional, so layouts without it still work.
        toolbar?.setNavigationOnClickListener { goBack() }

        // The callback is enabled from the start, so system back always pops a fragment or
        // finishes instead of taking the default behaviour.
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@PageActivity.goBack();
            }
        });

        if (!this.allowed) {
            this.dismissActivity()
        } else {
            this.fragment?.let { frag ->
                val fragmentManager = this.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(
                    this.containerId,
                    frag,
                    frag.javaClass.name
                )
                fragmentTransaction.commit()
            }
        }
    }

    // Takes the fragment from the memory cache, else creates the class named in the activity's meta-data.
    private fun resolveFragment() {
        MemoryCache.getOrCreateInstance()
        val cacheKey: String = TextDecoder.decode(byteArrayOf(), 250)
        val cacheObj: Any? = MemoryCache.getOrCreateInstance().get(cacheKey);
        var resolvedFragment : Fragment? =null;
        // A cached value that is not a Fragment is treated as a miss.
        if (cacheObj is Fragment) {
            resolvedFragment = cacheObj
        }

        if (resolvedFragment == null) {
            val tag: String = StringDecoder.decode(byteArrayOf(), 59);
            val begin_timestamp: Long = System.currentTimeMillis();

            // If the lookup fails, activityInfo is null and the meta-data path is skipped.
            val activityInfo: ActivityInfo? = try {
                packageManager.getActivityInfo(
                    ComponentName(this, javaClass),
                    PackageManager.GET_META_DATA
                );
            } catch (e: Exception) {
                null
            }
            val metaData = activityInfo?.metaData;
            val clzz_str = metaData?.getString(StringDecoder.decode(byteArrayOf(), 74))
            // A null or empty class name leaves resolvedFragment null.
            if (clzz_str != null && clzz_str.isNotEmpty()) {
                try {
                    val clzz = Class.forName(clzz_str);
                    if (clzz != null) {
                        // The class needs a public no-argument constructor. Any failure to load or
                        // construct it is swallowed and leaves resolvedFragment null.
                        val instance = clzz.getConstructor().newInstance()
                        if (instance is Fragment) {
                            resolvedFragment = instance;
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Only the fallback path is timed, and the time is logged whether or not a fragment
            // was created. A start of 1000 ms and an end of 1012 ms gives 12.
            val cost_time: Long = System.currentTimeMillis() - begin_timestamp;
            val logger = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 7));
            logger.info("[" + tag + StringDecoder.decode(byteArrayOf(), 236) + cost_time + TextDecoder.decode(byteArrayOf(), 3));
        }

        // A null result overwrites any earlier fragment.
        this.fragment = resolvedFragment;
    }

    override fun initViews() {
    }
    /**
     * Resolves the fragment as a side effect. It returns false only when no fragment was found.
     */
    override fun checkPermission(): Boolean {
            var result = true;
            this.resolveFragment();
            if (this.fragment == null) {
                result = false;
            }
            return result;
        }

    /**
     * Pops one back-stack entry if there is any, otherwise finishes the activity.
     */
    private fun goBack() {
        if (this.supportFragmentManager.backStackEntryCount > 0) {
            this.supportFragmentManager.popBackStack();
        } else {
            this.finish();
        }
    }

    companion object {
        @JvmField
        val routeTag: String = TextDecoder.decode(byteArrayOf(), 59);
        @JvmField
        val pageTag: String = TextDecoder.decode(byteArrayOf(), 217);
    }
}
