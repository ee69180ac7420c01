/*
 * Builds a set of push channels, one per channel type, plus an enabled flag that
 * PushChannelManager hands to the chosen channel.
 */
package app.push.channel

class ChannelRegistry private constructor() {
    val channels: MutableList<PushChannel> = mutableListOf()
    var enabled: Boolean = false

    class Builder {
        private val registry = ChannelRegistry()

        fun addChannel(channel: PushChannel) = apply {
            // The first channel added for a type wins; later channels of the same type are
            // dropped.
            if (registry.channels.none { it.channel == channel.channel }) {
                registry.channels.add(channel)
            }
        }

        fun setEnabled(value: Boolean) = apply { registry.enabled = value }

        fun build(): ChannelRegistry = registry
    }
}
