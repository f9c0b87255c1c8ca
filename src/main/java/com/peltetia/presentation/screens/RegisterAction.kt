/*
 * Runs one registration attempt: the entered username, phone and password go to the view model,
 * whose callback either opens the markets screen or shows the returned message in a snackbar.
 */
package com.peltetia.presentation.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.peltetia.presentation.navigation.Screen
import com.peltetia.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Calling an instance runs one attempt, and the username and password are read at that moment
 * rather than at construction.
 */
class RegisterAction(
    private val viewModel: AuthViewModel,
    private val cleanPhone: String,
    private val scope: CoroutineScope,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val navController: NavController,
    private val snackbarHostState: SnackbarHostState,
    private val isLoadingState: MutableState<Boolean>
) {
    operator fun invoke() {
        try {
            viewModel.register(
                usernameState.value,
                cleanPhone,
                "",
                passwordState.value
            ) { success, message ->
                if (success) {
                    scope.launch { RegisterSuccessHandler(viewModel) }
                    // Inclusive popUpTo removes the register destination from the back stack, so
                    // pressing back does not return to the form.
                    navController.navigate(Screen.Markets.route) { popUpTo(Screen.Register.route) { inclusive = true } }
                } else scope.launch { snackbarHostState.showSnackbar(message) }
            }
        } catch (e: Exception) {
            scope.launch { 
                snackbarHostState.showSnackbar(message = "Registration failed. Please try again.")
            }
        } finally { 
            // The loading flag is cleared whether register returns or throws.
            isLoadingState.value = false 
        }
    }
}
