/*
 * Hosts a single vertical fragment for the "fnb_home" route, inside a container layout. The
 * companion launcher puts city, page type and search key into typed router start params, and
 * category and theme ids into string extras. On first creation the activity adds the fragment
 * using the router params. If the router has none, it builds them from intent extras. Back presses
 * pop the fragment back stack until one entry is left, and the next press finishes the activity.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import com.sankuai.waimai.router.annotation.RouterUri
import android.content.Context
import android.os.Bundle
import com.dravoro.R
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.external.param.FnbHomePageStartParams

@RouterUri(path = ["fnb_home"])
class FnbHomeActivity : BaseActivity() {


    /**
     * Extra keys shared by the launcher and the lazy intent reads below.
     */
    companion object {
        const val FNB_CITY_ID = "fnb_city_id"
        const val FNB_DEEP_LINK_PAGE_TYPE = "fnb_deep_link_page_type"
        const val FNB_DEEP_LINK_CATEGORY_ID = "fnb_deep_link_category_id"
        const val FNB_DEEP_LINK_THEME_ID = "fnb_deep_link_theme_id"
        const val FNB_DEEP_LINK_SEARCH_KEY = "fnb_deep_link_search_key"

        @JvmOverloads
        fun goFnbVerticalActivity(
            context: Context,
            cityId: String,
            pageType: String? = null,
            categoryId: String? = null,
            themeId: String? = null,
            searchKey: String? = null
        ) {
            // cityId travels only inside these params and is not also put under FNB_CITY_ID.
            val startParams = FnbHomePageStartParams(
                cityId = cityId,
                deepLinkPageType = pageType,
                deepLinkSearchKey = searchKey
            )

            // Opens the page registered as "fnb_home" with typed parameters; the category and theme
            // ids go as the extras the vertical fragment reads from this page's intent.
            KRouter.get().startPage(
                StartPageConfig.with(context, "fnb_home")
                    .startParam(startParams)
                    .apply { categoryId?.let { putStringExtra(FNB_DEEP_LINK_CATEGORY_ID, it) } }
                    .apply { themeId?.let { putStringExtra(FNB_DEEP_LINK_THEME_ID, it) } }
                    .build()
            )
        }
    }

    /**
     * Each lazy reads the intent on first access, not at construction when the intent is not yet
     * set; a missing city extra becomes an empty string.
     */
    private val cityIdLazy = lazy { intent.getStringExtra(FNB_CITY_ID) ?: "" }
    private val pageTypeLazy = lazy { intent?.getStringExtra(FNB_DEEP_LINK_PAGE_TYPE) }
    private val categoryIdLazy = lazy { intent?.getStringExtra(FNB_DEEP_LINK_CATEGORY_ID) }
    private val themeIdLazy = lazy { intent?.getStringExtra(FNB_DEEP_LINK_THEME_ID) }
    private val searchKeyLazy = lazy { intent?.getStringExtra(FNB_DEEP_LINK_SEARCH_KEY) }
    /**
     * Yields null when the router finds no start param; the nullable cast still throws if a param
     * of another type is stored.
     */
    private val startParamsLazy = lazy { KRouter.get().getStartParam(intent) as FnbHomePageStartParams? }

    private val cityId: String by cityIdLazy

    private val categoryId: String? by categoryIdLazy

    private val pageType: String? by pageTypeLazy

    private val searchKey: String? by searchKeyLazy

    private val themeId: String? by themeIdLazy

    private val startParams: FnbHomePageStartParams? by startParamsLazy

    /**
     * The layout supplies R.id.activity_load_fragment, the container addVerticalFragment fills.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_base_fragment)
    }

    override fun bindEvent() {}

    override fun initData() {
    }


    /**
     * Restores the instance state for the activity.
     *
     * @param savedInstanceState The bundle containing the saved state of the activity.
     */
    override fun customRestoreInstanceState(savedInstanceState: Bundle?) {
        super.customRestoreInstanceState(savedInstanceState)
        // A null bundle means first creation; on restore the fragment manager recreates the
        // fragment itself, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            addVerticalFragment()
        } else {
            // Pops only the top entry, so two stacked entries become one.
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            }
        }

    }


    // Uses the router's start params if present, otherwise builds them from the intent extras.
    private fun addVerticalFragment() {
        // Adding to the back stack makes this fragment the single entry that handleBackPress
        // treats as the root.
        startParams?.let { params ->
            supportFragmentManager.beginTransaction()
                .add(R.id.activity_load_fragment, FnbVerticalFragment.createInstance(0, startParams = params), "FnbVerticalFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss()
        } ?: run {
            // Positional order is cityId, pageType, searchKey.
            supportFragmentManager.beginTransaction()
                .add(R.id.activity_load_fragment, FnbVerticalFragment.createInstance(0, startParams = FnbHomePageStartParams(cityId, pageType, searchKey)), "FnbVerticalFragment")
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Routes back presses through the stack check instead of the default behaviour.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    private fun handleBackPress() {

        // Any count other than one pops; at one (only the vertical fragment) popping would empty
        // the container, so the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount != 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

}
