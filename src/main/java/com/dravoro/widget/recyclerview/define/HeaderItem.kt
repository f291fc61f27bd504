package com.dravoro.widget.recyclerview.define

import androidx.recyclerview.widget.RecyclerView
import com.dravoro.widget.recyclerview.delegate.AdapterDelegate
import kotlin.reflect.KClass

/**
 * 用以支持列表的 Header 和 Footer 的一种约定方式。
 *
 * HeaderItem 通过 GroupableAdapter 的头和尾的标记 item 来绘制 Header 和 Footer 。
 * 在使用 HeaderItem 时，应该的使用 HeaderItem 的本尊来作为 Header 的标记，
 * 因而，HeaderItem 内部不允许响应点击或其他事件，保持绘制最简单的界面即可。
 */
abstract class HeaderItem<TViewHolder : RecyclerView.ViewHolder> :
    AdapterDelegate<Any, TViewHolder> {
    /**
     * shouldDelegateFor matches by identity, so this HeaderItem object itself is the row placed in
     * the list.
     */
    var density: Int = 0

    constructor(viewHolderClazz: KClass<TViewHolder>) : super(Any::class, viewHolderClazz)

    /**
     * 仅当对象为同一个时，才认为符合。
     *
     * 理由：和其他使用 POJO 来表示 Header 的做法不一样，在本框架里面，
     * Header 的实现实际是一个 Delegate，因为此时的 dataItem 仍然是本
     * Delegate ，且需要回调到 onBinderViewHolder 里面。在为 Adapter
     * 注册这个 HeaderItem 的时候，建议存储其引用以方便 Group 化时使用。
     */
    final override fun shouldDelegateFor(dataItem: Any): Boolean = this == dataItem

    /**
     * 本方法不允许重写。
     */
    final override fun equals(other: Any?): Boolean = this === other

    open fun onAdded()
    {
    }

    open fun onRemoved()
    {
    }
}
