/*
 * Immutable model whose content nests lists of Content; every field may be null.
 */
package com.ralvonex.bean

data class Drop(
        val content: List<List<Content>>?,
        val guidesList: List<GuidesContent>?,
        val guidesTitle: String?,
        val title: String?,
        val select: Boolean?
)
