package com.dravoro.widget.recyclerview.define

import androidx.recyclerview.widget.RecyclerView

/**
 * 可嵌套的 [RecyclerView.Adapter]
 */
interface IWrappedAdapter<ViewHolder : RecyclerView.ViewHolder>
{
    /**
     * 返回当前包裹的 [RecyclerView.Adapter]
     */
    val innerAdapter: RecyclerView.Adapter<ViewHolder>
}
