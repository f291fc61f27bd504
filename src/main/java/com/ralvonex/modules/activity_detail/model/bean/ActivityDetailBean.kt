/*
 * Response model whose activity payload sits in result, which JvmField exposes as a plain Java
 * field.
 */
package com.ralvonex.modules.activity_detail.model.bean

import com.dravoro.network.http.bean.BaseResponseBean
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import kotlin.jvm.JvmField

data class ActivityDetailBean(
    @JvmField
    val result: SpecifcActivityBean2.ResultBean
) : BaseResponseBean()
