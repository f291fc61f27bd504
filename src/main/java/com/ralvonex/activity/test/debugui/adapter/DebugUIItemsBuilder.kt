/*
 * Builds the list of debug items through chained calls. Each add method appends one item and
 * returns the same builder, and build returns a copy, so adding more afterwards does not change a
 * list already returned. Items are created without group positions, which
 * DebugUIAdapter.submitList computes later. The id given to each item is the key the diff matches
 * on, so keeping ids the same across rebuilds lets rows update in place instead of being removed
 * and re-inserted.
 */
package com.ralvonex.activity.test.debugui.adapter

import android.text.InputType
import com.ralvonex.activity.test.debugui.model.DebugUIItem
import com.ralvonex.activity.test.debugui.model.InfoActionButtonItem
import com.ralvonex.activity.test.debugui.model.InputSubmitItem
import com.ralvonex.activity.test.debugui.model.NavigationArrowItem
import com.ralvonex.activity.test.debugui.model.ReadOnlyTextCopyItem
import com.ralvonex.activity.test.debugui.model.SectionHeaderItem
import com.ralvonex.activity.test.debugui.model.SpinnerItem
import com.ralvonex.activity.test.debugui.model.SwitchItem

/**
 * DebugUI 数据构建器
 * 支持链式调用，提高可读性
 */
class DebugUIItemsBuilder {
    
    /**
     * Insertion order here becomes display order in the adapter.
     */
    private val items = mutableListOf<DebugUIItem>()
    
    /**
     * 添加区域标题
     */
    fun addSectionHeader(id: String, icon: Int, title: String): DebugUIItemsBuilder {
        items.add(SectionHeaderItem(id, icon, title))
        return this
    }
    
    /**
     * 添加只读文本复制项
     */
    fun addReadOnlyTextCopy(
        id: String,
        label: String,
        value: String,
        onCopy: () -> Unit
    ): DebugUIItemsBuilder {
        items.add(ReadOnlyTextCopyItem(id, label, value, onCopy))
        return this
    }
    
    /**
     * 添加开关项
     */
    fun addSwitch(
        id: String,
        label: String,
        isChecked: () -> Boolean,
        onCheckedChange: (Boolean) -> Unit
    ): DebugUIItemsBuilder {
        // The checked state is passed as a function rather than a value, and DebugItemDiffCallback
        // does not compare it, so a change in that state alone does not cause a rebind through
        // submitList.
        items.add(SwitchItem(id, label, isChecked, onCheckedChange))
        return this
    }
    
    /**
     * 添加输入提交项
     */
    fun addInputSubmit(
        id: String,
        label: String,
        hint: String,
        defaultValue: String = "",
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        onSubmit: (String) -> Unit
    ): DebugUIItemsBuilder {
        items.add(InputSubmitItem(id, label, hint, defaultValue, inputType, onSubmit))
        return this
    }
    
    /**
     * 添加信息和操作按钮项
     */
    fun addInfoActionButton(
        id: String,
        label: String,
        subtitle: String,
        buttonText: String,
        onClick: () -> Unit
    ): DebugUIItemsBuilder {
        items.add(InfoActionButtonItem(id, label, subtitle, buttonText, onClick))
        return this
    }
    
    /**
     * 添加导航箭头项
     * @param subtitle 副标题，可为 null
     */
    fun addNavigationArrow(
        id: String,
        label: String,
        subtitle: String? = null,
        action: () -> Unit
    ): DebugUIItemsBuilder {
        // A null subtitle is passed through as is.
        items.add(NavigationArrowItem(id, label, subtitle, action))
        return this
    }
    
    /**
     * 添加下拉选择项
     */
    fun addSpinner(
        id: String,
        label: String,
        options: List<String>,
        selectedIndex: Int,
        onItemSelected: (Int, String) -> Unit
    ): DebugUIItemsBuilder {
        // selectedIndex is not checked against the size of options here; callers must keep it in
        // range.
        items.add(SpinnerItem(id, label, options, selectedIndex, onItemSelected))
        return this
    }
    
    /**
     * 构建最终的列表
     */
    fun build(): List<DebugUIItem> = items.toList()
}
