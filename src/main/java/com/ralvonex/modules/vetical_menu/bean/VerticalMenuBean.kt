/*
 * Gson-mapped, Serializable model of a titled vertical menu and its list of items.
 */
package com.ralvonex.modules.vetical_menu.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VerticalMenuBean : Serializable {
    var title: String? = null
    var items: List<ItemsBean>? = null
    class ItemsBean : Serializable {
        /**
         * The JSON key "title" maps to titleX in the nested item class.
         */
        @SerializedName("title")
        var titleX: String? = null
        var deep_link: String? = null
        var tag_title: String? = null
        var business_name: String? = null
    }
}
