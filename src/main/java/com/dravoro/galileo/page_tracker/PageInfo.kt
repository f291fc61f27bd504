package com.dravoro.galileo.page_tracker

import com.dravoro.galileo.core.event.PageIdentity

/**
 * 页面信息类
 */
data class PageInfo(val viewTime: Long, val pageIdentity: PageIdentity)
