/*
 * Shows the content and tips of a scanned code that could not be resolved, and gives a back button
 * that closes the page. start puts both strings into the launching Intent under private keys, and
 * onCreate reads them back from there.
 */
package com.ralvonex.barcode_scanning

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.ralvonex.R
import com.ralvonex.barcode_scanning.bean.UnknownBarCodePageStartParam

class UnknownBarCodeActivity() : AbsBusinessActivity() {
    companion object {
        /**
         * Both keys are used by start to write the extras and by onCreate to read them.
         */
        private const val PAGE_PARAM_KEY_CONTENT = "com.ralvonex.extra.content"
        private const val PAGE_PARAM_KEY_TIPS = "com.ralvonex.extra.tips"

        fun start(activity: AppCompatActivity, param: UnknownBarCodePageStartParam) {
            val intent = Intent(activity, UnknownBarCodeActivity::class.java)
            intent.putExtra(PAGE_PARAM_KEY_CONTENT, param.content)
            intent.putExtra(PAGE_PARAM_KEY_TIPS, param.tips)
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unknown_barcode)
        val contentP = intent?.getStringExtra(PAGE_PARAM_KEY_CONTENT)
        val tipsP = intent?.getStringExtra(PAGE_PARAM_KEY_TIPS)
        findViewById<TextView>(R.id.content)!!.apply {
            text = contentP
            // Null or empty content hides the view. For null, contentP?.isEmpty() gives null, null
            // != false is true, so the view is GONE.
            visibility = if (contentP?.isEmpty() != false) View.GONE else View.VISIBLE
        }
        (findViewById<TextView>(R.id.tips)).text = tipsP
        // The back control only finishes this activity.
        findViewById<View>(R.id.back)!!.setOnClickListener {
            finish()
        }
    }


}
