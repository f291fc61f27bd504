/*
 * Debug screen that shows OaidManager's debug message and lets the tester rerun OAID processing
 * with a refresh button. The loading flag blocks further refreshes until the startProcessing
 * callback has shown the new message and cleared the flag.
 */
package com.ralvonex.activity.test

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralvonex.R
import com.ralvonex.oaid.OaidManager

class OaidTestActivity : AppCompatActivity() {
    private var loading = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oaid_test)

        val info = findViewById<TextView>(R.id.tv_info)
        info.text = OaidManager.debugMessage

        findViewById<TextView>(R.id.refresh).setOnClickListener {
            if (!loading) {
                loading = true
                info.text = "OAID Info Loading..."
                // The placeholder text stays on screen until this callback replaces it with the
                // updated debug message.
                OaidManager.startProcessing(this) {
                    info.text = OaidManager.debugMessage
                    loading = false
                }
            }
        }
    }
}
