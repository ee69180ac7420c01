package app.diagnostics.info2

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.AdCodeConfig
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.ads.config.ItemData
import app.ads.config.ItemGroup
import app.ads.config.MessageConfig
import app.cache.dao.CacheStore
import app.cache.dao.keys.KeyProvider
import app.cache.util.SdkManager
import app.cache.util.databinding.PageBinding
import app.config.model.ConfigBundle
import app.config.model.SettingsStore
import app.util.strings.TextDecoder
import com.strings.codec.util.StringDecoder
import kotlinx.coroutines.rx3.await
import kotlin.math.abs

class BaseFragment : RecyclerListFragment() {

    private lateinit var binding10: PageBinding

    override val recyclerView: RecyclerView
        get() {
            val recyclerView = binding10.recyclerView
            return recyclerView
        }

    override suspend fun loadItems(): ArrayList<RecyclerListFragment.ListItem> {
        val list = ArrayList<RecyclerListFragment.ListItem>(16)
        list.insertItem(DelayedPart())
        list.insertItem(BracketPart())
        list.insertItem(TypePart())
        list.insertItem(CountPart())
        list.insertItem(BracesPart())
        list.insertItem(NamePart())
        list.insertItem(CountMapPart())
        list.insertItem(NestedPart())
        list.insertItem(ReferencePart())
        list.insertItem(DetailPart())
        list.insertItem(FieldPart())
        list.insertItem(IdPart())
        list.insertItem(TagPart())
        list.insertItem(LocationPart())
        return list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding10.setTitle(TextDecoder.decode(byteArrayOf(), 235))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        val binding = PageBinding.inflate(inflater, parent, false)
        binding10 = binding
        return binding10
    }

    companion object {
        @JvmStatic
        fun newInstance(): BaseFragment {
            val args = Bundle()
            val fragment = BaseFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        private fun joinToText(items: List<ItemData.SessionEntry>?): String {
            if (items == null) {
                return StringDecoder.decode(byteArrayOf(), 79)
            }
            if (items.isEmpty()) {
                return ""
            }
            return items.joinToString(transform = { entry -> entry.toString() })
        }
    }

    /** List entry whose text is built from one part of the current config. */
    abstract class FormatPart<F>(label: CharSequence) :
        RecyclerListFragment.LazyListItem(label) {
        abstract suspend fun renderValue(config: ConfigBundle, value: F): CharSequence

        abstract fun selectValue(config: ConfigBundle): F?

        override suspend fun loadText(): CharSequence {
            val config = SettingsStore.getCurrentConfig()
                ?: return TextDecoder.decode(byteArrayOf(), 69)
            val value = selectValue(config)
                ?: return TextDecoder.decode(byteArrayOf(), 120)
            return renderValue(config, value)
        }
    }

    abstract class ObjectPart(label: CharSequence) : FormatPart<ItemData>(label) {
        override fun selectValue(config: ConfigBundle): ItemData? {
            val data = config.extraConfig
            return data
        }
    }

    class DelayedPart : ObjectPart(StringDecoder.decode(byteArrayOf(), 105)) {
        private suspend fun awaitLabel(delay: Long, key: String): String {
            val lastSeen = SdkManager.fetchLastSeen().map { s ->
                formatDelay(delay, key, s)
            }.await()
            return lastSeen
        }

        private fun formatDelay(interval: Long, key: String, epochMillis: Long): String {
            var status = StringDecoder.decode(byteArrayOf(), 82)
            if (interval > 0) {
                val current = System.currentTimeMillis()
                val diffSeconds = abs(current - epochMillis) / 1000
                if (diffSeconds < interval) {
                    status = TextDecoder.decode(byteArrayOf(), 54)
                }
            }
            val intervalText =
                if (interval != -1L) interval.toString() else TextDecoder.decode(
                    byteArrayOf(),
                    93
                )
            return key + TextDecoder.decode(byteArrayOf(), 30) + intervalText + TextDecoder.decode(
                byteArrayOf(),
                181
            ) + status
        }

        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val first = awaitLabel(value.delay1, TextDecoder.decode(byteArrayOf(), 228))
            val second = awaitLabel(value.delay2, StringDecoder.decode(byteArrayOf(), 222))
            val third = awaitLabel(value.delay3, TextDecoder.decode(byteArrayOf(), 146))
            val fourth = awaitLabel(value.delay4, StringDecoder.decode(byteArrayOf(), 156))
            val fifth = awaitLabel(value.delay5, TextDecoder.decode(byteArrayOf(), 75))
            val sixth = awaitLabel(value.delay6, StringDecoder.decode(byteArrayOf(), 132))
            val rendered = first + TextDecoder.decode(byteArrayOf(), 145) + second + StringDecoder.decode(
                byteArrayOf(),
                163
            ) + third + StringDecoder.decode(byteArrayOf(), 32) + fourth + StringDecoder.decode(
                byteArrayOf(),
                235
            ) + fifth + StringDecoder.decode(byteArrayOf(), 188) + sixth
            return rendered
        }
    }

