/*
 * Holds a list of key–value switch preferences. @Parcelize makes the bean and its nested types
 * Parcelable for passing through Android Bundles.
 */
package com.ralvonex.net.netbeans

import android.os.Parcelable
import com.dravoro.network.http.bean.BaseResponseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendSwitchBean(
    val result: Result
) : BaseResponseBean(), Parcelable {

    @Parcelize
    data class Result(
        var prefs : List<SwitchItem>? = null
    ) : Parcelable

    /**
     * value is a var, so a switch can be changed in place while its key stays fixed.
     */
    @Parcelize
    data class SwitchItem (
        val key : String,
        var value : String
    ) : Parcelable

}
