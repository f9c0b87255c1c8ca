/*
 * Drives language choice, registration and login through the UI against StubServer, and checks the
 * chatbot's FAQ answers in every language. The UI tests launch MainActivity, type into fields
 * found by their label and wait for screen text. The FAQ test instead calls getAIResponse by
 * reflection with a context localized through LocaleManager.setLocale. Tests that change the
 * default Locale restore Locale.US in finally, so later tests are unaffected.
 */
package com.peltetia

import android.content.Context
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.StubServer
import com.peltetia.presentation.screens.Language
import com.peltetia.utils.LocaleManager
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** J3 language, J4 register, J5 login. */
class AuthTest : AppTestBase() {
    /**
     * Finds the field by its label and types into it. Typed text is appended to whatever the field
     * already holds.
     */
    private fun fill(label: String, text: String) = waitFor(label).performTextInput(text)

    private fun authPrefs() = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)

    @Test
    fun choosingHindiSavesItAndOpensRegistration() {
        launch()
        // A fresh test has no saved language, so the first screen is the picker; Hindi is chosen
        // by its own label.
        click("हिंदी")
        click("Continue")
        waitFor("Already registered? Login")
        val saved = context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE).getString("app_language", null)
        assertEquals("hi", saved)
    }

    @Test
    fun eachLanguagesFaqChipsHitThatLanguagesKeywords() {
        // getAIResponse is found by name among the class's declared methods and made accessible.
        // It is then invoked with a null receiver, as a static method, with the question, the
        // localized context and null.
        val getAIResponse = Class.forName("com.peltetia.presentation.screens.ChatbotScreenKt").declaredMethods
            .first { it.name == "getAIResponse" }.apply { isAccessible = true }
        val answers = mapOf(
            R.string.faq_market_rates to R.string.response_market_rates, R.string.faq_min_deposit to R.string.response_min_deposit,
            R.string.faq_min_withdrawal to R.string.response_min_withdrawal, R.string.faq_withdrawal_time to R.string.response_withdrawal_time,
            R.string.faq_trusted to R.string.response_trusted, R.string.faq_helpline to R.string.response_helpline,
            R.string.faq_max_withdrawal to R.string.response_max_withdrawal, R.string.faq_withdrawal_count to R.string.response_withdrawal_count,
            R.string.faq_address to R.string.response_address, R.string.faq_support_24_7 to R.string.response_support_24_7,
            R.string.faq_min_bid to R.string.response_min_bid
        )
        try {
            Language.entries.forEach { language ->
                val localized = LocaleManager.setLocale(context, language.code)
                answers.forEach { (faq, answer) ->
                    val question = localized.getString(faq)
                    // For each language other than English, the localized question must differ
                    // from the English string, which catches a translation that fell back to
                    // English.
                    if (language != Language.ENGLISH) assertNotEquals(context.getString(faq), question)
                    // The failure message names the language code and the question, so a failure
                    // shows which pair broke.
                    assertEquals("${language.code}: $question", localized.getString(answer), getAIResponse.invoke(null, question, localized, null))
                }
            }
        } finally {
            // setLocale changes the process-wide default Locale, so it is reset even when an
            // assertion fails.
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun registeringOpensMarketsWithTheNameStored_aSecondAccountOnThePhoneIsRefused() {
        launch()
        click("Continue")
        fill("Username", "Ravi")
        // The phone number is typed with a space, while the assertion below expects the ten digits
        // without it.
        fill("Phone", "98765 43210")
        fill("Password", "pw1")
        click("Register")
        waitFor("Kalyan Morning")
        assertEquals("Ravi", authPrefs().getString("user_name", null))
        assertEquals("9876543210", server.users.keys.single())

        // Clearing auth_prefs removes the login, so the second launch opens on login.
        // language_prefs is left as it was, so no Continue is needed this time.
        authPrefs().edit().clear().commit()
        launch()
        click("New here? Register")
        fill("Username", "Other")
        // The same number without the space, so the server's duplicate check is hit.
        fill("Phone", "9876543210")
        fill("Password", "pw2")
        click("Register")
        waitFor("This phone number is already registered")
    }

    @Test
    fun loginWithAWrongPasswordShowsTheServersMessage_theRightOneOpensMarkets() {
        // The user exists on the server but has no session or stored token, so the app opens on
        // the login screen.
        server.users["9123456789"] = StubServer.User("Meera", "9123456789", "right")
        context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit()
        launch()
        fill("Phone", "9123456789")
        fill("Password", "wrong")
        click("Login")
        waitFor("Invalid phone number or password")
        // Typed text appends, so the wrong password is cleared before the right one is typed.
        waitFor("Password").performTextClearance()
        fill("Password", "right")
        click("Login")
        waitFor("Kalyan Morning")
    }
}
