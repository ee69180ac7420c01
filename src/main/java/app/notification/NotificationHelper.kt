/*
 * Posts one ongoing, high-priority notification whose custom collapsed layout, expanded layout and
 * full-screen intent all open the caller's Intent. show clears the app's existing notifications,
 * creates a silent high-importance channel, builds the notification and posts it. The
 * NotificationManager is looked up once and cached in this object. Below Android O, show does
 * nothing.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.text.crypto.StringDecoder
import com.ljs.qsztq.R
import com.text.cipher.util.TextDecoder

object NotificationHelper {
    /**
     * Cached after the first successful lookup. It stays null, and the lookup is retried on the
     * next call, if the cast to NotificationManager fails.
     */
    private var notificationManager: NotificationManager? = null

    fun show(context: Context, title: String?, content: String?, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removes every notification this app has posted, so only the one posted by this call
            // remains.
            cancelAll(context)
            val channel = NotificationChannel(StringDecoder.decode(byteArrayOf(), 186), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            // From Android O on, channel settings override the builder's sound, so clearing the
            // sound here keeps the notification silent.
            channel.setSound(null, null)
            getNotificationManager(context)?.createNotificationChannel(channel)
            val notification = buildNotification(context, title, content, intent)
            // The fixed id 1 means repeated calls replace the same notification instead of
            // stacking new ones.
            getNotificationManager(context)?.notify(1, notification)
        }

    }

    private fun buildNotification(
        context: Context,
        title: String?,
        content: String?,
        intent: Intent
    ): Notification {
        // FLAG_IMMUTABLE is required when targeting Android 12 and later. FLAG_UPDATE_CURRENT
        // makes a later call with an equal intent reuse this PendingIntent but replace its extras.
        // The one PendingIntent is shared by both layouts and the full-screen intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return with(NotificationCompat.Builder(context, StringDecoder.decode(byteArrayOf(), 150))) {
            setCustomBigContentView(buildBigView(context, pendingIntent))
            setOngoing(true)
            setCustomContentView(buildSmallView(context, pendingIntent))
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setContentInfo(context.getString(R.string.app_name))
            setSmallIcon(R.mipmap.ic_launcher)
            setSound(null)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            // Passing true marks the notification as high priority, so the system may launch the
            // intent directly rather than only show a heads-up.
            setFullScreenIntent(pendingIntent, true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setCategory(TextDecoder.decode(byteArrayOf(), 74))
        }.build()

    }

    private fun getNotificationManager(context: Context): NotificationManager? {
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(StringDecoder.decode(byteArrayOf(), 92)) as? NotificationManager
        }
        return notificationManager
    }

    private fun cancelAll(context: Context) {
        getNotificationManager(context)?.cancelAll()
    }

    private fun buildSmallView(
        context: Context,
        pendingIntent: PendingIntent
    ): RemoteViews {
        val layout = RemoteViews(context.packageName, R.layout.ayw)
        // Only the view with id nlp in this layout responds to taps.
        layout.setOnClickPendingIntent(R.id.nlp, pendingIntent)
        return layout
    }

    private fun buildBigView(
        context: Context,
        pendingIntent: PendingIntent
    ): RemoteViews {
        val layout = RemoteViews(context.packageName, R.layout.l74)
        layout.setOnClickPendingIntent(R.id.nlp, pendingIntent)
        return layout
    }
}
