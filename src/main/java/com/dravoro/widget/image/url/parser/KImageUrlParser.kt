package com.dravoro.widget.image.url.parser

/**
 * 用于解析图片URL的解析器
 */
interface KImageUrlParser<out T> {
    /**
     * parse `T` from url as a `T`
     * return null if url is invalid
     */
    fun parse(url: String): T?
    companion object {
        // Router key under which CloudinaryImageUrlParser registers itself.
        const val KEY_CLOUDINARY = "image_url_parser_cloudinary"
    }
}
