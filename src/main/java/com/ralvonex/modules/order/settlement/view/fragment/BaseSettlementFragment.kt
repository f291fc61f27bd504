package com.ralvonex.modules.order.settlement.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.ralvonex.modules.settlement.implementation.viewmodel.SettlementViewModel

/**
 * Base of the checkout pages of this package (the insurance upgrade page, a destination of the
 * checkout navigation). It shares the checkout activity's [SettlementViewModel]; the page inflates
 * [layout], then [initEvent] and [initData] run once the view exists.
 */
abstract class BaseSettlementFragment : Fragment() {

    abstract val layout: Int

    val viewModel: SettlementViewModel by activityViewModels()

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        initEvent()
        initData()
    }

    abstract fun initData()

    abstract fun initEvent()

    /**
     * Goes back to the previous checkout page; a page hosted on its own closes the activity.
     */
    open fun onBackPressed() {
        if (parentFragment is NavHostFragment && findNavController().navigateUp()) return
        activity?.finish()
    }
}
