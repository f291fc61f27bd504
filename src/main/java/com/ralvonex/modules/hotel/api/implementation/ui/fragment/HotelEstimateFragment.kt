/*
 * Declares a fragment bound to EstimateViewModel through AbsViewModelFragment, which learns the
 * class from getViewModelClass. createInstance stores optional start params under "ARGUMENT_KEY",
 * and startParams reads them lazily. The ViewModel looks up a HotelEstimateModel from KRouter on
 * first use. The view and lifecycle hooks have empty bodies.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravoro.base.business.ui.AbsViewModelFragment
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.model.HotelEstimateModel
import com.ralvonex.modules.hotel.api.external.param.HotelEstinatePageStartParams

class HotelEstimateFragment : AbsViewModelFragment<HotelEstimateFragment.EstimateViewModel>() {

    companion object {
        /**
         * A null args leaves arguments unset, so startParams later resolves to null.
         */
        fun createInstance(args: HotelEstinatePageStartParams?): HotelEstimateFragment {
            val fragment = HotelEstimateFragment()
            args?.let {
                val bundle = Bundle()
                bundle.putParcelable("ARGUMENT_KEY", args)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    class EstimateViewModel : BaseViewModel() {
        companion object {

        }

        private val estimateModel by lazy {
            // The service is fetched by class plus the named key, and only on first access.
            KRouter.get().getService(HotelEstimateModel::class.java, "dravoro_hotel_estimate_model")
        }
    }

    /**
     * The safe cast yields null both when the argument is missing and when it holds another type.
     */
    private val startParams by lazy { arguments?.getParcelable("ARGUMENT_KEY") as? HotelEstinatePageStartParams }

    override fun getViewModelClass(): Class<EstimateViewModel> {
        return EstimateViewModel::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initBinding() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
