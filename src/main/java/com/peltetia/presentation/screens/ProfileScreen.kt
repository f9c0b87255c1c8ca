/*
 * ProfileScreen shows the user's picture, name and phone, with buttons for password, bank details,
 * notifications and logout. The picture comes from a file path kept by tokenManager and is decoded
 * once into a remembered bitmap. The camera or gallery launchers replace that bitmap at once, then
 * write it as a JPEG to one fixed file in the app's files and hand the path to the matching save
 * function in a coroutine. Permission launchers start the camera or gallery only when access is
 * granted. The dialogs are driven by MutableState flags that the set* helpers and click builders
 * write.
 */
package com.peltetia.presentation.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.peltetia.presentation.navigation.Screen
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.ProfileViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * Setting the flag to true shows the image-source AlertDialog at the end of ProfileScreen.
 */
internal fun setShowImageSourceDialog(showImageSourceDialog: MutableState<Boolean>, show: Boolean) {
    showImageSourceDialog.value = show
}

/**
 * Replacing the bitmap recomposes the avatar. Null makes it fall back to the person icon.
 */
internal fun setProfileImageBitmap(profileImageBitmap: MutableState<Bitmap?>, bitmap: Bitmap?) {
    profileImageBitmap.value = bitmap
}

/**
 * Setting the flag to false removes ChangePasswordDialog and its remembered field values.
 */
internal fun setShowChangePasswordDialog(showChangePasswordDialog: MutableState<Boolean>, show: Boolean) {
    showChangePasswordDialog.value = show
}

/** The one stored profile picture, in the app's files. */
private fun profileImageFile(context: Context) = File(context.filesDir, "profile_picture.jpg")

/**
 * File.delete returns false when there is no file, and that result is ignored.
 */
internal fun deleteProfileImageFromStorage(context: Context) {
    profileImageFile(context).delete()
}

/**
 * Every new picture overwrites the same file. The returned path is what the save functions
 * receive.
 */
private fun storeProfileImage(context: Context, bitmap: Bitmap): String {
    val file = profileImageFile(context)
    // use closes the stream even if compress throws. Quality 90 is the JPEG quality on a 0–100
    // scale.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return file.path
}

