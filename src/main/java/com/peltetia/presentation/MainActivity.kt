/*
 * Runs the app's Compose UI in one activity. Before creation it wraps the base context in the
 * language saved under "app_language". On creation it turns on edge-to-edge drawing, asks for
 * notification permission on Android 13 and later, sets the status bar color and icons, and
 * renders MainScreen inside LiveRateTheme.
 */
package com.peltetia.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.peltetia.data.local.TokenManager
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.ui.theme.LiveRateTheme
import com.peltetia.utils.LocaleManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    
    /**
     * Hilt sets this during creation; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tokenManager: TokenManager
    
    // Permission request launcher for Android 13+ Notification Permission
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Either outcome is only logged; nothing else in the activity changes on grant or
            // denial.
            Log.d("MainActivity", "Notification permission granted")
        } else {
            Log.w("MainActivity", "Notification permission denied")
        }
    }
    
    override fun attachBaseContext(newBase: Context) {
        // Apply saved language before activity is created
        val prefs = newBase.getSharedPreferences("language_prefs", Context.MODE_PRIVATE)
        // getString may return null, so the elvis falls back to the "en" language code.
        val savedLanguage = prefs.getString("app_language", "en") ?: "en"
        Log.d("MainActivity", "attachBaseContext: Applying language: $savedLanguage")
        // The locale is applied here so that resources resolve through the localized context
        // attached on the next line.
        val context = LocaleManager.setLocale(newBase, savedLanguage)
        super.attachBaseContext(context)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge for status bar area
        enableEdgeToEdge()

        // Request notification permission for Android 13+ (API 33+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Prompts only when the permission is not already granted. The launcher was registered
            // at construction, which must happen before the activity starts.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Set status bar color to the app's primary color
        window.statusBarColor = AppColors.primary.toArgb()
        
        // Make status bar icons white
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        // Content is set last, after the window and status bar are configured.
        setContent {
            LiveRateTheme {
                MainScreen()
            }
        }
    }
}
