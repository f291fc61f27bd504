/*
 * Immutable pair of a name and an integer image id, compared by value.
 */
package com.ralvonex.modules.activity_detail.model.bean

data class PackageDetailIconBean(
    val name: String,
    val imageResId: Int,
)
