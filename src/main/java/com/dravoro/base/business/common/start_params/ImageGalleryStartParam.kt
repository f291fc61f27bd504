/*
 * Parcelable image gallery arguments; @JvmOverloads lets Java callers skip defaulted values, but
 * images and sortType are always required.
 */
package com.dravoro.base.business.common.start_params

import android.os.Parcelable
import com.ralvonex.view.imagegallery.Image
import kotlinx.parcelize.Parcelize

@Parcelize
class ImageGalleryStartParam @JvmOverloads constructor(
    val images: ArrayList<Image>?,
    val initialShowPosition: Int = 0,
    val sortType: Int,
    val isShowDesc: Boolean = true,
    val templateId: Int  = -1
) : Parcelable
