/*
 * Interface through which a page object supplies its own spm string.
 */
package com.dravoro.galileo.page_tracker

interface IGalileoPage {
    fun getSpm(): String
}
