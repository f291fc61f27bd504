/*
 * Shows the installed map apps as icon-and-name cells in a RecyclerView and reports taps to one
 * optional listener. Each cell's click handler first puts the bound AppInfo into the clicked
 * view's tag and then calls the listener, so the receiver reads the chosen app from the view.
 */
package com.ralvonex.activity.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener
import com.ralvonex.R
import com.ralvonex.bean.AppInfo

class MapAppAdapter(private val context: Context, private val allApp: ArrayList<AppInfo>) :

    RecyclerView.Adapter<MapAppAdapter.MapAppHolder>() {

    private var itemClickListener: RecyclerItemClickListener.OnItemClickListener? = null

    fun setItemClickListener(itemClickListener: RecyclerItemClickListener.OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: MapAppHolder, position: Int) {
        // The index comes from the holder's layout position, not the position argument. It is
        // captured at bind time and passed unchanged to the listener on click.
        val pos = holder.layoutPosition
        val appInfo = allApp[pos]

        // 设置图标和文本
        holder.mIcon.setImageDrawable(appInfo.appIcon)
        holder.mText.text = appInfo.appName

        // 设置点击事件
        holder.itemView.setOnClickListener { view ->
            // 将完整的 AppInfo 对象设置到 tag 中
            view.tag = appInfo
            // With no listener set, a tap still sets the tag but does nothing else.
            itemClickListener?.onItemClick(view, pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapAppHolder {
        // 布局文件 R.layout.item_share 包含 item_share_imv_icon 和 item_share_tv_name
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false)
        return MapAppHolder(inflate)
    }

    override fun getItemCount(): Int {
        return allApp.size
    }

    inner class MapAppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 使用 findViewById 进行初始化
        var mIcon: ImageView = itemView.findViewById(R.id.item_share_imv_icon)
        var mText: KTextView = itemView.findViewById(R.id.item_share_tv_name)
    }
}
