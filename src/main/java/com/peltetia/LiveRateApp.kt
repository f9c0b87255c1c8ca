/*
 * Application class Hilt roots its app-wide component on, one per process.
 */
package com.peltetia

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class LiveRateApp : Hilt_LiveRateApp()
