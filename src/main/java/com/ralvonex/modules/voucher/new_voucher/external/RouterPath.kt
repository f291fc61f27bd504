/*
 * Page path names for the version-checked voucher page, the voucher page and the PDF voucher page.
 */
package com.ralvonex.modules.voucher.new_voucher.external

/**
 *
 * Description:【带版本校验的凭证】页面
 */
const val PAGE_PATH_VOUCHER_VERSION_CHECK = "voucher_version_check"

const val PAGE_PATH_VOUCHER = "voucher"
const val PAGE_PATH_PDF_VOUCHER = "pdf_voucher"
