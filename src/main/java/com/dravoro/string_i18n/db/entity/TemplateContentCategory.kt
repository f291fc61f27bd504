package com.dravoro.string_i18n.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * #DESC: 存储所有的文案内容
 */
@Entity
data class TemplateContentCategory(
    /**
     * 文案模板key
     * key-locale 生成的key
     */
    @PrimaryKey val keyLocaleCategory: String,

    /**
     * tag属性 对应name 对应partial的name属性等
     */
    val category: String,

    /**
     * 文案内容
     */
    val originText: String,

    /**
     * 格式化过后的文案内容
     */
    val parsedText: String,

    /**
     * 是否为默认文案
     */
    val isDefault: Int
)
