/*
 * Loads the user's profile once, when created, into a public flow. changePassword reports the
 * server's answer through a callback, and logout is passed straight to AuthRepository. The
 * TokenManager is exposed as internal for code in the same module.
 */
package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.local.TokenManager
import com.peltetia.data.model.UserProfile
import com.peltetia.data.repository.AuthRepository
import com.peltetia.data.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository,
    internal val tokenManager: TokenManager
) : ViewModel() {
    val profile = MutableStateFlow<UserProfile?>(null)

    init {
        // A failed fetch is ignored, so the profile stays null.
        viewModelScope.launch { profileRepository.getProfile().onSuccess { profile.value = it } }
    }

    fun changePassword(oldPassword: String, newPassword: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            profileRepository.changePassword(oldPassword, newPassword)
                .onSuccess { onResult(it.success, it.message) }
                .onFailure { onResult(false, it.message ?: "Could not change the password") }
        }
    }

    fun logout() = authRepository.logout()
}
