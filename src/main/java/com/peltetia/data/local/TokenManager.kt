/*
 * Keeps the login session and device details across launches in one private preferences file, read
 * through a single instance shared app-wide. AuthRepository writes and clears the session, the
 * network client reads the token on every request, and the push repository checks for a token
 * before sending the stored push token.
 */
package com.peltetia.data.local

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The session (token, user name), the profile picture's path and the push token, in SharedPreferences. */
@Singleton
class TokenManager @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory values at once and writes to disk later; a null userName
     * removes that key, so getUserName then returns null.
     */
    fun saveSession(token: String, userName: String?) =
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_USER_NAME, userName).apply()

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    fun getUserName(): String? = prefs.getString(KEY_USER_NAME, null)

    fun saveProfilePicture(path: String?) = prefs.edit().putString(KEY_PICTURE, path).apply()

    fun getProfilePicture(): String? = prefs.getString(KEY_PICTURE, null)

    fun saveFcmToken(token: String) = prefs.edit().putString(KEY_FCM_TOKEN, token).apply()

    fun getFcmToken(): String? = prefs.getString(KEY_FCM_TOKEN, null)

    /**
     * Only the session is removed; the picture path and push token stay, so sendStoredToken still
     * has a token after the next login.
     */
    fun clearSession() = prefs.edit().remove(KEY_TOKEN).remove(KEY_USER_NAME).apply()

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_USER_NAME = "user_name"
        const val KEY_PICTURE = "profile_picture"
        const val KEY_FCM_TOKEN = "fcm_token"
    }
}
