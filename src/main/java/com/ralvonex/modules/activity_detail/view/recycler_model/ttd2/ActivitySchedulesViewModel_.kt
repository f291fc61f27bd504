/*
 * Carries the props of the availability row from the controller to an ActivitySchedulesView. Each
 * chained setter calls onMutation and then stores its value, and addTo requires state to be set.
 * bind pushes every value onto the view and then calls commit, so the view acts on a complete set
 * of values. equals and hashCode leave out listener, so a new listener alone does not make Epoxy
 * see a changed model.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * The model of the @ModelView [ActivitySchedulesView] (the detail page's availability row), as Epoxy's processor makes
 * it: the view built in code at full width / wrapped height; bind sets the props (state is required), the callback,
 * then runs the view's @AfterPropsSet commit(); unbind clears the callback. Equality over the props (callback excluded).
 */
class ActivitySchedulesViewModel_ : EpoxyModel<ActivitySchedulesView>() {

    private var state: ActivitySchedulesView.AvailabilityState? = null
    /**
     * Passed to the view unchanged; null is allowed.
     */
    private var availableRange: Pair<String, String>? = null
    private var pickedDate: String? = null
    private var hint: String? = null
    private var listener: ActivitySchedulesView.ScheduleListener? = null

    fun state(state: ActivitySchedulesView.AvailabilityState): ActivitySchedulesViewModel_ = apply { onMutation(); this.state = state }
    fun state(): ActivitySchedulesView.AvailabilityState? = state

    fun availableRange(availableRange: Pair<String, String>?): ActivitySchedulesViewModel_ =
        apply { onMutation(); this.availableRange = availableRange }
    fun availableRange(): Pair<String, String>? = availableRange

    fun pickedDate(pickedDate: String?): ActivitySchedulesViewModel_ = apply { onMutation(); this.pickedDate = pickedDate }
    fun pickedDate(): String? = pickedDate

    fun hint(hint: String?): ActivitySchedulesViewModel_ = apply { onMutation(); this.hint = hint }
    fun hint(): String? = hint

    fun listener(listener: ActivitySchedulesView.ScheduleListener?): ActivitySchedulesViewModel_ =
        apply { onMutation(); this.listener = listener }
    fun listener(): ActivitySchedulesView.ScheduleListener? = listener

    override fun id(id: CharSequence?): ActivitySchedulesViewModel_ = apply { super.id(id) }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): ActivitySchedulesViewModel_ =
        apply { super.id(key, *otherKeys) }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Thrown at addTo time, so a row added without a state fails while the models are built,
        // not later in bind.
        if (state == null) {
            throw IllegalStateException("A value is required for setState")
        }
    }

    /** Programmatic view: [buildView] makes it. */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): ActivitySchedulesView = ActivitySchedulesView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: ActivitySchedulesView) {
        super.bind(view)
        // addTo has already required state, so !! holds for any added model.
        view.setState(state!!)
        view.availableRange = availableRange
        view.pickedDate = pickedDate
        view.hint = hint
        view.listener = listener
        // A recycled view still holds the previous model's values until they are overwritten, so
        // commit must run after all the props are set.
        view.commit()
    }

    override fun unbind(view: ActivitySchedulesView) {
        super.unbind(view)
        // Only the callback is cleared; the other props stay until the next bind overwrites them.
        view.listener = null
    }

    /**
     * Pair equality compares both strings, so changing either end of the range changes the model.
     */
    override fun equals(other: Any?): Boolean = other is ActivitySchedulesViewModel_ && super.equals(other) &&
            state == other.state && availableRange == other.availableRange && pickedDate == other.pickedDate && hint == other.hint

    /**
     * The hash is taken over a list of the same four props equals compares; the list hash counts
     * nulls as 0.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + listOf(state, availableRange, pickedDate, hint).hashCode()
}
