package app.config.model

/** Gives the wire name of a field marked with [app.ads.config.Alias]: the alias itself; an empty alias gives none. */
class ChainedResolver private constructor() {
    fun resolve(alias: String): String? = alias.ifEmpty { null }

    companion object {
        @JvmStatic
        val instance: ChainedResolver by lazy { ChainedResolver() }
    }
}
