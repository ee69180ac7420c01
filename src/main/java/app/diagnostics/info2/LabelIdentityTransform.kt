/*
 * Passes each string through unchanged, as a String-to-CharSequence function.
 */
package app.diagnostics.info2

object LabelIdentityTransform : (String) -> CharSequence {
    override fun invoke(p1: String): CharSequence {
        return p1
    }
}
