/*
 * Router target for the html_link_handler page URL. It finishes right in onCreate, so opening it
 * shows no screen.
 */
package com.ralvonex.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.router.interfaces.KPageRouter

@KPageRouter(pageUrl = ["dravoro-native://html_link_handler"])
class HtmlLinkHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()
    }
}