    class BracketPart : FormatPart<AdConfig>(TextDecoder.decode(byteArrayOf(), 244)) {
        override suspend fun renderValue(config: ConfigBundle, value: AdConfig): CharSequence {
            return value.toString() + StringDecoder.decode(
                byteArrayOf(),
                82
            ) + value.isUseNewsAd() + "]"
        }

        override fun selectValue(config: ConfigBundle): AdConfig? {
            val extra = config.msgConfig
            return extra
        }
    }

    class TypePart : FormatPart<AdConfig2>(StringDecoder.decode(byteArrayOf(), 2)) {
        override suspend fun renderValue(config: ConfigBundle, value: AdConfig2): CharSequence {
            val sb = StringBuilder()
                .append(TextDecoder.decode(byteArrayOf(), 69))
            val builder = sb
                .append(value.tab1?.type)
                .append(StringDecoder.decode(byteArrayOf(), 79))
                .append(value.tab2?.type)
                .append(TextDecoder.decode(byteArrayOf(), 131))
                .append(value.tab3?.type)
                .append(TextDecoder.decode(byteArrayOf(), 102))
                .append(value.tab4?.type)
                .append('}')
            val result = builder.toString()
            return result
        }

        override fun selectValue(config: ConfigBundle): AdConfig2? {
            val msg = config.selectableMap
            return msg
        }
    }

    class CountPart : FormatPart<ItemGroup>(StringDecoder.decode(byteArrayOf(), 161)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemGroup): CharSequence {
            val entries = value.entries
            val size = if (entries != null) entries.size else 0
            return StringDecoder.decode(byteArrayOf(), 41) + size
        }

