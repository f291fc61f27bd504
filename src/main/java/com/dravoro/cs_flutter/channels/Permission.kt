/*
 * Maps permission names received as strings to the Android manifest permissions each one needs.
 * parse picks the enum constant whose value matches exactly and throws IllegalArgumentException
 * for unknown names; serializing then gives the list to request, so parse("photos") yields PHOTOS
 * and its two media permissions.
 */
package com.dravoro.cs_flutter.channels

import android.annotation.SuppressLint

/**
 * 权限
 */
enum class Permission(val value: String) {
    CAMERA("camera") {
        override fun serializing(): List<String> {
            return listOf(android.Manifest.permission.CAMERA)
        }
    },
    PHOTOS("photos") {
        // Suppresses lint's warning about constants newer than the minimum API level.
        @SuppressLint("InlinedApi")
        override fun serializing(): List<String> {
            return listOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
        }
    },
    PHOTOS_ADD_ONLY("photosAddOnly") {
        @SuppressLint("InlinedApi")
        override fun serializing(): List<String> {
            return listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    },
    MICROPHONE("microphone") {
        @SuppressLint("InlinedApi")
        override fun serializing(): List<String> {
            return listOf(android.Manifest.permission.RECORD_AUDIO)
        }
    };

    abstract fun serializing(): List<String>

    companion object {

        /**
         * 解析成权限
         */
        fun parse(value: String): Permission =
                requireNotNull(Permission.values().find { it.value == value }) { "unsupported value: $value" }
    }
}
