/*
 * Shows a list of dishes passed in through the fragment arguments in a recycler view, with
 * signature dishes placed first. newInstance stores the list and a picture flag in the arguments.
 * onViewCreated reads them lazily, sorts the list in place and hands it to buildModels, which adds
 * one picture row or one no-picture row per dish.
 */
package com.ralvonex.modules.fnb_module.event_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base.business.ui.BaseFragment
import com.ralvonex.databinding.FragmentFnbMustTryLayoutBinding
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.fnbMustTryNoPic
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.fnbMustTryPic

class FnbMustTryFragment : BaseFragment() {
    private var _binding: FragmentFnbMustTryLayoutBinding? = null

    /**
     * Read from the arguments once and then cached, so the in-place sort in onViewCreated changes
     * this same list. It is null when there are no arguments or no list was stored.
     */
    private val dishList: ArrayList<FnbDishBean>? by lazy {
        arguments?.getParcelableArrayList(DISH_LIST_DATA)
    }

    /**
     * Falls back to false both when the key is absent and when the fragment has no arguments at
     * all.
     */
    private val hasPic: Boolean by lazy {
        arguments?.getBoolean(DISH_LIST_HAS_PIC, false) ?: false
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFnbMustTryLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Valid only between initView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding
        get() = _binding!!

    private val recyclerView
        get() = binding.recyclerView

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //优先展示 推荐菜
        dishList?.let{
            if(it.size > 1){
                // false sorts before true and sortBy is stable, so [A, B*, C, D*], with * marking
                // a signature dish, becomes [B*, D*, A, C].
                it.sortBy {
                    !it.isSignatureDish
                }
            }
        }

        recyclerView.withModels {
            buildModels()
        }
    }

    override fun initEvent() {
    }

    companion object {
        const val DISH_LIST_DATA = "dish_list_data"
        const val DISH_LIST_HAS_PIC = "dish_list_has_pic"

        fun newInstance(dishList: ArrayList<FnbDishBean>?, isHasPic: Boolean): FnbMustTryFragment {
            val fragment = FnbMustTryFragment()
            fragment.arguments = Bundle().apply {
                run {
                    putParcelableArrayList(DISH_LIST_DATA, dishList)
                    putBoolean(DISH_LIST_HAS_PIC, isHasPic)
                }
            }
            return fragment
        }
    }

    /**
     * The picture flag picks one row type for the whole list. Each model id is the dish's index,
     * so ids follow list order rather than dish identity. A null list adds no rows.
     */
    private fun EpoxyController.buildModels() {
        if (hasPic) {
            dishList?.forEachIndexed { index, bean ->
                fnbMustTryPic {
                    id(index)
                    dishBean(bean)
                }
            }
        } else {
            dishList?.forEachIndexed { index, bean ->
                fnbMustTryNoPic {
                    id(index)
                    dishBean(bean)
                }
            }
        }
    }
}
