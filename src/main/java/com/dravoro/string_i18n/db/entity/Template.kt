package com.dravoro.string_i18n.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * #DESC:
 * 模板配置表 配置locale key 与模板key
 * 模板用于 格式化显示
 */
@Entity
data class Template(
    /**
     * 单文案时 key-locale 拼接 使用id作为标识
     * 多文案时 key-locale 拼接 使用 controller + action 作为标识
     *
     * description/id-de
     */
    @PrimaryKey val keySpliceLocale: String,

    /**
     * view:描述的控件唯一标识 key
     * controller + view
     */
    val templateKey: String,

    /**
     * 文案语言
     */
    val locale: String,


    /**
     * <p class=myview />
     */
    val templateType: String
)
