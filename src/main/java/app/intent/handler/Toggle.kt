package app.intent.handler

/**
 * A set of boolean toggle states.
 */
interface Toggle {

    fun isAllowed(): Boolean

    fun isVisible(): Boolean

    fun isActive(): Boolean

    fun isLocked(): Boolean

    /**
     * Lazily created shared toggle instances.
     */
    companion object Toggles {

        /**
         * Returns a toggle whose states are all false
         */
        val disabled: Toggle by lazy {
            DisabledToggle()
        }

        /**
         * Returns a toggle whose states are all true
         */
        val enabled: Toggle by lazy {
            EnabledToggle()
        }

    }

    /**
     * A toggle that reports false for every state
     */
    class DisabledToggle : Toggle {

        override fun isAllowed(): Boolean {
            return false
        }

        override fun isVisible(): Boolean {
            return false
        }

        override fun isActive(): Boolean {
            return false
        }

        override fun isLocked(): Boolean {
            return false
        }
    }

    /**
     * A toggle that reports true for every state
     */
    class EnabledToggle : Toggle {

        override fun isAllowed(): Boolean {
            return true
        }

        override fun isVisible(): Boolean {
            return true
        }

        override fun isActive(): Boolean {
            return true
        }

        override fun isLocked(): Boolean {
            return true
        }

    }

}
