package app.widget.api

import android.content.Context
import android.widget.RemoteViews
import app.widget.base.BaseWidgetProvider
import com.ljs.qsztq.R

/** A home-screen widget that shows one icon and opens what its click intent names. */
abstract class ClickableWidgetProvider : BaseWidgetProvider() {

    abstract fun getImageResId(): Int

    override fun buildRemoteViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.g1_widget_icon)
        views.setImageViewResource(R.id.g1_widget_image, getImageResId())
        createClickIntent(context)?.let { views.setOnClickPendingIntent(R.id.g1_widget_image, it) }
        return views
    }
}
