/*
 * Carries a share title, subtitle, image and link, and any of them may be null.
 */
package com.ralvonex.modules.fnb_module.external.model

data class FnbShareBean(
    val title: String?,
    val subTitle: String?,
    val imageUrl: String?,
    val url: String?
)
