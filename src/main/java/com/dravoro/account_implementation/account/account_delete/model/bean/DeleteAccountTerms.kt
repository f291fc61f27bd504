/*
 * Carries the deletion terms as a list of MarkdownBean entries under result, read by Gson. Unlike
 * AccountCloseResult, it is not Parcelable.
 */
package com.dravoro.account_implementation.account.account_delete.model.bean

import com.google.gson.annotations.SerializedName
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.network.http.bean.BaseResponseBean

class DeleteAccountTerms(val result: Result?) : BaseResponseBean() {
    data class Result(
            /**
             * 带markdown语法的text从多语言实例化的model，内容会解析成web页中的html
             */
            @SerializedName("markdown_content")
            val markdownContent: List<MarkdownBean>?
    )
}
