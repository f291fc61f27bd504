/*
 * A bare ViewHolder holding the placeholder view from DefaultUnexpectedDelegate.
 */
package com.dravoro.widget.recyclerview.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class DefaultUnexpectedViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)
