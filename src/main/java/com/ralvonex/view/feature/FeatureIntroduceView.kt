/*
 * Shows one feature-introduction page. The style picks one of four layouts, which is inflated into
 * this view, and the page's skip and next controls forward their clicks to the caller's listeners.
 * Every layout must contain the ids animview, feature_tv_jump and nextButton, because they are
 * looked up without a fallback. The play, pause and cancel callbacks drive that page's Lottie
 * animation, so the host can control each page's animation.
 */
package com.ralvonex.view.feature

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.ralvonex.R
import com.ralvonex.activity.FeatureAnimatorCallback

open class FeatureIntroduceView @JvmOverloads constructor(context: Context, skipCallback: OnClickListener? = null, nextPageCallback: OnClickListener? = null, featureStyle: FeatureViewStyle = FeatureViewStyle.FirstView, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), FeatureAnimatorCallback {

    private val animationView: LottieAnimationView

    /**
     * A null listener means the click is ignored; the same holds for the next button.
     */
    private fun notifySkipClick(listener: OnClickListener?, view: View) {
        listener?.onClick(view)
    }

    private fun notifyNextClick(listener: OnClickListener?, view: View) {
        listener?.onClick(view)
    }

    init {
        val layoutId = when (featureStyle) {
            // 第一页风格样式
            FeatureViewStyle.FirstView -> R.layout.view_feature_introduce_first
            // 第二页风格样式
            FeatureViewStyle.SecondView -> R.layout.view_feature_introduce_second
            // 第三页风格样式
            FeatureViewStyle.ThirdView -> R.layout.view_feature_introduce_third
            // 第4页风格样式
            FeatureViewStyle.FourthView -> R.layout.view_feature_introduce_fourth
        }
        // Passing this as the root attaches the inflated layout as a child, so a subclass can bind
        // to getChildAt(0).
        inflate(context, layoutId, this)
        animationView = findViewById(R.id.animview)
        findViewById<View>(R.id.feature_tv_jump).setOnClickListener {
            notifySkipClick(skipCallback, it)
        }

        findViewById<View>(R.id.nextButton).setOnClickListener {
            notifyNextClick(nextPageCallback, it)
        }

    }

    // 需要兼容一些特殊的feature样式
    enum class FeatureViewStyle {
        FirstView, SecondView, ThirdView, FourthView
    }

    override fun cancel() {
        animationView.cancelAnimation()
    }

    override fun pause() {
        animationView.pauseAnimation()
    }

    override fun play() {
        animationView.playAnimation()
    }
}
