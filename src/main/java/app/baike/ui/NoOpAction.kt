/*
 * A function object that does nothing, used as a default callback.
 */
package app.baike.ui

object NoOpAction: () -> Unit {
    override fun invoke() {}

}
