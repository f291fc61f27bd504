/*
 * Title bar for hotel screens that blends between a transparent look and a solid white one, driven
 * by a progress value. setIntermediateStateStyle clamps the progress, sets the background alpha,
 * switches between dark and white icons at the halfway point, and shows the divider, shadow and
 * title only at full opacity unless flags say otherwise. The flags come from XML attributes in
 * init, with matching defaults when none are given, and setShadowAlwaysHidden can change one
 * later. The back icon triggers activity back navigation, and the more icon opens a popup menu
 * handled by HelpCenterItemClickListener.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin
import com.dravoro.R
import kotlin.math.max
import kotlin.math.min

class HotelApiTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Kept within 0..1, where 1 is solid white and 0 fully transparent.
     */
    private var styleProgress = 0f
    private var shadowHidden = false
    private var dividerEnabled = false
    private var titleAlwaysVisible = false

    /**
     * style progress only support below values:
     *
     * 1. 1.0: normal style (show white title bar)
     *
     * 2. (0.0, 1.0): intermediate state style (partially transparent title bar)
     *
     * 3. 0.0: transparent style (show transparent title bar)
    */
    fun setIntermediateStateStyle(percent: Float) {
        styleProgress = max(min(percent, 1.0f), 0.0f)
        // Alpha is progress times 255, truncated, so 0.5 gives 127 and 1.0 gives 255.
        findViewById<ConstraintLayout>(R.id.content).setBackgroundColor(Color.argb((styleProgress * 255).toInt(), 255, 255, 255))

        // Only values strictly above 0.5 pick the dark icons and text, so exactly 0.5 still uses
        // the white set.
        if (styleProgress > 0.5) {
            findViewById<ImageView>(R.id.back).setImageResource(R.drawable.back_red)
            findViewById<ImageView>(R.id.more).setImageResource(R.drawable.title_icon_more_orange)
            findViewById<TextView>(R.id.title).setTextColor(Color.parseColor("#DE000000"))
        } else {
            findViewById<ImageView>(R.id.back).setImageResource(R.drawable.back_android)
            findViewById<ImageView>(R.id.more).setImageResource(R.drawable.title_icon_more_white)
            findViewById<TextView>(R.id.title).setTextColor(Color.parseColor("#FFFFFF"))
        }

        // These checks need exactly 1.0, so any progress below full opacity hides the divider and
        // shadow, and also the title unless titleAlwaysVisible is set.
        findViewById<View>(R.id.divider).isVisible = (styleProgress == 1.0f && dividerEnabled)
        findViewById<View>(R.id.shadow).isVisible = (styleProgress == 1.0f && !shadowHidden)
        findViewById<TextView>(R.id.title).isVisible = (styleProgress == 1.0f || titleAlwaysVisible)
    }

    fun setNormalStyle() = setIntermediateStateStyle(1.0f)

    fun setTransparentStyle() = setIntermediateStateStyle(0.0f)

    fun setShadowAlwaysHidden(flag: Boolean) {
        shadowHidden = flag
        // Because progress is clamped to at most 1, >= 1 here matches the == 1.0 check in
        // setIntermediateStateStyle.
        findViewById<View>(R.id.shadow).isVisible = (styleProgress >= 1 && !shadowHidden)
    }

    fun setTitle(titleName: String?) {
        findViewById<TextView>(R.id.title).text = titleName
    }

    fun setTitleCenter() {
        // A gone more icon is made invisible so it keeps occupying its space in the layout while
        // the title is centred.
        if (findViewById<ImageView>(R.id.more).isVisible == false) {
            findViewById<ImageView>(R.id.more).isInvisible = true
        }
        findViewById<TextView>(R.id.title).gravity = Gravity.CENTER
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hotel_api_title, this, true)

        // Without attributes, the defaults below equal the fallback values passed to getBoolean
        // and getFloat.
        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.HotelApiTitleView)

            // indices into the HotelApiTitleView styleable
            setTitle(typedArray.getString(5))
            findViewById<ImageView>(R.id.more).isVisible =
                typedArray.getBoolean(2, true)
            shadowHidden =
                typedArray.getBoolean(0, false)
            titleAlwaysVisible =
                typedArray.getBoolean(4, false)
            dividerEnabled =
                typedArray.getBoolean(1, true)
            styleProgress =
                typedArray.getFloat(3, 1.0f)

            // The TypedArray is recycled only after every attribute has been read.
            typedArray.recycle()
        } else {
            styleProgress = 1f
            shadowHidden = false
            titleAlwaysVisible = false
            dividerEnabled = true
        }
        // Applied after all fields are loaded, because it reads the divider, shadow and title
        // flags.
        setIntermediateStateStyle(styleProgress)

        findViewById<ImageView>(R.id.back).setOnClickListener(BackButtonListener(context))

        findViewById<ImageView>(R.id.more).setOnClickListener {
            // A new popup is built on each tap and shown at the top end of the window that holds
            // this view.
            val w = TitleMoreMenuPopWin.getPopWinMenu(context, HelpCenterItemClickListener)
            w.showAtLocation(this, Gravity.TOP or Gravity.END, 0, 0)
        }
    }
}
