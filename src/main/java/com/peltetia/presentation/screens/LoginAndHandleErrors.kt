/*
 * Sends the phone and current password to the view model's login, passing a result handler built
 * for navigation and snackbar messages; if the call throws, a failure snackbar is launched, and
 * the loading flag is reset either way.
 */
package com.peltetia.presentation.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.peltetia.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun loginAndHandleErrors(
    viewModel: AuthViewModel,
    cleanPhone: String,
    scope: CoroutineScope,
    passwordState: MutableState<String>,
    navController: NavController,
    snackbarHostState: SnackbarHostState,
    isLoadingState: MutableState<Boolean>
) {
    try {
        val password = passwordState.value
        val onResult = loginResultHandler(
            navController = navController,
            scope = scope,
            snackbarHostState = snackbarHostState
        )

        viewModel.login(cleanPhone, password, onResult)
    } catch (e: Exception) {
        // The message is launched in scope rather than awaited, so the finally block runs without
        // waiting for it.
        scope.launch {
            showLoginFailure(snackbarHostState)
        }
    } finally {
        // The loading indicator is cleared whether the login call succeeded or threw.
        isLoadingState.value = false
    }
}
