package app.databinding.second

import app.cache.hub.ChannelHubImpl
import app.lifecycle.events.ChannelHubApi

/** The channel hub's delegate that the app installs at its start: the hub's own implementation. */
class SessionManager : ChannelHubApi by ChannelHubImpl()
