/*
 * Classifies and queries a list of ResourceInfo records by one of three fields, chosen by an
 * integer code. valueAt maps a field code to the type, path or name, and the lookup and collection
 * methods all read through it. Each has...Match method finds the first item whose chosen field
 * equals a label, then tests that item's type against strings returned by a decode call. When no
 * item matches, the method returns false. The collection results keep first-seen order without
 * duplicates.
 */
package app.filter

import app.text.crypto.StringDecoder
import com.guard.strings.runtime.StringCipher

data class ItemFilter(
    val items: List<ResourceInfo>
) {

    /**
     * These are the field codes that valueAt accepts; any other number falls back to the name, so
     * NAME_FIELD is never checked explicitly.
     */
    companion object {
        const val TYPE_FIELD = 1
        const val VALUE_FIELD = 2
        const val NAME_FIELD = 0
    }

    fun isPrimaryItem(item: ResourceInfo): Boolean {
        return isPrimaryName(item.type)
    }

    fun isFifthItem(item: ResourceInfo): Boolean {
        return isFifthName(item.type)
    }

    fun isQuaternaryItem(item: ResourceInfo): Boolean {
        return isQuaternaryName(item.type)
    }

    /**
     * linkedSetOf drops repeats while keeping first appearance, so types [a, b, a] give [a, b]; an
     * empty items list gives an empty result.
     */
    fun distinctValues(field: Int): List<String> {
        val result = linkedSetOf<String>()
        for (item in items) {
            result.add(valueAt(item, field))
        }
        return result.toList()
    }

    /**
     * Filters on one field and gathers another; selecting on TYPE_FIELD and outputting NAME_FIELD
     * lists the unique names of items of that type.
     */
    fun collectValues(label: String, selectField: Int, outputField: Int): List<String> {
        val result = linkedSetOf<String>()
        for (item in items) {
            if (valueAt(item, selectField) == label) {
                result.add(valueAt(item, outputField))
            }
        }
        return result.toList()
    }

    /**
     * Only the first item matching label is tested, so a later matching item of a secondary type
     * is ignored.
     */
    fun hasSecondaryMatch(label: String, field: Int): Boolean {
        val item = findItem(label, field)
        return item?.let(::isSecondaryItem) ?: false
    }

    fun hasQuaternaryMatch(label: String, field: Int): Boolean {
        val item = findItem(label, field)
        return item?.let(::isQuaternaryItem) ?: false
    }

    fun hasTertiaryMatch(label: String, field: Int): Boolean {
        val item = findItem(label, field)
        return item?.let(::isTertiaryItem) ?: false
    }

    fun hasFifthMatch(label: String, field: Int): Boolean {
        val item = findItem(label, field)
        return item?.let(::isFifthItem) ?: false
    }

    /** Returns the item's type, path or name, selected by [field]; any unknown field yields the name. */
    fun valueAt(item: ResourceInfo, field: Int): String {
        return when (field) {
            TYPE_FIELD -> item.type
            VALUE_FIELD -> item.path
            else -> item.name
        }
    }

    fun hasPrimaryMatch(label: String, field: Int): Boolean {
        val item = findItem(label, field)
        return item?.let(::isPrimaryItem) ?: false
    }

    fun isSecondaryItem(item: ResourceInfo): Boolean {
        return isSecondaryName(item.type)
    }

    fun isTertiaryItem(item: ResourceInfo): Boolean {
        return isTertiaryName(item.type)
    }

    /**
     * Linear scan that returns the first hit in list order, or null when nothing matches or items
     * is empty.
     */
    fun findItem(label: String, field: Int): ResourceInfo? {
        for (item in items) {
            if (valueAt(item, field) == label) {
                return item
            }
        }
        return null
    }

    /**
     * The comparison value comes from StringCipher.decode and is computed again on every call.
     */
    fun isPrimaryName(type: String): Boolean {
        return type == StringCipher.decode(byteArrayOf(), 183)
    }

    fun isSecondaryName(type: String): Boolean {
        // Either of the two decoded values makes the type secondary.
        return type == StringCipher.decode(byteArrayOf(), 197) || type == StringCipher.decode(byteArrayOf(), 56)
    }

    fun isTertiaryName(type: String): Boolean {
        return type == StringCipher.decode(byteArrayOf(), 235)
    }

    fun isQuaternaryName(type: String): Boolean {
        return type == StringCipher.decode(byteArrayOf(), 212)
    }

    fun isFifthName(type: String): Boolean {
        // Uses StringDecoder rather than StringCipher, unlike the other four name checks.
        return type == StringDecoder.decode(byteArrayOf(), 210)
    }
}
