/*
 * Shows a full-width drop-down panel below an anchor, with subclass content placed in a container
 * inside a shared layout. Each show rebuilds that content from onCreateCustomContentView and
 * animates it in. dismiss animates it out and closes the window only after a delay.
 */
package com.ralvonex.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.ralvonex.R

abstract class BaseDropDownPopupWindow(val context: Context) : PopupWindow(context) {

    private val contentContainer: FrameLayout

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        //设置空白背景颜色
        setBackgroundDrawable(null)
        isFocusable = true
        animationStyle = R.style.WindowFadeInAndOutAnimation
        val layoutInflater = LayoutInflater.from(context)
        val contentView = layoutInflater.inflate(R.layout.popup_window_drop_down, null)
        setContentView(contentView)
        // A click that reaches the root view closes the popup through the animated dismiss.
        contentView.setOnClickListener {
            dismiss()
        }
        contentContainer = getContentView().findViewById(R.id.custom_content_view_container);
    }


    override fun dismiss() {
        val bottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.top_out)
        contentContainer.startAnimation(bottomOutAnimation)
        // The real dismiss waits 250 ms so the exit animation can play while the window is still
        // attached.
        contentContainer.postDelayed({super.dismiss()}, 250);
    }


    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        try {
            val anchorLoc: Rect = Rect()
            anchor!!.getGlobalVisibleRect(anchorLoc)
            val activity = context as Activity
            val rect = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            // The popup fills the room from the anchor's visible bottom to the window's visible
            // bottom, less yoff: frame bottom 1920, anchor bottom 400 and yoff 20 give 1500. If
            // the anchor is null or the context is not an Activity, the exception is caught and
            // the height stays unchanged.
            this.height = rect.bottom - anchorLoc.bottom - yoff
        } catch (e: Exception) {
            e.printStackTrace()
        }
        contentContainer.removeAllViews()
        contentContainer.addView(onCreateCustomContentView());
        val bottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.top_in);
        contentContainer.startAnimation(bottomInAnimation);
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    abstract fun onCreateCustomContentView(): View;

}