@Composable
fun ProfileScreen(navController: NavController, viewModel: ProfileViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val profile by viewModel.profile.collectAsStateWithLifecycle()
    // remember decodes the stored file only when the screen enters composition. decodeFile gives
    // null for a missing or undecodable file, so the icon is shown.
    val profileImageBitmap = remember {
        mutableStateOf(viewModel.tokenManager.getProfilePicture()?.let { BitmapFactory.decodeFile(it) })
    }
    val showImageSourceDialog = remember { mutableStateOf(false) }
    val showChangePasswordDialog = remember { mutableStateOf(false) }

    // TakePicturePreview returns a bitmap, or null when the user cancels, so a cancel changes
    // nothing.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
            // The on-screen picture changes first. Writing the file and saving the path happen
            // afterwards, inside the coroutine.
            setProfileImageBitmap(profileImageBitmap, it)
            scope.launch { saveCameraProfilePicture(viewModel.tokenManager, storeProfileImage(context, it)) }
        }
    }
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bitmap = uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        bitmap?.let {
            setProfileImageBitmap(profileImageBitmap, it)
            scope.launch { saveGalleryProfilePicture(viewModel.tokenManager, storeProfileImage(context, it)) }
        }
    }
    // A denied permission does nothing, and the dialog has already been handed to the click
    // helper.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) cameraLauncher.launch(null)
    }
    // Once storage access is granted, the content picker opens, limited to image MIME types.
    val storagePermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) galleryLauncher.launch("image/*")
    }

    // BoxWithConstraints supplies maxWidth, which is passed to the icon builders so they can size
    // against the screen width.
    BoxWithConstraints(Modifier.fillMaxSize().background(Color.White)) {
        val maxWidth = maxWidth
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = ProfileScreenNavigateUpClick(navController)) { ProfileScreenBackIcon(maxWidth)() }
                Text("Profile", Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                IconButton(onClick = ProfileScreenEmptyAction) { ProfileScreenSettingsIcon(maxWidth)() }
            }
            val picture = profileImageBitmap.value
            // The image and the fallback icon share this modifier: 96 dp, clipped to a circle, and
            // tapping it opens the source dialog.
            val pictureModifier = Modifier.size(96.dp).clip(CircleShape).clickable { setShowImageSourceDialog(showImageSourceDialog, true) }
            if (picture != null) {
                Image(picture.asImageBitmap(), "Profile picture", pictureModifier, contentScale = ContentScale.Crop)
            } else {
                Icon(Icons.Default.Person, "Profile picture", pictureModifier.background(AppColors.primary.copy(alpha = 0.2f)), tint = AppColors.primary)
            }
            Text(profile?.username ?: "", fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(profile?.phone ?: "", color = Color.Gray)
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = ProfileScreenShowChangePasswordDialogClick(showChangePasswordDialog), Modifier.fillMaxWidth()) { Text("Change Password") }
                Button(onClick = ProfileScreenNavigateBankDetailsClick(navController), Modifier.fillMaxWidth()) { Text("Bank Details") }
                Button(onClick = ProfileScreenNavigateNotificationsClick(navController), Modifier.fillMaxWidth()) { Text("Notifications") }
                // logout runs before navigation to the Login route, which uses
                // ProfileScreenPopUpToRouteOptions.
                Button(onClick = {
                    viewModel.logout()
                    navController.navigate(Screen.Login.route, ProfileScreenPopUpToRouteOptions)
                }, Modifier.fillMaxWidth()) { Text("Logout") }
            }
        }
        // Placed after the Column in the same Box, the password dialog covers the profile content.
        if (showChangePasswordDialog.value) ChangePasswordDialog(viewModel, showChangePasswordDialog)
    }

    // The image-source choice is a material AlertDialog, drawn outside the BoxWithConstraints.
    // Each option passes the flag holder so it can close the dialog.
    if (showImageSourceDialog.value) {
        AlertDialog(
            onDismissRequest = ProfileScreenHideImageSourceDialogClick(showImageSourceDialog),
            title = { Text("Profile picture") },
            text = {
                Column {
                    TextButton(onClick = ProfileScreenCameraPermissionClick(cameraPermissionLauncher, showImageSourceDialog)) { Text("Camera") }
                    TextButton(onClick = ProfileScreenGalleryPermissionClick(galleryLauncher, storagePermissionLauncher, showImageSourceDialog)) { Text("Gallery") }
                    TextButton(onClick = ProfileScreenDeleteImageClick(context, showImageSourceDialog, profileImageBitmap)) { Text("Delete") }
                }
            },
            confirmButton = { TextButton(onClick = ProfileScreenHideImageSourceDialogClick(showImageSourceDialog)) { Text("Cancel") } }
        )
    }
}

@Composable
private fun ChangePasswordDialog(viewModel: ProfileViewModel, showChangePasswordDialog: MutableState<Boolean>) {
    val oldPassword = remember { mutableStateOf("") }
    val newPassword = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    InWindowDialog(onDismiss = { setShowChangePasswordDialog(showChangePasswordDialog, false) }) {
        Text("Change Password", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        OutlinedTextField(oldPassword.value, { oldPassword.value = it }, label = { Text("Old password") }, visualTransformation = PasswordVisualTransformation())
        OutlinedTextField(newPassword.value, { newPassword.value = it }, label = { Text("New password") }, visualTransformation = PasswordVisualTransformation())
        // The message line appears only after changePassword has reported back with some text.
        if (message.value.isNotEmpty()) Text(message.value, color = Color.Red)
        Row {
            TextButton(onClick = { setShowChangePasswordDialog(showChangePasswordDialog, false) }) { Text("Cancel") }
            // The callback always shows the returned text. A success also closes the dialog, which
            // discards that text.
            TextButton(onClick = {
                viewModel.changePassword(oldPassword.value, newPassword.value) { success, text ->
                    message.value = text
                    if (success) setShowChangePasswordDialog(showChangePasswordDialog, false)
                }
            }) { Text("Change") }
        }
    }
}
