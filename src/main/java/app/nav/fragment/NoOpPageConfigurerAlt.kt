package app.nav.fragment

import app.chooser.MediaRequest

/**
 * Empty default for openPageConfigured's configure block; the request starts as filled.
 */
internal val NoOpPageConfigurerAlt: MediaRequest.() -> Unit = {}
