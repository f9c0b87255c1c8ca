/*
 * Languages offered, each pairing a two-letter code with its name in its own script.
 */
package com.peltetia.presentation.screens

enum class Language(val code: String, val nativeName: String) {
    ENGLISH("en", "English"),
    HINDI("hi", "हिंदी"),
    MARATHI("mr", "मराठी"),
    TAMIL("ta", "தமிழ்"),
    TELUGU("te", "తెలుగు"),
    KANNADA("kn", "ಕನ್ನಡ")
}
