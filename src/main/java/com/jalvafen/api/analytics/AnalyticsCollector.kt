/*
 * Attaches itself as touch, click, focus, key, item-click and item-selected listener to the
 * widgets under a root view and turns what the user does into session records in the shared
 * AnalyticsConstants.formSession. The constructor walks the view tree, using reflection on View's
 * listener record so that an app's own touch or focus listener is left in place, and adds one
 * TextWatcher per EditText. Typing is timed into one InputSession at a time: focus or the first
 * edit creates it, the watcher fills it, and focus loss or a button touch moves it into the form
 * session. Taps on buttons, compound buttons, text and image views, progress bars and spinners
 * each add their own session, and most gestures end with a PostData call carrying
 * Utils.getPostPayload(). The companion object holds the settings setters and the pending input
 * session shared by every collector instance.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.jalvafen.api.analytics.model.AutofillItemCoordinate
import com.jalvafen.api.analytics.model.ButtonSession
import com.jalvafen.api.analytics.model.CompoundButtonSession
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.ImageViewSession
import com.jalvafen.api.analytics.model.InputSession
import com.jalvafen.api.analytics.model.LoginSession
import com.jalvafen.api.analytics.model.ProgressbarSession
import com.jalvafen.api.analytics.model.SpinnerSession
import com.jalvafen.api.analytics.model.TextViewSession
import com.jalvafen.api.analytics.model.TouchCoordinate
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

import java.lang.reflect.Field
import java.util.Collections
import java.util.WeakHashMap

class AnalyticsCollector(var context: Context) : View.OnTouchListener,
    View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
    AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Session for whichever EditText is being edited; one slot shared by all fields this collector
     * watches, written by the text watchers, the focus handler and onItemClick, and cleared by
     * submitInputSession.
     */
    private var inputSession: InputSession? = null
    /**
     * Root passed to the secondary constructor; its whole subtree is instrumented.
     */
    private var parentViewGroup: ViewGroup? = null
    /**
     * Set when an EditText is touched or clicked and consumed by initializeInputSession, so a
     * focus gained right after a tap is recorded as "Tapped" and any other focus as "Tabbed".
     */
    private var isEditFocusedOnTouch = false

    /**
     * Open button tap between ACTION_DOWN and ACTION_UP; null when no tap is in progress.
     */
    private var buttonSession: ButtonSession? = null
    /**
     * Open RatingBar or SeekBar drag, created on ACTION_DOWN and completed with the final progress
     * on ACTION_UP.
     */
    private var progressBarSession: ProgressbarSession? = null
    /**
     * Raised by onKey and copied into the session after each edit; reset whenever a new input
     * session starts.
     */
    private var isHardwareKeyPressed = false
    /**
     * Private copy of the last spinner touch-down, kept until onItemSelected uses its coordinates
     * and recycles it.
     */
    private var spinnerTouchEvent: MotionEvent? = null
    /**
     * Time of the latest spinner touch-down; copied into the next spinner session when set.
     */
    private var spinnerTapTimestamp: Long? = null
    /**
     * EditTexts that already have this collector's TextWatcher. Weak keys let detached or recycled
     * fields be garbage-collected without being removed from the set.
     */
    private val watchedEditTexts: MutableSet<EditText> =
        Collections.newSetFromMap(WeakHashMap<EditText, Boolean>())

    /**
     * The root must be a ViewGroup, or the cast throws out of the constructor. The tree walk
     * instruments descendants, and the second call gives the root itself a touch listener, so taps
     * on empty space are recorded as touch coordinates.
     */
    constructor(view: View, context: Context) : this(context = context) {
        this.context = context
        parentViewGroup = view as ViewGroup
        trackUIElements(parentViewGroup!!)
        setUIListeners(parentViewGroup)
    }

    /**
     * Recurses through plain ViewGroups and hands every leaf, and every Spinner or RecyclerView,
     * to setUIListeners. For example, LinearLayout > [EditText, FrameLayout > Button] reaches
     * setUIListeners with the EditText and the Button, but not with the two layouts.
     */
    private fun trackUIElements(view: View) {
        if (!isWidget(view) && view is ViewGroup) {
            for (j in 0 until view.childCount) {
                val childView = view.getChildAt(j)
                trackUIElements(childView)
            }
        } else {
            setUIListeners(view)
        }
    }

    /**
     * Spinner and RecyclerView are ViewGroups, but they are treated as leaves so that
     * setUIListeners can give them their own handling instead of descending into adapter-made
     * children.
     */
    private fun isWidget(view: View): Boolean {
        return if ((view is Spinner || view is RecyclerView)) true else false
    }

    /**
     * The when branches are tried in order and the first match wins, so subclasses come before
     * their parents: EditText and Button before TextView, CompoundButton through Button, and
     * Spinner and RecyclerView before ViewGroup. A failure is logged and ends only the current
     * call.
     */
    private fun setUIListeners(childView: View?) {
        childView?.let { view ->
            try {
                when (view) {
                    is EditText -> {
                        addListener(view, "mOnTouchListener")
                        addListener(view, "mOnFocusChangeListener")
                        // addTextChangedListener adds to a list instead of replacing, so without
                        // this guard the repeated scans after RecyclerView layouts would stack
                        // several watchers on one field and record each edit several times.
                        if (watchedEditTexts.add(view)) {
                            view.addTextChangedListener(getTextWatcher(view))
                        }
                        if (view is AutoCompleteTextView) {
                            addAutoCompleteListener(view)
                        }
                        // Keyboard availability is checked once, when the field is instrumented;
                        // later keyboard changes do not add or remove the key listener.
                        if (Utils.isHardwareKeyboardAvailable(context)) {
                            view.setOnKeyListener(this)
                        }
                    }

                    is ImageView,
                    is Button,
                    is ProgressBar,
                    is CompoundButton -> addListener(view, "mOnTouchListener")

                    is TextView -> {
                        addListener(view, "mOnTouchListener")
                    }

                    is RadioGroup -> {
                        // A nested ViewGroup is recursed into by trackUIElements instead, so this
                        // branch is reached when a RadioGroup is handed here directly, such as the
                        // root from the constructor; each child button then gets its own listener.
                        val count = view.childCount
                        for (i in 0 until count) {
                            setUIListeners(view.getChildAt(i))
                        }
                    }

                    is Spinner -> {
                        addSpinnerListener(view)
                    }

                    is RecyclerView -> {
                        // Adapter items are created and rebound after this call, so every global
                        // layout pass re-scans the current children. The guards in addListener and
                        // watchedEditTexts keep these repeated passes from attaching a second
                        // listener to a child that is already tracked.
                        view.viewTreeObserver
                            .addOnGlobalLayoutListener(object :
                                ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {

                                    val cardViewCount =
                                        view.childCount
                                    for (i in 0 until cardViewCount) {

                                        trackUIElements(
                                            view.getChildAt(
                                                i
                                            )
                                        )
                                    }
                                }
                            }
                            )
                    }

                    is ViewGroup -> {
                        addListener(view, "mOnTouchListener")
                    }
                }

            } catch (e: Exception) {
                Utils.logException(this.javaClass.simpleName, e)
            }
        }
    }

    /**
     * The touch listener is set unconditionally because spinner taps are recorded only from
     * ACTION_DOWN, while the selection listener is added only when the app has none of its own.
     */
    private fun addSpinnerListener(childView: Spinner) {
        childView.setOnTouchListener(this)
        if (childView.onItemSelectedListener == null) {
            childView.onItemSelectedListener = this
        }
    }

    /**
     * Looks up the named field in the view's listener record. No record or an empty field means
     * the collector can take that slot; a slot already held by a collector is left alone; a slot
     * held by another listener makes setListener fall back. Example: a Button with an app click
     * listener but no touch listener has a record whose mOnTouchListener is null, so it gets this
     * touch listener.
     */
    private fun addListener(childView: View, listener: String) {
        val listenerInfo = getTotalListenerInfo(childView, context)
        if (listenerInfo == null) {
            setListener(listener, childView, false)
        } else {
            val listenerObject = getListenerInfo(listener, listenerInfo)
            if (listenerObject == null) {
                setListener(listener, childView, false)
            } else {
                if (isListenerFromAnalytics(listenerObject.javaClass.name)) {
                    return
                }
                setListener(listener, childView, true)
            }
        }
    }

    /**
     * isPresent tells whether another listener already holds the named slot.
     */
    private fun setListener(listener: String, childView: View, isPresent: Boolean) {
        when (listener) {
            "mOnTouchListener" -> {
                when (isPresent) {
                    false -> {
                        childView.setOnTouchListener(this)
                    }

                    // An existing touch listener is never replaced. When one is already set, a
                    // click listener is registered instead if none exists, so the app's own
                    // handling keeps working while taps are still recorded.
                    true -> if (!childView.hasOnClickListeners()) childView.setOnClickListener(this)
                }
            }

            "mOnClickListener" -> {
                when (isPresent) {
                    false -> {
                        childView.setOnClickListener(this)
                    }

                    true -> childView.setOnTouchListener(this)
                }
            }

            "mOnFocusChangeListener" -> {
                // An existing focus listener is kept, so such a field starts its input session
                // from beforeTextChanged instead of onFocusChange.
                if (!isPresent) {
                    childView.onFocusChangeListener = this
                }
            }

        }
    }

    /**
     * getDeclaredField does not search superclasses, so the lookup uses the class of a plain View,
     * which declares mListenerInfo, rather than the subclass of childView. Any reflection failure
     * is logged and yields null, which addListener treats the same as a view with no listeners.
     */
    private fun getTotalListenerInfo(childView: View, context: Context): Any? {
        try {
            val listenerInfoClass = View(context).javaClass
            val listenerInfoField: Field = listenerInfoClass.getDeclaredField("mListenerInfo")
            listenerInfoField.isAccessible = true
            listenerInfoField.get(childView)
            return listenerInfoField.get(childView)
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
        return null
    }

    /**
     * listener is a field name inside the listener record, such as "mOnTouchListener"; the result
     * is whatever that field holds, or null when it is empty or the reflection fails.
     */
    private fun getListenerInfo(listener: String, totalListenerInfo: Any?): Any? {
        try {
            val listenerInfoClass: Class<*> = totalListenerInfo!!.javaClass
            var listenerInfoField =
                listenerInfoClass.getDeclaredField(listener)
            listenerInfoField = listenerInfoClass
                .getDeclaredField(listener)
            listenerInfoField.isAccessible = true
            return listenerInfoField.get(totalListenerInfo)
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
        return null
    }

    /**
     * Compares class names, so a listener belonging to any AnalyticsCollector instance counts as
     * already attached.
     */
    private fun isListenerFromAnalytics(listenerName: String): Boolean {
        return (listenerName == AnalyticsCollector::class.java.name)
    }

    private fun addAutoCompleteListener(view: AutoCompleteTextView) {
        // Autofill picks are recorded only when the app has no item-click listener of its own.
        if (view.onItemClickListener == null) {
            view.onItemClickListener = this
        }
    }

    /**
     * One watcher is made per EditText, so its timing fields are per field, while the session it
     * writes is the collector's shared inputSession. For each edit Android calls
     * beforeTextChanged, onTextChanged and afterTextChanged in that order, and these methods rely
     * on that order through before and isDeletion.
     */
    private fun getTextWatcher(childView: View): TextWatcher {
        return object : TextWatcher {
            private var elapsedTime = 0
            private var endTime: Long = 0
            private var startTime: Long = 0
            private var before: Int = 0
            private var isDeletion = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                try {

                    // Starts a session on the first edit when none is open or pending and the
                    // field has focus, which covers fields whose focus arrived before
                    // instrumenting or whose focus listener belongs to the app.
                    if (inputSession == null && inputSessionData == null) {
                        if ((childView as EditText).isFocused) {
                            createInputSession()
                            initializeInputSession(childView, true)
                        }
                    }
                    inputSession?.let {
                        it.input_session_id?.let {
                            // No interval recorded yet means a fresh session, so the per-field
                            // clock restarts.
                            if (inputSession!!.all_ms_difference_between_characters.isEmpty()) {
                                startTime = 0
                            }
                            // Length before the edit, which onTextChanged compares with the new
                            // length to classify the change.
                            before = s.length
                            // Publishing the session to inputSessionData marks it as having text,
                            // so focus loss or a button touch will submit it; a field focused and
                            // left without edits is never submitted.
                            inputSessionData = inputSession
                        }
                    }

                } catch (e: Exception) {
                    Utils.logException(this.javaClass.simpleName, e)
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, replacedCount: Int, count: Int) {
                try {
                    inputSession?.let {
                        it.input_session_id?.let {
                            // Zero means no edit has been stamped yet, so only the first edit of
                            // the session sets it.
                            if (inputSession!!.first_character_timestamp == 0.toLong()) {
                                inputSession!!.first_character_timestamp = TimeUtils.getCurrentTime()
                            }
                            // A shorter text means a deletion: before = 5 and a new length of 4
                            // give -1.
                            if (s.length - before < 0) {
                                isDeletion = true
                                inputSession!!.epoch_deletions.add(TimeUtils.getCurrentTime())
                            }
                            // The edit counts as a paste when the clipboard holds non-empty text
                            // and the field now ends with it; for example, clipboard "4821" and
                            // field text "ab4821" set is_pasted.
                            if (Utils.getCopiedString(context) != null && Utils.getCopiedString(
                                    context
                                )!!.isNotEmpty() && s.endsWith(Utils.getCopiedString(context).toString())
                            ) {
                                inputSession!!.is_pasted = true
                            } else if (s.length - before <= 1) {
                                // Typed characters go into both key lists and move
                                // last_character_timestamp; deletions are added only to the list
                                // of all key events.
                                if (!isDeletion) {
                                    inputSession!!.last_character_timestamp =
                                        TimeUtils.getCurrentTime()
                                    inputSession!!.all_epoch_input_keys.add(TimeUtils.getCurrentTime())
                                    inputSession!!.epoch_input_keys.add(TimeUtils.getCurrentTime())
                                } else {
                                    inputSession!!.all_epoch_input_keys.add(TimeUtils.getCurrentTime())
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Utils.logException(this.javaClass.simpleName, e)
                }
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    inputSession?.let {
                        it.input_session_id?.let {
                            inputSession!!.is_hardware_keyboard = isHardwareKeyPressed
                            endTime = System.currentTimeMillis()
                            // The first edit of a session records 0 and later edits record the gap
                            // since the previous edit: edits at 1000 ms and 1250 ms give 0, then
                            // 250.
                            elapsedTime =
                                if (inputSession!!.all_ms_difference_between_characters.isEmpty()) 0 else (endTime - startTime).toInt()
                            startTime = endTime
                            // Gaps before deletions are kept only in the full list, so
                            // ms_difference_between_characters holds typing gaps alone.
                            if (isDeletion) {
                                inputSession!!.all_ms_difference_between_characters.add(elapsedTime)
                            } else {
                                inputSession!!.ms_difference_between_characters.add(elapsedTime)
                                inputSession!!.all_ms_difference_between_characters.add(elapsedTime)
                            }
                            isDeletion = false
                            inputSession!!.input_length = s.length
                            // Deletions are counted too, because the count is taken from the list
                            // of all key events.
                            inputSession!!.number_of_keys_tapped =
                                inputSession!!.all_epoch_input_keys.size
                            inputSession!!.current_ms_per_character = TimeUtils.getMsPerCharacter(
                                inputSession!!.first_character_timestamp,
                                inputSession!!.last_character_timestamp,
                                inputSession!!.number_of_keys_tapped
                            )
                            // The focus end is refreshed after every edit, so a session submitted
                            // without a blur still carries a focused duration.
                            inputSession!!.focus_stop_timestamp = TimeUtils.getCurrentTime()
                            inputSession!!.ms_total_time_focused =
                                TimeUtils.getTimeDiff(
                                    inputSession!!.focus_start_timestamp,
                                    inputSession!!.focus_stop_timestamp
                                )
                            inputSessionData = inputSession
                        }
                    }

                } catch (e: Exception) {
                    Utils.logException(this.javaClass.simpleName, e)
                }
            }
        }
    }

    private fun createInputSession() {
        inputSession = InputSession()
    }

    /**
     * view must be non-null. The three autofill lists are created only for AutoCompleteTextView,
     * and onItemClick adds to them.
     */
    private fun initializeInputSession(view: View?, hasFocus: Boolean) {
        isHardwareKeyPressed = false
        inputSession!!.input_session_id = Utils.getUUID()
        inputSession!!.input_session_start_timestamp = TimeUtils.getCurrentTime()
        inputSession!!.focus_start_timestamp = TimeUtils.getCurrentTime()
        inputSession!!.element_id = view!!.id
        inputSession!!.view_type = view.javaClass.simpleName
        if (view is AutoCompleteTextView) {
            inputSession!!.threshold = view.threshold
            inputSession!!.epoch_autofill = ArrayList()
            inputSession!!.autofilled_item_indices = ArrayList()
            inputSession!!.autofilled_item_coordinates = ArrayList()
        }
        // The tap flag is cleared here, so it applies to one focus change only.
        if (isEditFocusedOnTouch && hasFocus) {
            isEditFocusedOnTouch = false
            inputSession!!.focus_method = "Tapped"
        } else {
            inputSession!!.focus_method = "Tabbed"
        }
    }

    /**
     * Creates the form session on first use and returns false on most paths, so the view's own
     * touch handling still runs. event must be non-null. On ACTION_DOWN the branch order again
     * puts subclasses first: CompoundButton before Button, Spinner and CardView before ViewGroup.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        try {
            if (AnalyticsConstants.formSession == null) {
                AnalyticsConstants.formSession = FormSession()
            }
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    when (view) {
                        is CompoundButton -> {
                            addCompoundButtonSession(view, event, true)
                            return false
                        }
                        is EditText -> {
                            isEditFocusedOnTouch = true
                            return false
                        }
                        is Button -> {
                            //submit input session of previous edittext if any
                            submitInputSession()
                            // The button session stays open until ACTION_UP, when its duration is
                            // known.
                            addButtonSession(view, event)
                            return false
                        }
                        is ImageView -> {
                            addImageViewSession(view, event)
                            return false
                        }
                        is RatingBar, is SeekBar -> {
                            addProgressBarSession(view as ProgressBar, event)
                            return false
                        }
                        is Spinner -> {
                            // The dispatched event is reused by the framework after onTouch
                            // returns, so a copy made with MotionEvent.obtain is kept, and the
                            // previous copy is recycled first.
                            spinnerTouchEvent?.recycle()
                            spinnerTouchEvent = MotionEvent.obtain(event)
                            spinnerTapTimestamp = TimeUtils.getCurrentTime()
                            return false
                        }
                        is TextView -> {
                            addTextViewSession(view, event)
                            return false
                        }
                        is CardView -> {
                            // Returning true for a non-clickable container consumes ACTION_DOWN,
                            // which is what makes Android deliver the rest of the gesture,
                            // including the ACTION_UP that posts the payload. Clickable views
                            // consume it in their own handling.
                            return !view.isClickable
                        }
                        is ViewGroup -> {
                            AnalyticsConstants.formSession!!.touch_location_coordinates =
                                AnalyticsConstants.formSession!!.touch_location_coordinates
                                    ?: ArrayList()
                            AnalyticsConstants.formSession!!.touch_location_coordinates?.add(
                                TouchCoordinate(
                                    TimeUtils.getCurrentTime(),
                                    event.x.toDouble(),
                                    event.y.toDouble(),
                                    view.height,
                                    view.width
                                )
                            )
                            return !view.isClickable
                        }
                    }
                }
                // A CompoundButton also matches the Button branch here, but without an open
                // buttonSession nothing is added.
                MotionEvent.ACTION_UP -> {
                    when (view) {
                        is Button -> {
                            buttonSession?.let {
                                it.button_tap_end_timestamp = TimeUtils.getCurrentTime()
                                // Over 2000 ms counts as a long press: begin 1000 and end 3500
                                // give 2500, so true.
                                it.is_long_pressed =
                                    TimeUtils.getTimeDiff(
                                        it.button_tap_begin_timestamp,
                                        it.button_tap_end_timestamp
                                    ) > 2000
                                submitButtonSession()
                            }
                        }
                        is RatingBar, is SeekBar -> {
                            progressBarSession?.let {
                                AnalyticsConstants.formSession!!.progressbar_sessions =
                                    AnalyticsConstants.formSession!!.progressbar_sessions
                                        ?: ArrayList()
                                it.progressbar_tap_end_timestamp = TimeUtils.getCurrentTime()
                                it.max_progress = (view as ProgressBar).max
                                // ProgressBar.getMin exists only from API 26, so min_progress
                                // stays unset on older devices.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    it.min_progress = view.min
                                }
                                it.current_progress = view.progress
                                AnalyticsConstants.formSession!!.progressbar_sessions?.add(
                                    progressBarSession!!
                                )
                            }
                        }
                        is EditText -> {
                            // EditText and Spinner return before posting; their data is posted on
                            // focus loss or on selection instead.
                            return false
                        }
                        is Spinner -> {
                            return false
                        }
                    }
                    // Every other view, including types that matched no branch above, sends the
                    // payload on release.
                    PostData(
                        Utils.getPostPayload(), context
                    )
                }
            }
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
        return false
    }

    /**
     * Moves the finished button tap into the form session and clears the slot for the next one.
     */
    private fun submitButtonSession() {

        buttonSession?.let {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            AnalyticsConstants.formSession!!.button_sessions =
                AnalyticsConstants.formSession!!.button_sessions
                    ?: ArrayList()
            AnalyticsConstants.formSession!!.button_sessions?.add(it)
            buttonSession = null
        }
    }

    /**
     * Reuses any open session object but overwrites its id and start time, so a second ACTION_DOWN
     * before ACTION_UP restarts the tap.
     */
    private fun addButtonSession(view: View, event: MotionEvent?) {
        buttonSession = buttonSession ?: ButtonSession()
        buttonSession!!.button_session_id = Utils.getUUID()
        buttonSession!!.button_title = (view as Button).text?.toString()
        buttonSession!!.element_id = view.getId()
        buttonSession!!.button_tap_begin_timestamp = TimeUtils.getCurrentTime()
        buttonSession!!.height = (view as Button).height
        buttonSession!!.width = view.width
        if (event != null) {
            buttonSession!!.x_coordinate = event.x.toDouble()
            buttonSession!!.y_coordinate = event.y.toDouble()
        }
    }

    /**
     * isTouch is true for ACTION_DOWN, before the widget toggles, so the current checked state is
     * the initial one. From onClick the toggle has already happened, so it is inverted: an
     * unchecked box that is clicked reads true, giving initial false and current true. Without an
     * event, the view's position within its parent is stored instead of touch coordinates.
     */
    private fun addCompoundButtonSession(
        view: CompoundButton, event: MotionEvent?,
        isTouch: Boolean
    ) {
        try {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            AnalyticsConstants.formSession!!.compound_button_sessions =
                AnalyticsConstants.formSession!!.compound_button_sessions
                    ?: ArrayList()
            val compoundButtonSession = CompoundButtonSession()
            compoundButtonSession.compound_button_session_id = Utils.getUUID()
            compoundButtonSession.compound_button_tap_timestamp = TimeUtils.getCurrentTime()
            compoundButtonSession.compound_button_title = view.text.toString()
            compoundButtonSession.element_id = view.id
            compoundButtonSession.view_type = view.javaClass.simpleName
            compoundButtonSession.height = view.height
            compoundButtonSession.width = view.width
            if (event != null) {
                compoundButtonSession.x_coordinate = event.x.toDouble()
                compoundButtonSession.y_coordinate = event.y.toDouble()
            } else {
                compoundButtonSession.screen_x_coordinate = view.getX().toDouble()
                compoundButtonSession.screen_y_coordinate = view.getY().toDouble()
            }
            if (view is Chip) {
                if (view.isCheckable()) {
                    compoundButtonSession.apply {
                        initial_state = if (isTouch) {
                            view.isChecked()
                        } else {
                            view.isChecked.not()
                        }
                        current_state = initial_state!!.not()
                    }

                } else {
                    AnalyticsConstants.formSession!!.compound_button_sessions?.add(
                        compoundButtonSession
                    )
                    return
                }
            } else {
                compoundButtonSession.apply {
                    initial_state = if (isTouch) {
                        view.isChecked
                    } else {
                        view.isChecked.not()
                    }
                    current_state = initial_state!!.not()
                }
            }
            AnalyticsConstants.formSession!!.compound_button_sessions?.add(
                compoundButtonSession
            )
        } catch (e: Exception) {
            Utils.logException(this::class.java.simpleName, e)
        }
    }

    private fun addTextViewSession(view: View, event: MotionEvent?) {
        AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
        AnalyticsConstants.formSession!!.text_sessions =
            AnalyticsConstants.formSession!!.text_sessions
                ?: ArrayList()
        val textViewSession = TextViewSession()
        textViewSession.text_session_id = Utils.getUUID()
        textViewSession.text_tap_timestamp = TimeUtils.getCurrentTime()
        // The session stores the view's displayed text.
        textViewSession.text_title = (view as TextView).text.toString()
        textViewSession.element_id = view.id
        textViewSession.height = view.height
        textViewSession.width = view.width
        if (event != null) {
            textViewSession.x_coordinate = event.x.toDouble()
            textViewSession.y_coordinate = event.y.toDouble()
        } else {
            textViewSession.screen_x_coordinate = view.getX().toDouble()
            textViewSession.screen_y_coordinate = view.getY().toDouble()
        }
        textViewSession.view_type = view.javaClass.simpleName
        // For CheckedTextView the stored current state is the opposite of the checked state read
        // at this moment.
        if (view is CheckedTextView) {
            textViewSession.initial_state = view.isChecked()
            textViewSession.current_state = view.isChecked().not()
        }
        AnalyticsConstants.formSession!!.text_sessions?.add(textViewSession)
    }

    private fun addImageViewSession(view: View, event: MotionEvent?) {
        try {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            AnalyticsConstants.formSession!!.image_sessions =
                AnalyticsConstants.formSession!!.image_sessions
                    ?: ArrayList()
            val imageViewSession = ImageViewSession()
            imageViewSession.image_view_session_id = Utils.getUUID()
            imageViewSession.image_view_tap_timestamp = TimeUtils.getCurrentTime()
            // The content description is the only label recorded for an image.
            imageViewSession.image_view_description = view.contentDescription?.toString()
            imageViewSession.view_type = view.javaClass.simpleName
            imageViewSession.element_id = view.id
            imageViewSession.height = view.height
            imageViewSession.width = view.width
            if (event != null) {
                imageViewSession.x_coordinate = event.x.toDouble()
                imageViewSession.y_coordinate = event.y.toDouble()
            } else {
                imageViewSession.screen_x_coordinate = view.getX().toDouble()
                imageViewSession.screen_y_coordinate = view.getY().toDouble()
            }
            AnalyticsConstants.formSession!!.image_sessions?.add(imageViewSession)
        } catch (e: Exception) {
            Utils.logException(this::class.java.simpleName, e)
        }
    }

    private fun addProgressBarSession(
        view: ProgressBar, event: MotionEvent?
    ) {
        // A new session replaces any earlier one on every touch-down; it is added to the form
        // session on ACTION_UP.
        progressBarSession = ProgressbarSession()
        progressBarSession!!.progressbar_session_id = Utils.getUUID()
        progressBarSession!!.progressbar_tap_begin_timestamp = TimeUtils.getCurrentTime()
        progressBarSession!!.element_id = view.getId()
        progressBarSession!!.initial_progress = view.getProgress()
        progressBarSession!!.view_type = view.javaClass.simpleName
        progressBarSession!!.height = view.height
        progressBarSession!!.width = view.width
        if (event != null) {
            progressBarSession!!.x_coordinate = event.x.toDouble()
            progressBarSession!!.y_coordinate = event.y.toDouble()
        }
    }

    private fun addSpinnerSession(view: Spinner, pos: Int, event: MotionEvent?) {
        try {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            AnalyticsConstants.formSession!!.spinner_sessions =
                AnalyticsConstants.formSession!!.spinner_sessions
                    ?: ArrayList()
            val spinnerSession = SpinnerSession()
            spinnerSession.spinner_session_id = Utils.getUUID()
            spinnerSession.element_id = view.getId()
            spinnerSession.selected_item_timestamp = TimeUtils.getCurrentTime()
            spinnerSession.selected_item_index = pos
            spinnerSession.height = view.height
            spinnerSession.width = view.width
            // The selection time and the last touch time are kept separately; without any spinner
            // touch the tap timestamp stays unset.
            spinnerTapTimestamp?.let {
                spinnerSession.spinner_tap_timestamp = it
            }
            if (event != null) {
                spinnerSession.x_coordinate = event.x.toDouble()
                spinnerSession.y_coordinate = event.y.toDouble()
            } else {
                spinnerSession.screen_x_coordinate = view.getX().toDouble()
                spinnerSession.screen_y_coordinate = view.getY().toDouble()
            }
            AnalyticsConstants.formSession!!.spinner_sessions?.add(spinnerSession)
        } catch (e: Exception) {
            Utils.logException(this::class.java.simpleName, e)
        }
    }

    /**
     * Reached for views that got the click-listener fallback. It records the same sessions as
     * onTouch, but with no event, and posts the payload for every view type.
     */
    override fun onClick(view: View?) {
        try {
            when (view) {
                is CompoundButton -> {
                    addCompoundButtonSession(view, null, false)
                }
                is EditText -> {
                    isEditFocusedOnTouch = true
                }
                is ImageView -> {
                    addImageViewSession(view, null)
                }
                is Button, is ProgressBar -> {
                    // no text session for buttons and progress bars
                }
                is TextView -> {
                    addTextViewSession(view, null)
                }
            }
            PostData(Utils.getPostPayload(), context)
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
    }

    /**
     * Does nothing unless an edited session is pending. Clearing both slots ensures the next focus
     * or edit starts a new session instead of adding to the submitted one.
     */
    fun submitInputSession() {
        inputSessionData?.let {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            if (AnalyticsConstants.formSession!!.input_sessions == null) {
                AnalyticsConstants.formSession!!.input_sessions =
                    ArrayList()
            }
            AnalyticsConstants.formSession!!.input_sessions?.add(inputSessionData!!)
            inputSessionData = null
            inputSession = null
        }
    }

    /**
     * On blur a pending session gets its final focus duration and is submitted, and the payload is
     * posted once the form holds any input sessions. On focus a fresh session replaces whatever
     * the shared slot held.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        try {
            if (!hasFocus) {
                if (inputSessionData != null) {
                    inputSession!!.focus_stop_timestamp = TimeUtils.getCurrentTime()
                    inputSession!!.ms_total_time_focused = TimeUtils.getTimeDiff(
                        inputSession!!.focus_start_timestamp,
                        inputSession!!.focus_stop_timestamp
                    )
                    inputSessionData = inputSession
                    submitInputSession()
                }
                if (AnalyticsConstants.formSession!!.input_sessions != null) {
                    PostData(Utils.getPostPayload(), context)
                }
            } else {
                createInputSession()
                initializeInputSession(view, hasFocus)
            }
        } catch (e: Exception) {
            Utils.logException(this.javaClass.simpleName, e)
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Every key marks the session as hardware keyboard input.
        isHardwareKeyPressed = true
        // No key is consumed, so every key reaches the field. Every key marks the session as
        // hardware keyboard input.
        return false
    }

    /**
     * Requires an open session started on an AutoCompleteTextView, whose three autofill lists
     * initializeInputSession created. It stores the pick time, the index and the picked row's
     * position.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        inputSession!!.epoch_autofill!!.add(TimeUtils.getCurrentTime())
        inputSession!!.autofilled_item_indices!!.add(position)
        inputSession!!.autofilled_item_coordinates!!.add(AutofillItemCoordinate(view!!.x.toDouble(), view.y.toDouble()))
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // spinnerTouchEvent is null when the selection came without a recorded touch, such as one
        // made from code, and the spinner's position is used instead. The copy is recycled so each
        // touch is used for one selection only.
        addSpinnerSession(parent as Spinner, position, spinnerTouchEvent)
        spinnerTouchEvent?.recycle()
        spinnerTouchEvent = null
        PostData(
            Utils.getPostPayload(), context
        )
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Static state and setters shared by every collector in the process.
     */
    companion object {
        /**
         * Environment codes accepted by setEnvironment.
         */
        const val ENVIRONMENT_TEST = 1
        const val ENVIRONMENT_PRODUCTION = 2
        const val ENVIRONMENT_QA = 999999
        const val REQUEST_PERMISSION_LOCATION = 1234

        /**
         * Static, so at most one edited input session is pending across all collectors.
         */
        private var inputSessionData: InputSession? = null

        @JvmStatic
        fun setMerchantId(merchantId: Int) {
            AnalyticsConstants.merchantId = merchantId
        }

        @JvmStatic
        fun getSessionId(): String? {
            // Generated on first request and kept until replaced.
            AnalyticsConstants.sessionId = AnalyticsConstants.sessionId ?: Utils.getUUID()
            return AnalyticsConstants.sessionId
        }

        @JvmStatic
        fun setSessionId(sessionId: String) {
            // Hyphens are stripped, so "ab-12-cd" is stored as "ab12cd".
            AnalyticsConstants.sessionId = sessionId.replace("-", "")
        }

        @JvmStatic
        fun setEnvironment(environment: Int) {
            AnalyticsConstants.environment = environment
            // Any other code leaves the collection URL null.
            AnalyticsConstants.collectionUrl = when (environment) {
                ENVIRONMENT_TEST -> "https://test.collector.example/formAnalytics/"
                ENVIRONMENT_PRODUCTION -> "https://collector.example/formAnalytics/"
                ENVIRONMENT_QA -> "https://dev.collector.example/formAnalytics/"
                else -> null
            }
        }

        @JvmStatic
        fun collectAnalytics(boolean: Boolean) {
            AnalyticsConstants.collectAnalyticsAppLevel = boolean
        }

        @JvmStatic
        fun collectAnalyticsForScreen(boolean: Boolean) {
            AnalyticsConstants.collectAnalyticsScreenLevel = boolean
        }

        @JvmStatic
        fun collectBatteryInfo(boolean: Boolean) {
            AnalyticsConstants.batteryDataCollectionFlag = boolean
        }

        @JvmStatic
        fun collectDeviceDataForSession(context: Context) {
            // Does nothing unless device data collection is enabled in AnalyticsConstants.
            if (AnalyticsConstants.collectDeviceDataForSession) {
                val deviceDataCollector: DeviceDataCollector = DeviceDataCollector(context)
                deviceDataCollector.startDeviceDataCollection()
            }
        }

        @JvmStatic
        fun getCollectionStatus(): DeviceDataCollector.CollectionStatus? {
            return AnalyticsConstants.deviceDataCollectionStatus
        }

        @JvmStatic
        fun trackLoginEvent(loginStatus: Boolean) {
            try {
                // Recorded only when collection is on at screen or app level.
                if (AnalyticsConstants.collectAnalyticsScreenLevel || AnalyticsConstants.collectAnalyticsAppLevel) {
                    val loginSession = LoginSession()
                    AnalyticsConstants.formSession =
                        AnalyticsConstants.formSession ?: FormSession()
                    if (AnalyticsConstants.formSession!!.login_sessions == null) {
                        AnalyticsConstants.formSession!!.login_sessions = ArrayList()
                    }
                    loginSession.login_session_id = Utils.getUUID()
                    loginSession.login_success = loginStatus
                    loginSession.login_failure = loginStatus.not()
                    // Counts earlier logins in this form session: two already recorded make this
                    // attempt 3.
                    loginSession.login_attempts =
                        AnalyticsConstants.formSession!!.login_sessions?.size!! + 1
                    loginSession.login_timestamp = TimeUtils.getCurrentTime()
                    AnalyticsConstants.formSession!!.login_sessions?.add(loginSession)
                }
            } catch (e: Exception) {
                Utils.logException(AnalyticsCollector::class.java.name, e)
            }
        }
    }
}
