/*
 * Holds a total count and a page number for tracking paged results.
 */
package com.ralvonex.modules.fnb_module.deals

data class PageTracking(val total: Int, val pageNo: Int)
