/*
 * Shows a list of categories for a city and country that arrive as fragment arguments. bindViews
 * must run before initData and initEvent, because both use the views it finds with `!!`. initData
 * creates the presenter and adapter and starts the first load. The presenter hands the result back
 * through bindNetData, which passes the menu items to the adapter. initEvent sets up the
 * shopping-cart button, which requires a login, and the reload action on the load indicator, which
 * repeats the same request.
 */
package com.ralvonex.modules.category.main_category.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.widget.DravoroTitleViewWithShoppingCart
import com.ralvonex.R
import com.ralvonex.modules.category.main_category.contract.AllCategoryContract
import com.ralvonex.modules.category.main_category.presenter.AllCategoryPresenterImpl
import com.ralvonex.modules.category.main_category.view.adapter.AllCategoryAdapter
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.modules.ttd.external.router.ExperienceStarter

@KTrackerPage(name = "AllCategories")
open class CategoryFragment : BaseFragment(),AllCategoryContract.IView {
    /**
     * Created in initData, so the reload listener and every other `!!` use of this field assume
     * initData has already run.
     */
    var presenter: AllCategoryPresenterImpl? = null
    var recyclerView: RecyclerView? = null
    var adapter: AllCategoryAdapter? = null
    var loadIndicatorView: LoadIndicatorView? = null
    @JvmField
    var titleView: DravoroTitleViewWithShoppingCart? = null
    /**
     * Each load, including a reload, sends this value and countryId to the presenter unchanged.
     */
    var cityId: String? = null
    var countryId: String? = null
    override fun initView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The container is not passed as parent, so the root's layout params are not resolved
        // against a parent here.
        val inflate = LayoutInflater.from(context).inflate(R.layout.fragment_category, null)
        bindViews(inflate)
        return inflate
    }

    override fun initData() {
        // The "0" default applies only when the key is missing from the bundle; if the fragment
        // has no arguments at all, the field stays null.
        cityId = arguments?.getString("intent_data_city_id", "0")
        countryId = arguments?.getString("intent_data_country_id", "0")
        presenter = AllCategoryPresenterImpl(this)
        adapter = AllCategoryAdapter()
        // This throws if bindViews did not find R.id.recycler_view in the inflated layout.
        recyclerView!!.adapter = adapter
        presenter!!.loadData(cityId, countryId)
    }

    private fun openShoppingCart() {
        // requireContext would throw once the fragment is detached, so the method returns early
        // without a host activity.
        if (activity == null) {
            return
        }
        ExperienceStarter.startShoppingCartPage(requireContext())
    }

    override fun initEvent() {
        titleView!!.shoppingcartView.setShoppingCartOnClickedListener {
            // The shopping cart requires a logged-in user; otherwise log in first and open it on success
            if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                openShoppingCart()
            } else {
                // A cancelled login does nothing; a successful one opens the cart through the same
                // activity check.
                KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").jumpLoginForResultNew(requireContext(),
                    true,
                    false,
                    false,
                    object : LoginActionCallback {
                        override fun onSuccess() {
                            openShoppingCart()
                        }

                        override fun onCancel() {}
                    })
            }
        }

        // A retry from the indicator repeats the request with the ids read in initData.
        loadIndicatorView!!.setReloadListener { presenter!!.loadData(cityId, countryId) }
    }

    override fun bindNetData(categoryListBeanList: List<MenuItemBean>) {
        // The fragment's context may be null here; the adapter then builds models that skip
        // deep-link navigation on click.
        adapter!!.bindData(context, categoryListBeanList)
    }

    /**
     * This method is open so a subclass can bind other views, but the fields it sets must stay
     * non-null for the `!!` uses.
     */
    open fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        loadIndicatorView = view.findViewById(R.id.loadIndicatorView)
        titleView = view.findViewById(R.id.titleview)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        titleView?.leftImageBtn?.visibility = View.GONE
    }

    override fun getGaScreenName(): String {
        return ScreenConstant.CATEGORY_SCREEN
    }

    /**
     * The status bar is switched to light mode each time the fragment becomes visible, not only
     * once.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (activity != null) {
            StatusBarUtil.setLightMode(activity)
        }
    }

    override fun getIndicatorView(): IIndicatorView {
        // The load indicator must have been bound before the base class asks for it.
        return loadIndicatorView!!
    }

    override fun getNetworkErrorView(): INetworkErrorView {
        return this
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

}
