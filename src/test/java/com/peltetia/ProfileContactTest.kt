/*
 * Covers the drawer's Profile, Contact Us and Game Rates screens, notifications, chat support and
 * the push service. openFromDrawer launches the app into the scenario field, waits for markets,
 * opens the drawer by its Menu icon and clicks an entry; tests that later need the activity, as
 * for camera results, read that field. The push test builds MyFirebaseMessagingService with
 * Robolectric, calls its callbacks directly, polls the StubServer user and reads the posted
 * notification from the NotificationManager shadow.
 */
package com.peltetia

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.RemoteMessage
import com.peltetia.presentation.MainActivity
import com.peltetia.service.MyFirebaseMessagingService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J16 profile, J18 contact us, J19 game rates, J20 notifications, J21 AI support, J22 push. */
class ProfileContactTest : AppTestBase() {
    /**
     * Set by openFromDrawer; only tests that call it may read it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun openFromDrawer(entry: String) {
        scenario = launch()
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
        // The dialog's fields in order: the old password first, then the new one.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("nope")
        fields[1].performTextInput("new")
        click("Change")
        waitFor("Old password is incorrect")
        // The password is still the one loggedIn set, so the server refused the change.
        assertEquals("secret", user.password)
        click("Cancel")
        click("Logout")
        waitFor("New here? Register")
    }

    @Test
    fun aCameraPictureIsStoredForTheProfile_deleteRemovesIt() {
        loggedIn()
        // CAMERA is granted beforehand, so choosing Camera can start the capture intent directly.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        openFromDrawer("Profile")
        waitFor("9876543210")
        compose.onNode(hasContentDescription("Profile picture") and hasClickAction()).performClick()
        click("Camera")
        compose.waitForIdle()
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        }
        compose.waitForIdle()
        // The saved image's file path is stored under profile_picture in auth_prefs. The file must
        // exist now, and Delete must remove it.
        val path = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).getString("profile_picture", null)
        assertTrue(path != null && File(path).exists())
        compose.onNode(hasContentDescription("Profile picture") and hasClickAction()).performClick()
        click("Delete")
        compose.waitForIdle()
        assertFalse(File(path!!).exists())
    }

    @Test
    fun contactUsShowsTheActiveChannels_aCardStartsItsIntent() {
        loggedIn()
        openFromDrawer("Contact Us")
        listOf("Live Rate Support", "+919800000001", "support@example.com").forEach { waitFor(it) }
        // Only the active channels are listed, so this number must not appear.
        compose.onNodeWithText("+919800000009").assertDoesNotExist()
        click("+919800000002", substring = true)
        // The started dial intent is read from the application's shadow.
        val intent = shadowOf(context as Application).nextStartedActivity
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
        // The chip sends its question. The question and its answer must each appear exactly once,
        // as checked below.
        click("What is the min deposit?")
        waitFor("Ask a question…").performTextInput("helpline please")
        compose.onNode(hasContentDescription("Send")).performClick()
        // The helpline answer is built from the server's contact numbers and shows them as
        // WhatsApp and Support lines.
        waitFor("WhatsApp: +919800000001", substring = true)
        waitFor("Support: +919800000002", substring = true)
        listOf("What is the min deposit?", "The minimum deposit is ₹100.", "helpline please")
            .forEach { assertEquals(it, 1, compose.onAllNodesWithText(it).fetchSemanticsNodes().size) }
    }

    @Test
    fun pushTokenReachesTheServer_aMessageBecomesANotification() {
        val user = loggedIn()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // onNewToken returns before the repository call runs on Dispatchers.IO, so the test polls
        // the server user for up to 10 seconds in 50 ms steps.
        service.onNewToken("device-token")
        val deadline = System.currentTimeMillis() + 10_000
        while (user.pushToken == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("device-token", user.pushToken)

        // The bundle's plain keys become the message's data map, so the service takes the title
        // and body from there.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("title", "Result out"); putString("body", "Kalyan 128") }))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also asserts that exactly one notification was posted. android.title and
        // android.text are the extras set from the content title and text.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Result out", posted.extras.getString("android.title"))
        assertEquals("Kalyan 128", posted.extras.getString("android.text"))
    }
}
