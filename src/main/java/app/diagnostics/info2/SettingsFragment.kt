/*
 * Builds a diagnostics-style settings screen with a checkbox tied to a shared fee flag and a list
 * of three text rows that load lazily. createBinding inflates the layout and syncs the checkbox,
 * and recyclerView reads from that binding, so it must run first. Each row's text goes through
 * AsyncItem.loadText, which fetches the current config, picks a value with loadValue and passes
 * both to render. A missing config or value stops early with a fixed message. Views found by id
 * are cached until the view is destroyed.
 */
package app.diagnostics.info2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.ItemData
import app.cache.util.SdkManager
import app.config.model.ConfigBundle
import app.config.model.SettingsStore
import app.diagnostics.databinding.SettingsBinding
import app.lease.LeaseManager
import app.refresh.FeeInfo
import app.text.crypto.StringDecoder
import com.textguard.core.util.Strings
import java.text.SimpleDateFormat
import java.util.Date

class SettingsFragment : RecyclerListFragment() {

    /**
     * Assigned only in createBinding; reading recyclerView or calling bindCheckBox before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding14: SettingsBinding

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment().apply {
            arguments = Bundle()
        }
    }

    private fun onCheckChanged(button: CompoundButton, isChecked: Boolean) {
        // Writes straight through to the shared FeeInfo flag; nothing here saves it elsewhere.
        FeeInfo.feeSelected = isChecked
    }

    private fun bindCheckBox() {
        binding14.feeCheckbox.isChecked = FeeInfo.feeSelected
        // The checked state is set before the listener is attached, so the initial sync does not
        // call onCheckChanged.
        binding14.feeCheckbox.setOnCheckedChangeListener { button, isChecked -> onCheckChanged(button, isChecked) }
    }

    override val recyclerView: RecyclerView
        get() = binding14.recyclerView

    override suspend fun loadItems(): ArrayList<RecyclerListFragment.ListItem> {
        // Capacity 2 is only an initial size; the list grows to hold the three rows, which keep
        // this insertion order.
        val items = ArrayList<RecyclerListFragment.ListItem>(2)
        items.insertItem(VersionItem())
        items.insertItem(PlainTextItem())
        items.insertItem(DateItem())
        return items
    }

    override fun createBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?): androidx.databinding.ViewDataBinding? {
        binding14 = SettingsBinding.inflate(inflater, container, false)
        bindCheckBox()
        return binding14
    }

    override fun clearViewCache() {
        // Run after super.onDestroyView so views from an old hierarchy are not returned once the
        // view is recreated.
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getViewById(id: Int): View? {
        var view = viewCache[id]
        // On a cache miss it searches the current root; when there is no root or no match it
        // returns null without caching, so a later call tries again.
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    class PlainTextItem : ItemBase(Strings.decode(byteArrayOf(), 151)) {
        override suspend fun render(config: ConfigBundle, value: ItemData): CharSequence {
            return value.text + ""
        }
    }

    class DateItem : ItemBase(Strings.decode(byteArrayOf(), 239)) {
        override suspend fun render(config: ConfigBundle, value: ItemData): CharSequence {
            // Ignores config and value; the text comes only from the LeaseManager trial record.
            val record = LeaseManager.getInstance().getTrialRecord()
            return (record?.toString()).toString()
        }

        fun formatDate(timestamp: Long): String {
            val formatter = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 245))
            return formatter.format(Date(timestamp))
        }
    }

    class VersionItem : ItemBase(StringDecoder.decode(byteArrayOf(), 19)) {
        override suspend fun render(config: ConfigBundle, value: ItemData): CharSequence {
            // Renders "true" or "false" from SdkManager.isInitialized.
            return SdkManager.isInitialized().toString()
        }
    }

    abstract class ItemBase(label: CharSequence) : AsyncItem<ItemData>(label) {
        override fun loadValue(config: ConfigBundle): ItemData {
            // Every ItemBase row uses config.extraConfig as its value; when that is null, loadText
            // returns its fallback text.
            return config.extraConfig
        }
    }

    abstract class AsyncItem<F>(label: CharSequence) : RecyclerListFragment.LazyListItem(label) {

        override suspend fun loadText(): CharSequence {
            // Checks run in order: no current config gives one message, and a null value gives
            // another; render runs only when both are present.
            val config = SettingsStore.getCurrentConfig() ?: return StringDecoder.decode(byteArrayOf(), 97)
            val value = loadValue(config) ?: return Strings.decode(byteArrayOf(), 109)
            return render(config, value)
        }

        abstract fun loadValue(config: ConfigBundle): F?

        abstract suspend fun render(config: ConfigBundle, value: F): CharSequence
    }
}
