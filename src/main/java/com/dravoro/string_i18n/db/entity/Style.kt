package com.dravoro.string_i18n.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * #DESC:
 * 样式文案表
 */
@Entity
data class Style(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val type: String,   //样式类型 link 链接, 颜色ff0000
    var start: Int,     //开始位置
    var end: Int,       //结束位置
    val color: String?, //颜色（deeplink中一般不配置）
    var link: String?,  //链接（颜色样式中一般不配置）
    val keyLocaleCategory: String //locale key//athorize 对应多国语言文案
){

    /**
     * Returns a new Style so the mutable start, end and link can be changed without touching the
     * original.
     */
    fun deepCopy(): Style {
        return Style(
            id,
            type,
            start,
            end,
            color,
            link,
            keyLocaleCategory
        )
    }
}
