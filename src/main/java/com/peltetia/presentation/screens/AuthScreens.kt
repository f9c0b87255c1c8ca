/*
 * Compose screens for choosing a language, logging in and registering. LoginScreen and
 * RegisterScreen keep their field values and a loading flag in remembered MutableState and hand
 * them to the shared AuthForm, which draws the fields and a submit button that is disabled while
 * loading. On submit, each screen sets the flag and passes only the digits of the phone number,
 * along with the states, its coroutine scope and its snackbar host, to the login or register
 * action. loginResultHandler turns a result into either navigation to markets or a snackbar.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.peltetia.presentation.navigation.Screen
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LanguageScreen(navController: NavController, isFirstTime: Boolean, viewModel: AuthViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Starts at ENGLISH each time the screen enters composition, not at any saved choice.
    val selectedLanguage = remember { mutableStateOf(Language.ENGLISH) }
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Choose your language", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // One row per entry, in declaration order.
        Language.entries.forEach { language ->
            Row(
                Modifier.fillMaxWidth().clickable { selectedLanguage.value = language }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both the row and the radio button set the choice, so a tap anywhere on the row
                // selects that language.
                RadioButton(selected = selectedLanguage.value == language, onClick = { selectedLanguage.value = language })
                Text(language.nativeName, fontSize = 18.sp)
            }
        }
        // isFirstTime is passed on as MainScreen read it from the route.
        Button(
            onClick = { saveLanguageAndNavigate(viewModel, context, isFirstTime, navController, selectedLanguage) },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Continue") }
    }
}

/** Opens markets when the server let the user in, or shows the server's message. */
fun loginResultHandler(navController: NavController, scope: CoroutineScope, snackbarHostState: SnackbarHostState): (Boolean, String) -> Unit =
    { success, message ->
        if (success) {
            // popUpTo Login with inclusive removes the login screen, so Back from markets does not
            // return to it.
            navController.navigate(Screen.Markets.route) { popUpTo(Screen.Login.route) { inclusive = true } }
        } else {
            // showSnackbar suspends until the snackbar is dismissed, which is why it runs in a
            // launch on the caller's scope rather than inside the callback.
            scope.launch { snackbarHostState.showSnackbar(message) }
        }
    }

suspend fun showLoginFailure(snackbarHostState: SnackbarHostState) {
    // Shows fixed text, unlike loginResultHandler, which shows the server's message.
    snackbarHostState.showSnackbar("Login failed. Please try again.")
}

/** A new account's session is stored; hands the device's push token to the server for it. */
suspend fun RegisterSuccessHandler(viewModel: AuthViewModel) {
    viewModel.sendPushToken()
}

@Composable
fun LoginScreen(navController: NavController, viewModel: AuthViewModel = hiltViewModel()) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // A null username state tells AuthForm to leave out the username field.
    AuthForm("Login", snackbarHostState, null, phone, password, isLoading, "New here? Register", onSwitch = {
        navController.navigate(Screen.Register.route)
    }) {
        // Set before launching, so the button is disabled at once and a second tap cannot start a
        // second request.
        isLoading.value = true
        scope.launch {
            // Only digits are kept: "+91 98765-43210" becomes "919876543210".
            loginAndHandleErrors(viewModel, phone.value.filter { it.isDigit() }, scope, password, navController, snackbarHostState, isLoading)
        }
    }
}

@Composable
fun RegisterScreen(navController: NavController, viewModel: AuthViewModel = hiltViewModel()) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val username = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    AuthForm("Register", snackbarHostState, username, phone, password, isLoading, "Already registered? Login", onSwitch = {
        navController.navigate(Screen.Login.route)
    }) {
        isLoading.value = true
        // RegisterAction returns a function, which the trailing () calls at once.
        RegisterAction(viewModel, phone.value.filter { it.isDigit() }, scope, username, password, navController, snackbarHostState, isLoading)()
    }
}

/** The login and register form. */
@Composable
private fun AuthForm(
    title: String,
    snackbarHostState: SnackbarHostState,
    username: MutableState<String>?,
    phone: MutableState<String>,
    password: MutableState<String>,
    isLoading: MutableState<Boolean>,
    switchText: String,
    onSwitch: () -> Unit,
    onSubmit: () -> Unit
) {
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).background(Color.White).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(title, fontSize = 26.sp, fontWeight = FontWeight.Bold, color = AppColors.primary)
            // Only the register screen passes a username state.
            username?.let { Field("Username", it) }
            Field("Phone", phone, KeyboardType.Phone)
            Field("Password", password, KeyboardType.Password)
            // While isLoading is true the button is disabled and shows a spinner instead of the
            // title.
            Button(
                onClick = onSubmit,
                enabled = !isLoading.value,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)
            ) {
                if (isLoading.value) CircularProgressIndicator(color = Color.White) else Text(title)
            }
            TextButton(onClick = onSwitch) { Text(switchText) }
        }
    }
}

@Composable
private fun Field(label: String, state: MutableState<String>, type: KeyboardType = KeyboardType.Text) {
    // The mask depends only on the keyboard type: Password hides the characters, and any other
    // type shows them.
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        modifier = Modifier.fillMaxWidth()
    )
}
