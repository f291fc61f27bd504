/*
 * A full-screen overlay that shows either a playing Lottie loading animation or a tappable "load
 * failed" panel, driven by setState. The layout is inflated into the view itself in init, so every
 * setter and setState looks up the same inflated children by id. A tap on the failure panel calls
 * reloadCallback, leaving the retry to the owner. The view keeps all touches for itself while
 * visible.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import com.airbnb.lottie.LottieAnimationView
import com.dravoro.base_library.views.KTextView
import com.ralvonex.R

class HotelLoadingIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called on each tap of the failure panel; when null, the tap does nothing.
     */
    var reloadCallback: (() -> Unit)? = null

    /**
     * The setter writes straight to the inflated failure label, so it only works after init has
     * inflated the layout.
     */
    var loadingFailedText: String? = null
        set(value) {
            field = value
            findViewById<KTextView>(R.id.tv_load_indicator_failed).text = field
        }

    /**
     * Like loadingFailedText, this pushes the value to the loading tip label at once instead of
     * storing it for later.
     */
    var loadingText: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.txt_loading_tip).text = field
        }

    init {
        // The layout is attached to this FrameLayout itself, so the findViewById calls below and
        // in the setters all resolve against its children.
        LayoutInflater.from(context).inflate(R.layout.hotel_load_indicator, this)
        findViewById<LinearLayout>(R.id.ll_load_content_failed)
            .setOnClickListener(this::onLoadFailedClicked)
    }

    private fun onLoadFailedClicked(v: View) {
        reloadCallback?.invoke()
    }

    /**
     * 设置加载背景颜色
     */
    fun setLoadingBackgroundColor(@ColorInt color: Int) {
        findViewById<FrameLayout>(R.id.flayout_loading).setBackgroundColor(color)
    }

    /**
     * 设置加载背景图片为透明，不带有其他背景颜色
     */
    fun setLoadingBackgroundTranslate() {
        // Clearing the background entirely leaves the overlay see-through.
        findViewById<FrameLayout>(R.id.flayout_loading).background = null
    }

    /**
     * Loading and Failed both make the overlay visible and show only one of the two panels;
     * Success hides the whole overlay. The animation plays only in Loading and is cancelled in the
     * other two states.
     */
    fun setState(state: LoadingState) {
        when (state) {
            LoadingState.Loading -> {
                this.visibility = View.VISIBLE;
                findViewById<RelativeLayout>(R.id.loading_content).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_load_content_failed).visibility =
                    View.GONE
                findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
            }
            LoadingState.Failed -> {
                this.visibility = View.VISIBLE;
                findViewById<RelativeLayout>(R.id.loading_content).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.ll_load_content_failed).visibility =
                    View.VISIBLE
                findViewById<LottieAnimationView>(R.id.lottie_view).cancelAnimation()
            }
            LoadingState.Success -> {
                this.visibility = View.GONE;
                findViewById<RelativeLayout>(R.id.loading_content).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_load_content_failed).visibility =
                    View.VISIBLE
                findViewById<LottieAnimationView>(R.id.lottie_view).cancelAnimation()
            }
        }
    }

    /**
     * Returning true consumes every touch that reaches this view, so while it is visible taps do
     * not fall through to views underneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    enum class LoadingState {
        Loading, Failed, Success;
    }

}
