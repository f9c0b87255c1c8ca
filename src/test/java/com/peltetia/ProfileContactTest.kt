package com.peltetia

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.messaging.RemoteMessage
import com.peltetia.service.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J16 profile, J18 contact us, J19 game rates, J20 notifications, J21 AI support, J22 push. */
class ProfileContactTest : AppTestBase() {
    private fun openFromDrawer(entry: String) {
        launch()
        waitFor("Kalyan Morning")
        compose.onNode(hasContentDescription("Menu")).performClick()
        click(entry)
    }

    @Test
    fun profileShowsTheUser_theServerChecksTheOldPassword_logoutOpensLogin() {
        val user = loggedIn()
        openFromDrawer("Profile")
        waitFor("9876543210")
        click("Change Password")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("nope")
        fields[1].performTextInput("new")
        click("Change")
        waitFor("Old password is incorrect")
        assertEquals("secret", user.password)
        click("Cancel")
        click("Logout")
        waitFor("New here? Register")
    }

    @Test
    fun contactUsShowsTheActiveChannels_aCardStartsItsIntent() {
        loggedIn()
        openFromDrawer("Contact Us")
        listOf("Live Rate Support", "+919800000001", "support@example.com").forEach { waitFor(it) }
        compose.onNodeWithText("+919800000009").assertDoesNotExist()
        click("+919800000002", substring = true)
        val intent = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:+919800000002", intent.dataString)
    }

    @Test
    fun gameRatesAreListed() {
        loggedIn()
        openFromDrawer("Game Rates")
        waitFor("10 ka 95")
        waitFor("Full Sangam")
    }

    @Test
    fun notificationsComeFromTheServer() {
        loggedIn()
        launch()
        waitFor("Kalyan Morning")
        compose.onNode(hasContentDescription("Notifications")).performClick()
        waitFor("Good luck with your first game!")
    }

    @Test
    fun theChatAnswersFaqChipsAndBuildsTheHelplineFromTheServer() {
        loggedIn()
        launch()
        click("Chat Support")
        click("What is the min deposit?")
        waitFor("The minimum deposit is ₹100.")
        waitFor("Ask a question…").performTextInput("helpline please")
        compose.onNode(hasContentDescription("Send")).performClick()
        waitFor("WhatsApp: +919800000001", substring = true)
        waitFor("Support: +919800000002", substring = true)
    }

    @Test
    fun pushTokenReachesTheServer_aMessageBecomesANotification() {
        val user = loggedIn()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("device-token")
        val deadline = System.currentTimeMillis() + 10_000
        while (user.pushToken == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("device-token", user.pushToken)

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Result out"); putString("body", "Kalyan 128") }))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Result out", posted.extras.getString("android.title"))
        assertEquals("Kalyan 128", posted.extras.getString("android.text"))
    }
}
