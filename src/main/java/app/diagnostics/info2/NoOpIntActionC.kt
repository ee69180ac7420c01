package app.diagnostics.info2

object NoOpIntActionC : (Int) -> Unit {
    override fun invoke(value: Int) {
        onIntValue(value)
    }

    /**
     * A no-op function for integer actions.
     *
     * @param value The integer value.
     */
    fun onIntValue(value: Int): Unit {
        // Do nothing
    }
}
