/*
 * Carries a page URL and copies it into a WebFragment.
 */
package app.web.viewmodel

data class UrlArgs(
    var url: String
) {
    fun applyTo(fragment: WebFragment) {
        fragment.url = url
    }
}
