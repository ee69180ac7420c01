/*
 * Builds a ChannelRegistry from two recording channels and a HeytapPushChannel. It then runs
 * PushChannelManager.init under two faked manufacturers to see which channel starts. Recorder
 * writes each call into a shared log as its channel type, followed by the debug flag or by
 * "permission". The log's order is therefore the order of the calls.
 */
package app.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.push.channel.ChannelRegistry
import app.push.channel.PushChannel
import app.push.channel.PushChannelManager
import app.push.heytap.HeytapPushChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** Vendor push: the channel of the device's vendor starts, with the registry's switch; others stay idle. */
@RunWith(RobolectricTestRunner::class)
class PushChannelManagerTest {
    private class Recorder(override val channel: ChannelType, val log: MutableList<String>) : PushChannel {
        override fun initialize(context: Context, debug: Boolean) {
            log.add("$channel $debug")
        }

        override fun requestNotificationPermission() {
            log.add("$channel permission")
        }
    }

    @Test
    fun theVendorsChannelStartsAndOthersFallBackToTheGenericOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val log = mutableListOf<String>()
        val registry = ChannelRegistry.Builder()
            .addChannel(Recorder(ChannelType.OPPO, log))
            .addChannel(HeytapPushChannel()) // a second OPPO channel is not added
            .addChannel(Recorder(ChannelType.OTHER, log))
            .setEnabled(true)
            .build()
        // Three channels were added but only two are kept. HeytapPushChannel has the same type as
        // the first Recorder, so it is dropped.
        assertEquals(2, registry.channels.size)

        // The manufacturer matches the first Recorder's type. The log shows init started that
        // channel with true, and requestPermission went to the same channel.
        ShadowBuild.setManufacturer("OPPO")
        PushChannelManager.init(registry, context)
        PushChannelManager.requestPermission()
        // With a manufacturer and brand that match no vendor channel, init starts the OTHER
        // channel instead.
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setBrand("google")
        PushChannelManager.init(registry, context)

        assertEquals(listOf("OPPO true", "OPPO permission", "OTHER true"), log)
    }
}
