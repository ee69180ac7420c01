package app.diagnostics.info2

object ToCharSequenceFn : (String) -> CharSequence {
    /**
     * A function that returns the provided string as a CharSequence.
     *
     * @param text The string to be returned as CharSequence.
     * @return CharSequence representation of the input string.
     */
    override fun invoke(text: String): CharSequence {
        return text
    }
}
