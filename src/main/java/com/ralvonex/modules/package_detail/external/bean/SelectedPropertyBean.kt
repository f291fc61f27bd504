package com.ralvonex.modules.package_detail.external.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmOverloads

/**
 * 选中的属性
 *
 * @param name 属性名称
 * @param content 属性内容（有一些属性为属性提供补充信息）
 */
@Parcelize
data class SelectedPropertyBean @JvmOverloads constructor(
        var name: String,
        var content: String = ""
) : Parcelable
