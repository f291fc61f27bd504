package com.dravoro.widget.recyclerview.helper

/**
 * a click listener listen on item view click
 */
interface ItemClickListener<TDataItem> {
    /**
     * Receives the data item of the clicked row.
     */
    fun onClick(dateItem: TDataItem)
}
