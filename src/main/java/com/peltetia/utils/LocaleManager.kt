package com.peltetia.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleManager {
    /** Returns a context whose resources use [languageCode]. */
    fun setLocale(context: Context, languageCode: String): Context {
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** Recreates the running activity so that it attaches again with the saved language. */
    fun applyLocale(activity: Activity, languageCode: String) {
        Locale.setDefault(Locale(languageCode))
        activity.recreate()
    }
}
