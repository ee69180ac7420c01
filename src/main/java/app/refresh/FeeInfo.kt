package app.refresh

import app.cache.dao.KvPreferences

/** The fee switch of the diagnostics settings page, kept in the app's preferences. */
object FeeInfo {
    private const val KEY = "fee_selected"

    var feeSelected: Boolean
        get() = KvPreferences.getBoolean(KEY)
        set(value) {
            KvPreferences.putBoolean(KEY, value)
        }
}
