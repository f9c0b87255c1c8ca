/*
 * Saves the chosen language code through the view model, applies it as the locale only when the
 * context is an Activity, then navigates on with the language screen removed from the back stack.
 */
package com.peltetia.presentation.screens

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.peltetia.presentation.navigation.Screen
import com.peltetia.presentation.viewmodel.AuthViewModel
import com.peltetia.utils.LocaleManager

internal fun saveLanguageAndNavigate(
    viewModel: AuthViewModel,
    context: Context,
    isFirstTime: Boolean,
    navController: NavController,
    selectedLanguage: MutableState<Language>,
) {
    viewModel.saveLanguage(selectedLanguage.value.code)
    if (context is Activity) {
        LocaleManager.applyLocale(context, selectedLanguage.value.code)
    }

    // First-time users go to registration, everyone else goes to login.
    val nextRoute = if (isFirstTime) Screen.Register.route else Screen.Login.route
    navController.navigate(nextRoute, ::PopLanguageOptions)
}
