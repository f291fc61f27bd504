/*
 * Submit button whose tap starts a linear countdown on a progress bar. It fires onProgressEnd only
 * when the bar fills without being cancelled. A single ObjectAnimator, built in init, drives the
 * bar and keeps inProgress updated through its start, cancel and end listeners. The click handler,
 * the progressMode setter and showLoading all reset the bar and the label. With progressMode off,
 * taps skip the countdown and go to onNormalClicked.
 */
package com.ralvonex.modules.order.settlement.view.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.animation.addListener
import com.dravoro.R

/**
 * 生成订单、提交按钮
 */
class GenerateOrderButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
  /**
   * Countdown length in milliseconds, replaced by styled attribute 0. For example, 3000 with a bar
   * max of 100 advances one unit every 30 ms.
   */
  private var mDuration: Long = 3000
  private var mText: String = ""
  private var mTextProgress: String = ""
  private var mTextNormal: String = ""
  /**
   * Created at the end of init from the inflated progress bar; the click handler and the
   * progressMode setter both start or cancel this one instance.
   */
  private lateinit var mAnimator: ObjectAnimator
  //是否正在读秒
  var inProgress = false
    private set
  //按钮监听读秒过程

  //进度条开始前拦截，如果返回true表示拦截，不动
  var onInterceptProgress: (() -> Boolean)? = null
  //开始读秒
  var onProgressStart: (() -> Unit)? = null
  //读秒取消
  var onProgressCancel: (() -> Unit)? = null
  //读秒结束
  var onProgressEnd: (() -> Unit)? = null
  //点击事件
  var onNormalClicked: (() -> Unit)? = null

  //实际上是否读秒，默认是读秒
  var progressMode = true
    set(value) {
      // Switching mode cancels a running countdown, resets it and shows the label for the new mode.
      mAnimator.cancel()
      mTextView.text = if (value) mText else mTextNormal//切换后开始显示不同的餐按钮
      mProgressBar.progress = 0
      inProgress = false
      field = value
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.view_generate_order_button, this, true)
    attrs?.let {
      val typeArray = context.obtainStyledAttributes(it, R.styleable.GenerateOrderButton)
      // Attribute indexes follow the R.styleable.GenerateOrderButton array order: 0 duration, 1
      // text, 2 normal text, 3 progress text.
      mDuration = typeArray.getInt(0, 3000).toLong()
      mText = typeArray.getString(1) ?: ""
      mTextProgress = typeArray.getString(3)
          ?: ""
      this.mTextNormal = typeArray.getString(2) ?: ""
      typeArray.recycle()
    }
    mTextView.text = mText
    mTextView.setOnClickListener {
      if (progressMode) {//是否读秒
        // A non-zero bar means the countdown is running or has already filled, so a tap cancels
        // and resets it instead of starting again.
        if (mProgressBar.progress > 0) {
          mAnimator.cancel()
          mProgressBar.progress = 0
          mTextView.text = mText
        } else {
          // A true return leaves the bar and label unchanged, and no countdown starts.
          if (onInterceptProgress?.invoke() == true) {
            return@setOnClickListener
          }
          mAnimator.start()
          mTextView.text = mTextProgress
        }
      } else {
        onNormalClicked?.invoke()
      }
    }
    mAnimator = initAnimator()
  }

  private fun initAnimator(): ObjectAnimator {
    return ObjectAnimator.ofInt(mProgressBar, "progress", 0, mProgressBar.max).apply {
      duration = this@GenerateOrderButton.mDuration
      interpolator = LinearInterpolator()
      //开始
      addListener(onStart = {
        inProgress = true
        onProgressStart?.invoke()
      })
      //取消
      addListener(onCancel = {
        inProgress = false
        onProgressCancel?.invoke()
      })
      //结束
      addListener(onEnd = {
        inProgress = false
        if (mProgressBar.progress == mProgressBar.max) {
          // Android also calls onEnd after a cancel, so the full-bar check keeps cancelled runs
          // from reaching this callback.
          onProgressEnd?.invoke()
        }
      })
    }
  }

  /**
   * 显示loading
   */
  fun showLoading(isShow: Boolean) {
    // Resets the bar and label, so calling this with false shows the idle label again.
    mProgressBar.progress = 0
    mTextView.text = mText
    mTextView.visibility = if (isShow) View.GONE else View.VISIBLE
    mLoadingProgressBar.visibility = if (isShow) View.VISIBLE else View.GONE
  }

  /**
   * 显示成功状态
   */
  fun showSuccess() {
    val transition = AutoTransition().setDuration(200)
    // The transition must begin before the visibility changes so it captures the old state and
    // animates the spinner-to-icon swap over 200 ms.
    TransitionManager.beginDelayedTransition(this, transition)
    mLoadingProgressBar.visibility = View.GONE
    mIvSuccess.visibility = View.VISIBLE
  }
}