        override fun selectValue(config: ConfigBundle): ItemGroup? {
            val selectable = config.itemGroup
            return selectable
        }
    }

    class BracesPart : FormatPart<AdCodeConfig>(StringDecoder.decode(byteArrayOf(), 52)) {
        override suspend fun renderValue(config: ConfigBundle, value: AdCodeConfig): CharSequence {
            return "{" + value + "}"
        }

        override fun selectValue(config: ConfigBundle): AdCodeConfig? {
            val group = config.novConfig
            return group
        }
    }

    class NamePart : ObjectPart(StringDecoder.decode(byteArrayOf(), 153)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val name = value.key
            val text = value.value
            val result = StringDecoder.decode(byteArrayOf(), 229) + name + StringDecoder.decode(
                byteArrayOf(),
                182
            ) + text + StringDecoder.decode(byteArrayOf(), 74) + value.type
            return result
        }
    }

    class CountMapPart : FormatPart<List<MessageConfig>>(StringDecoder.decode(byteArrayOf(), 197)) {
        override suspend fun renderValue(config: ConfigBundle, value: List<MessageConfig>): CharSequence {
            val list = value
            if (list.isNullOrEmpty()) {
                val empty = TextDecoder.decode(byteArrayOf(), 237)
                return empty
            }
            val counts = ArrayMap<String, Int>(4)
            for (entry in list) {
                val key = entry.getMsgType()
                val current = counts[key]
                val updated = (if (current != null) current else 0) + 1
                counts[key] = updated
            }
            val details = StringBuilder()
            for ((key, count) in counts) {
                if (details.length > 0) {
                    details.append(StringDecoder.decode(byteArrayOf(), 143))
                }
                details.append(key)
                    .append(TextDecoder.decode(byteArrayOf(), 186))
                    .append(count)
            }
            val total = list.size
            val text =
                TextDecoder.decode(byteArrayOf(), 150) + total + StringDecoder.decode(
                    byteArrayOf(),
                    161
                ) + details + "}"
            return text
        }

        override fun selectValue(config: ConfigBundle): List<MessageConfig>? {
            val messages = config.winMessages
            return messages
        }
    }

    class NestedPart : ObjectPart(TextDecoder.decode(byteArrayOf(), 135)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val nestedValue = value.nestedValue
            val nestedCount = CacheStore.rxApi.getInt(KeyProvider.nestedCountKey()).await()
            val entries = value.nestedEntries
            val joined = if (entries != null) joinToText(entries) else null
            val rendered =
                TextDecoder.decode(byteArrayOf(), 228) + joined + StringDecoder.decode(
                    byteArrayOf(),
                    154
                ) + nestedCount + "(" + nestedValue + ")"
            return rendered
        }
    }

    class ReferencePart : ObjectPart(StringDecoder.decode(byteArrayOf(), 219)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val entries = value.referenceEntries
            val joined = if (entries != null) joinToText(entries) else null
            val refCount = CacheStore.rxApi.getInt(KeyProvider.referenceCountKey()).await()
            val targetValue = value.targetValue
            val rendered =
                TextDecoder.decode(byteArrayOf(), 22) + value.referenceName + StringDecoder.decode(
                    byteArrayOf(),
                    196
                ) + joined + TextDecoder.decode(byteArrayOf(), 251) + refCount +
                        "(" + targetValue + TextDecoder.decode(byteArrayOf(), 79)
            return rendered
        }
    }

    class DetailPart : ObjectPart(TextDecoder.decode(byteArrayOf(), 182)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val detailValue = value.detailValue
            val detailCount = CacheStore.rxApi.getInt(KeyProvider.detailCountKey()).await()
            val detailEntryTag = value.detailTag
            val metaLabel = value.key
            val metaEntryTag = value.value
            val metaNote = value.metaNote
            val entries = value.detailEntries
            val joined = if (entries != null) joinToText(entries) else null
            val rendered =
                TextDecoder.decode(byteArrayOf(), 127) + value.detailLabel + StringDecoder.decode(
                    byteArrayOf(),
                    163
                ) + detailEntryTag + TextDecoder.decode(byteArrayOf(), 55) + joined + TextDecoder.decode(
                    byteArrayOf(),
                    141
                ) + detailCount +
                        "(" + detailValue + StringDecoder.decode(byteArrayOf(), 80) + metaLabel +
                        TextDecoder.decode(byteArrayOf(), 222) + metaNote + TextDecoder.decode(byteArrayOf(), 178) + metaEntryTag
            return rendered
        }
    }

    class IdPart : ObjectPart(TextDecoder.decode(byteArrayOf(), 8)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val entries = value.identityEntries
            val joined = if (entries != null) joinToText(entries) else null
            val idCount = CacheStore.rxApi.getInt(KeyProvider.identityCountKey()).await()
            val rendered =
                StringDecoder.decode(byteArrayOf(), 118) + value.identityType + TextDecoder.decode(
                    byteArrayOf(),
                    224
                ) + joined + StringDecoder.decode(
                    byteArrayOf(),
                    78
                ) + idCount + TextDecoder.decode(byteArrayOf(), 210)
            return rendered
        }
    }

    class FieldPart : ObjectPart(StringDecoder.decode(byteArrayOf(), 72)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val entries = value.dataEntries
            val joined = if (entries != null) joinToText(entries) else null
            val dataName = value.dataName
            val nameCount = CacheStore.rxApi.getInt(KeyProvider.dataNameCountKey()).await()
            val valueCount = CacheStore.rxApi.getInt(KeyProvider.dataValueCountKey(), 0).await()
            val rendered =
                TextDecoder.decode(byteArrayOf(), 230) + value.dataStart + TextDecoder.decode(
                    byteArrayOf(),
                    244
                ) + value.dataEnd + TextDecoder.decode(byteArrayOf(), 184) + joined +
                        TextDecoder.decode(byteArrayOf(), 236) + dataName + TextDecoder.decode(byteArrayOf(), 215) + valueCount +
                        TextDecoder.decode(byteArrayOf(), 15) + nameCount + TextDecoder.decode(byteArrayOf(), 11)
            return rendered
        }
    }

    class TagPart : ObjectPart(TextDecoder.decode(byteArrayOf(), 114)) {
        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val entries = value.labelEntries
            val joined = if (entries != null) joinToText(entries) else null
            val entryCount = value.labelCount
            val rendered =
                StringDecoder.decode(byteArrayOf(), 229) + entryCount + TextDecoder.decode(
                    byteArrayOf(),
                    31
                ) + joined + "}"
            return rendered
        }
    }

    class LocationPart : ObjectPart(StringDecoder.decode(byteArrayOf(), 86)) {

        override suspend fun renderValue(config: ConfigBundle, value: ItemData): CharSequence {
            val control = config.wkControl
            val packages = control?.packages
            val joinedPackages = packages?.joinToString(transform = { packageName -> packageName })
            val rendered =
                StringBuilder()
                    .append(TextDecoder.decode(byteArrayOf(), 90))
                    .append(control?.interval)
                    .append(TextDecoder.decode(byteArrayOf(), 158))
                    .append(joinedPackages)
                    .append(']')
                    .toString()
            return rendered
        }
    }
}
