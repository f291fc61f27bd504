/*
 * Serves as the page registered for the native chat login URL that the chat route callbacks
 * resolve to. It inflates its own binding, hides the progress view and, only outside the online
 * API environment, fills and shows the failure layout with a fixed message.
 */
package com.ralvonex.modules.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.router.interfaces.KPageRouter
import com.ralvonex.databinding.ActivityKlchatSmoochloginBinding

@KPageRouter(pageUrl = ["dravoro-native://chat_login_page"])
class KLChatSmoochLoginActivity : AbsBusinessActivity() {


    /**
     * Assigned in initView, so any access before initView runs throws.
     */
    lateinit var binding: ActivityKlchatSmoochloginBinding

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding = ActivityKlchatSmoochloginBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)

        // The progress view is hidden on every launch, whatever the environment.
        binding.progressLayout.visibility = View.GONE

        // Only shown outside the online API environment
        if (!HttpServiceCreator.getRetrofitConfiguration().baseUrlManager().isOnlineApi()) {
            binding.klchatFailedTv.text = "CN 包下没有 Smooch SDK\n(仅限测试环境显示)"
            binding.klchatFailedLayout.visibility = View.VISIBLE
        }
    }
}
