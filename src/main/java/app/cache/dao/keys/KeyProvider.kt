package app.cache.dao.keys

/** Keys of the counters kept in the key-value cache for the entry lists of the account config's extra block. */
object KeyProvider {
    fun nestedCountKey(): String = "nested_count"

    fun referenceCountKey(): String = "reference_count"

    fun detailCountKey(): String = "detail_count"

    fun identityCountKey(): String = "identity_count"

    fun dataNameCountKey(): String = "data_name_count"

    fun dataValueCountKey(): String = "data_value_count"
}
