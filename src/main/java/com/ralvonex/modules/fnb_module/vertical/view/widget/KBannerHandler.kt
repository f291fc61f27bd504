package com.ralvonex.modules.fnb_module.vertical.view.widget

import android.content.Context
import com.dravoro.base_library.utils.ScreenUtil

// Helper Class for Image Banner
class KBannerHandler {

    companion object {

        fun getImageHeight(context: Context, withRatio: Int, heightRatio: Int): Int {
            return computeImageHeight(context, withRatio, heightRatio)
        }

        /**
         * Scales the screen width by heightRatio / withRatio in integer arithmetic.
         */
        private fun computeImageHeight(context: Context, withRatio: Int, heightRatio: Int): Int {
            // Integer math multiplies before dividing to keep precision, and the result is rounded
            // down: width 1080 with ratio 16:9 gives 1080 * 9 / 16 = 607. A withRatio of zero
            // throws ArithmeticException.
            return ScreenUtil.getScreenWidth(context) * heightRatio / withRatio
        }

    }

}
