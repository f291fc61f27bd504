/*
 * Adapter positions are shifted by one against stickList: position 0 is the input entry and
 * position n shows stickList[n - 1], so three emoticons give four items. Both kinds of tap go
 * through the one StickInputListener, which is read at tap time, so a listener set after binding
 * still takes effect. The forbidden flag is read when the entry is bound and again when it is
 * tapped.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.like

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvonex.R
import com.ralvonex.modules.live_streaming.implenmentation.model.StickEntity

/**
 * The live room's bottom bar: first the "say something" entry that opens the chat input, then one
 * button per emoticon. While the room forbids the user to chat ([setEnableInput] true, as the page
 * calls it when its forbidden notice shows) the entry is greyed and does not open the input.
 */
class StickAdapter(
    private val context: Context,
    private val stickList: List<StickEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface StickInputListener {
        fun onStickItemClick(position: Int, stickEntity: StickEntity)
        fun onInputClick()
    }

    private var listener: StickInputListener? = null
    private var inputForbidden = false

    fun setOnInputClickListner(listener: StickInputListener) {
        this.listener = listener
    }

    fun setEnableInput(inputForbidden: Boolean) {
        // Only a real change rebinds, and only the entry at position 0 needs it.
        if (this.inputForbidden != inputForbidden) {
            this.inputForbidden = inputForbidden
            notifyItemChanged(0)
        }
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_INPUT else TYPE_STICK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_INPUT) {
            InputHolder(inflater.inflate(R.layout.item_live_streaming_stick_input, parent, false))
        } else {
            StickHolder(inflater.inflate(R.layout.item_live_streaming_stick, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InputHolder) {
            holder.itemView.alpha = if (inputForbidden) FORBIDDEN_ALPHA else 1f
            // The tap handler checks the current flag itself, so a tap on a forbidden entry does
            // nothing even before the rebind greys it.
            holder.itemView.setOnClickListener {
                if (!inputForbidden) listener?.onInputClick()
            }
        } else if (holder is StickHolder) {
            // Position 1 is the first emoticon, stickList[0]; the listener receives this list
            // index, not the adapter position.
            val stickPosition = position - 1
            val stick = stickList[stickPosition]
            holder.iconIv.setImageResource(stick.drawableResId)
            holder.itemView.setOnClickListener { listener?.onStickItemClick(stickPosition, stick) }
        }
    }

    /**
     * The extra item is the input entry, so an empty list still shows it.
     */
    override fun getItemCount(): Int = stickList.size + 1

    class InputHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val inputTv: TextView = itemView.findViewById(R.id.tv_content)
    }

    class StickHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconIv: ImageView = itemView.findViewById(R.id.iv_icon)
    }

    companion object {
        private const val TYPE_INPUT = 0
        private const val TYPE_STICK = 1
        private const val FORBIDDEN_ALPHA = 0.4f
    }
}
