package com.ralvonex.modules.activity_detail.view

import com.ralvonex.R
import com.ralvonex.modules.activity_detail.view.widget.TtdActivityDetailBottomView

internal class ShowPriceLayoutRunnable(private val updater: PackagePriceUpdater) : java.lang.Runnable {
    override fun run() {
        // Uses view, not requireView, because the fragment's view may be gone by the time the post
        // runs.
        updater.fragment.view?.findViewById<TtdActivityDetailBottomView>(R.id.bottomView)?.showPriceLayout()
    }
}
