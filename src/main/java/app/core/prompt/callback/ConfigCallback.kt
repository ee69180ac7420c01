package app.core.prompt.callback

import app.lifecycle.events.ChannelListener

/** A channel listener for a prompt; subclasses take the events they wait for. */
open class ConfigCallback : ChannelListener
