/*
 * Callback contract for a vertical menu item tap, reporting the item and its position.
 */
package com.ralvonex.modules.vetical_menu

import com.ralvonex.modules.vetical_menu.bean.VerticalMenuBean

interface IVerticalMenuClickListener{
    //点击了itemsBean
    fun onClick(itemsBean: VerticalMenuBean.ItemsBean?,pos: Int)
}
