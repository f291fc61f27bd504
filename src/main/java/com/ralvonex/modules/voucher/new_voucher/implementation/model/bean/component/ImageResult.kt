/*
 * Image component data: a list of images, each pairing an image URL with a description.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component

import android.os.Parcelable

import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseComponentResult

import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageResult(val images: List<Image>?) : BaseComponentResult() {

  @Parcelize
  data class Image(val image_url: String, val desc: String) : Parcelable
}
