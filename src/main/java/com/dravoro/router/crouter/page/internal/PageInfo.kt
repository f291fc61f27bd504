/*
 * Pairs a page class with its interceptors. equals and hashCode are overridden because a data
 * class compares array properties by reference; contentEquals and contentHashCode compare the
 * interceptors element by element and keep both methods consistent.
 */
package com.dravoro.router.crouter.page.internal

import com.dravoro.router.crouter.page.IPageInterceptor

data class PageInfo(val pageClass: Class<*>, val pageInterceptors:Array<IPageInterceptor>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PageInfo

        if (pageClass != other.pageClass) return false
        if (!pageInterceptors.contentEquals(other.pageInterceptors)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageClass.hashCode()
        result = 31 * result + pageInterceptors.contentHashCode()
        return result
    }
}
