/*
 * Shows log files in a list where each row gives the file's name and its size, formatted by the
 * supplied function, and tapping a row toggles it in or out of a multi-selection. The selection is
 * held as row positions in selectedPositions. Each tap flips one position and rebinds only that
 * row, so its indicator switches between the selected and unselected drawables. getSelectedFiles
 * maps the held positions back to entries of the files array.
 */
package com.ralvonex.activity.test.debugui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvonex.R

import java.io.File

class LogFileAdapter(
    private val files: Array<File>,
    private val fileSizeFormatter: (Long) -> String
) : RecyclerView.Adapter<LogFileAdapter.ViewHolder>() {

    /**
     * Holds indexes into files. mutableSetOf keeps insertion order, so getSelectedFiles returns
     * files in the order they were selected.
     */
    private val selectedPositions = mutableSetOf<Int>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvFileName: TextView = itemView.findViewById(R.id.tvFileName)
        val tvFileSize: TextView = itemView.findViewById(R.id.tvFileSize)
        val checkIndicator: View = itemView.findViewById(R.id.checkIndicator)
        val divider: View = itemView.findViewById(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_log_file, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.tvFileName.text = file.name
        holder.tvFileSize.text = fileSizeFormatter(file.length())

        // 更新选中状态显示
        if (selectedPositions.contains(position)) {
            holder.checkIndicator.setBackgroundResource(R.drawable.bg_apiconfig_radio_selected)
        } else {
            holder.checkIndicator.setBackgroundResource(R.drawable.bg_apiconfig_radio_unselected)
        }

        // 最后一项隐藏分隔线
        holder.divider.visibility = if (position == files.size - 1) View.GONE else View.VISIBLE

        holder.itemView.setOnClickListener {
            // Reads the holder's position at tap time rather than the bound one, and ignores taps
            // while the row has no position.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener

            if (selectedPositions.contains(pos)) {
                selectedPositions.remove(pos)
            } else {
                selectedPositions.add(pos)
            }
            notifyItemChanged(pos)
        }
    }

    override fun getItemCount(): Int = files.size

    /**
     * 获取选中的文件列表
     */
    fun getSelectedFiles(): List<File> {
        return selectedPositions.map { files[it] }
    }
}
