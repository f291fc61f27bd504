package com.ralvonex.favorites

/**
 * 添加或删除object的arguments的抽象
 * @param verticalType  object的类型
 * @param objectId      object的id
 * @param wishListId    默认不传
 * @param verticalLang  语言code
 */
data class AddToFavoritesArgument(val verticalType: String, val objectId: String, val wishListId: Int? = null, val verticalLang: String? = null) {
    /**
     * The map keys are the argument names the Flutter side reads; wishListId goes out as
     * "favorite_id" and null values are still sent.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "object_id" to objectId,
            "object_type" to verticalType,
            "favorite_id" to wishListId,
            "vertical_lang" to verticalLang
        )
    }
}
