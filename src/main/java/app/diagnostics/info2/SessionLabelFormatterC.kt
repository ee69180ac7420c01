package app.diagnostics.info2

import app.ads.config.ItemData

object SessionLabelFormatterC : (ItemData.SessionEntry) -> CharSequence {
    /**
     * Formats an item's information into a readable string.
     *
     * @param item ItemData.SessionEntry The session entry containing item details.
     * @return CharSequence A formatted string with item label and value.
     */
    override fun invoke(item: ItemData.SessionEntry): CharSequence {
        return "${item.label}:${item.value}"
    }
}
