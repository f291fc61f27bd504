package com.ralvonex.activity.navigation

// Keep a Google Place ID only when it is safe to place in a URL query value.
private val PLACE_ID_PATTERN = "^[A-Za-z0-9_-]+\$".toRegex()

/**
 * Null or blank input trims to an empty string, which fails the pattern, so the result is null.
 */
fun String?.asValidGooglePlaceId(): String? {
    val value = this?.trim().orEmpty()
    // Returns the trimmed value. Digit-only values are rejected because at least one letter is
    // required.
    return value.takeIf { it.matches(PLACE_ID_PATTERN) && it.any(Char::isLetter) }
}
