package com.ralvonex.modules.settlement.implementation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.dravoro.base.business.ui.BaseActivity
import com.ralvonex.modules.settlement.implementation.viewmodel.SettlementViewModel

/**
 * Base of the pages of the checkout flow. They share the activity's [SettlementViewModel]; the
 * page inflates [layoutId], then [initEvent] and [initData] run once the view exists. The back key
 * goes to [onBackPressed] while the page is shown.
 */
abstract class BaseSettlementFragment : Fragment() {

    abstract val layoutId: Int

    val viewModel: SettlementViewModel by activityViewModels()

    /**
     * The hosting activity; every checkout page lives in a BaseActivity.
     */
    val baseActivity: BaseActivity
        get() = requireActivity() as BaseActivity

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        initEvent()
        initData()
    }

    abstract fun initData()

    abstract fun initEvent()

    /**
     * Inside the checkout navigation the page goes back to the previous page; the first page, or a
     * page hosted on its own, closes the activity.
     */
    open fun onBackPressed() {
        if (parentFragment is NavHostFragment && findNavController().navigateUp()) return
        activity?.finish()
    }
}
