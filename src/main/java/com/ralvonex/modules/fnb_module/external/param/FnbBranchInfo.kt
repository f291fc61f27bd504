package com.ralvonex.modules.fnb_module.external.param

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 *
 *    desc   : Fnb branch 数据结构体
 */
@Parcelize
data class FnbBranchInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("branch_name")
    val branchName: String,
    @SerializedName("branch_address")
    val branchAddress: String
): Parcelable
