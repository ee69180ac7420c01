package app.nav.fragment

import app.chooser.MediaRequest

/**
 * Empty default for openStyledPage's configure block, leaving the request unchanged.
 */
internal val NoOpPageConfigurer: MediaRequest.() -> Unit = {}
