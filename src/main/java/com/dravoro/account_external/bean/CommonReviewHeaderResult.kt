/*
 * Carries an activity header's image, name, link and optional text lines.
 */
package com.dravoro.account_external.bean

data class CommonReviewHeaderResult(
    val activity_img_url: String?,
    val activity_name: String,
    val deep_link: String?,
    val data: List<String>?
) {
    /**
     * Joins the lines with newlines, e.g. ["a","b"] gives "a\nb"; null data gives null.
     */
    fun getDataSummary(): String? {
        return data?.joinToString("\n")
    }
}
