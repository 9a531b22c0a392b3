/*
 * On every widget update, the layout built by WidgetFactory.buildWidget is applied to all given
 * widget ids at once, so every instance shows the same content.
 */
package ru.rutapp.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.download.WidgetFactory

/** The home-screen widget: WidgetFactory builds its shortcuts and newest files. */
class DownloadWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetManager.updateAppWidget(appWidgetIds, WidgetFactory.buildWidget(context))
    }
}
