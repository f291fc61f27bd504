package com.dravoro.widget.recyclerview.define

/**
 * 可按位置获取 item 的 Adapter 。
 */
interface IAccessibleAdapter<TItem>
{
    /**
     * Returns the item shown at the given adapter position.
     */
    fun getItem(position: Int): TItem
}
