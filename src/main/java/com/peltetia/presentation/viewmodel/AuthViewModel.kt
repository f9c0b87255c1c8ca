/*
 * Backs the sign-in screens: it stores the chosen language code in private SharedPreferences and
 * runs registration and login on viewModelScope. Each result reaches the caller as a success flag
 * and a message through a callback. After a login the server accepts, the stored push token is
 * sent before the callback runs.
 */
package com.peltetia.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.model.ApiResponse
import com.peltetia.data.repository.AuthRepository
import com.peltetia.data.repository.PushNotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepository: AuthRepository,
    private val pushNotificationRepository: PushNotificationRepository
) : ViewModel() {
    /**
     * The file name "language_prefs" and key "app_language" must match what the reader uses, or
     * the saved language is not found.
     */
    private val languagePrefs = context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE)

    /** Written where MainActivity.attachBaseContext reads it. */
    fun saveLanguage(code: String) = languagePrefs.edit().putString("app_language", code).apply()

    /**
     * True once any code has been saved, even an empty one.
     */
    fun hasSavedLanguage() = languagePrefs.contains("app_language")

    fun isLoggedIn() = authRepository.isLoggedIn()

    fun register(username: String, phone: String, email: String, password: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch { deliver(authRepository.register(username, phone, email, password), onResult) }
    }

    fun login(phone: String, password: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            val result = authRepository.login(phone, password)
            // sendPushToken suspends, so onResult runs only after the token has been sent.
            if (result.getOrNull()?.success == true) sendPushToken()
            deliver(result, onResult)
        }
    }

    suspend fun sendPushToken() = pushNotificationRepository.sendStoredToken()

    /**
     * A server refusal arrives as a successful Result with success false; a transport failure
     * becomes false with the exception's message or the fallback text.
     */
    private fun deliver(result: Result<ApiResponse>, onResult: (Boolean, String) -> Unit) = result
        .onSuccess { onResult(it.success, it.message) }
        .onFailure { onResult(false, it.message ?: "Could not reach the server") }
}
