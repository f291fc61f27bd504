/*
 * One model covers four states held in the sealed State. createView adds a progress bar, a message
 * and an action link once, and bind shows or hides them and sets the texts and listener to match
 * the state. Loading shows only the progress bar, Failure and FilterEmpty show a message with an
 * action, and Empty shows only the sold-out message. props lists the state.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dravoro.R

/**
 * The room list's place while it has no rooms to show: loading, failed (retry), no room matches the checked labels (clear
 * them), or sold out.
 */
open class RoomStateModel : CodeBuiltModel<RoomStateModel>() {

    sealed class State {
        object Loading : State()
        /**
         * Data classes compare by their listener, so two states compare equal only if they hold
         * the same listener.
         */
        data class Failure(val retryListener: View.OnClickListener) : State()
        data class FilterEmpty(val clearListener: View.OnClickListener) : State()
        object Empty : State()
    }

    /**
     * Starts as Loading, so a model bound without calling state() shows the spinner.
     */
    private var state: State = State.Loading

    fun state(state: State): RoomStateModel = apply { this.state = state }

    override fun createView(context: Context): View = context.rowBox(24f).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        addView(ProgressBar(context))
        addView(context.rowText(14f, colorAttr = R.attr.color_text_secondary).apply { gravity = Gravity.CENTER })
        addView(context.rowText(14f, bold = true, colorAttr = R.attr.color_brand_primary).apply { setPadding(0, context.dp(8f), 0, 0) })
    }

    override fun bind(view: View) {
        super.bind(view)
        val box = view as LinearLayout
        val progress = box.getChildAt(0)
        val message = box.getChildAt(1) as TextView
        val action = box.getChildAt(2) as TextView
        // Loading is an object, so == checks against its single instance.
        progress.visibility = if (state == State.Loading) View.VISIBLE else View.GONE
        message.visibility = if (state == State.Loading) View.GONE else View.VISIBLE
        // Hidden first and shown again only by the branches that have an action, so Loading and
        // Empty never show a link left from an earlier state.
        action.visibility = View.GONE
        when (val s = state) {
            State.Loading -> Unit
            is State.Failure -> {
                message.setText(R.string.hotel_api_detail_room_state_failure)
                action.setText(R.string.hotel_api_detail_room_state_action_retry)
                action.visibility = View.VISIBLE
                action.setOnClickListener(s.retryListener)
            }
            is State.FilterEmpty -> {
                message.setText(R.string.hotel_api_vertical_no_result_found_with_filter)
                action.setText(R.string.hotel_api_vertical_reset_filter)
                action.visibility = View.VISIBLE
                action.setOnClickListener(s.clearListener)
            }
            State.Empty -> message.setText(R.string.hotel_api_detail_room_state_sold_out)
        }
    }

    override fun props(): List<Any?> = listOf(state)
}

/** The model as the room list builds it. */
class RoomStateModel_ : RoomStateModel()
