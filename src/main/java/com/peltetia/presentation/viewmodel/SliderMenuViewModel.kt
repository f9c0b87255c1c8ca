/*
 * Backs the drawer with a single action, logout, which is passed straight to AuthRepository.
 */
package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.peltetia.data.local.TokenManager
import com.peltetia.data.repository.AuthRepository
import com.peltetia.data.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The drawer's actions. */
@HiltViewModel
class SliderMenuViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val tokenManager: TokenManager
) : ViewModel() {
    fun logout() = authRepository.logout()
}
