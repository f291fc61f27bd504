/*
 * Shows a tabbed photo gallery for one activity, with merchant photos, customer review photos and,
 * for food-and-beverage templates that have dishes, a must-try dishes tab. initData reads the
 * launch parameters, preferring router params and falling back to intent extras. It rebuilds
 * images and dishes through JSON, picks tab titles by template, builds the fragments and binds a
 * ViewPager to a TabLayout with custom tab views. The views found in initView must be set before
 * initData and bindEvent run, because both dereference them with !!. The customer tab count starts
 * as "0" and is replaced when PhotoResponViewModel's review LiveData emits.
 */
package com.ralvonex.modules.activity_detail.view.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.toJson
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.boolValueOfKey
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.bean.SpecifcEventsReviewPhotoBean
import com.ralvonex.modules.activity_detail.common.livedata.PhotoResponViewModel
import com.ralvonex.modules.activity_detail.view.CustomerPhotoFragment
import com.ralvonex.modules.activity_detail.view.MerchantPhotoFragment
import com.ralvonex.modules.activity_detail.view.SelectedBoldTextView
import com.ralvonex.modules.fnb_module.event_detail.model.FnbDishBean
import com.ralvonex.modules.fnb_module.event_detail.view.FnbMustTryFragment
import org.json.JSONObject

/**
 * classname:PhotoGalleryNewActivity
 * description:产品详情页面的图片展示页面
 */

@KPageRouter(pageUrl = ["dravoro-native://experience/activity_photo_gallery"])
class PhotoGalleryNewActivity : BaseActivity() {

    var titleView: DravoroTitleView? = null
    var viewPager: ViewPager? = null
    var loadIndicatorView: LoadIndicatorView? = null
    var tabLayout: TabLayout? = null
    /**
     * tabTitles and tabCounts are parallel arrays indexed by tab position. tabCounts always has
     * two entries, so a third tab gets no count suffix.
     */
    lateinit var tabTitles: Array<String>
    lateinit var tabCounts: Array<String>
    /**
     * One pool is handed to both the merchant and customer fragments, so their lists can reuse
     * each other's item views.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()
    var fragments: ArrayList<Fragment>? = null
    /**
     * Holds the custom tab views in tab order. receiveReviewLiveData rewrites index 1, the
     * customer tab.
     */
    val tabViews = ArrayList<SelectedBoldTextView>()

    companion object {
        @JvmField
        var TAG = "PhotoGalleryActivity"
    }

    // 活动id
    var activityId: Int = 0
    var cityId: Int = 0
    var activityName: String = ""
    var templateId: Int = 0
    var showReviewImage: Boolean = false
    /**
     * Used as the starting ViewPager page index for any tab, not only a review tab.
     */
    var selectedReviewTab: Int = 0
    var showFnbDishPic: Boolean = false
    var pageTitle: String = ""

    var images = arrayListOf<Image>()
    var fnbDishes = arrayListOf<FnbDishBean>()

    /**
     * Gates both the third tab title and the third fragment, which keeps titles and pages equal in
     * number. It is also checked in onPageSelected, so position 2 reports only when that tab
     * exists.
     */
    fun hasMustTryDishes() = ActivityTemplateIdConstants.isFnb(templateId) && fnbDishes.isNotEmpty()

    override fun bindEvent() {
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions follow the fragment order from setupFragments: 0 is merchant, 1 is
                // customer and 2 is must-try dishes.
                when (position) {
                    0 -> GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Official Photos Clicked", "" + activityId)
                    1 -> GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Customer Photos Clicked", "" + activityId)
                    2 -> if (hasMustTryDishes()) GTMUtils.pushEvent("Activity Page", "MustTryDishesPhotos_Click", ""+activityId)
                }
            }
        })
        val viewModel = ViewModelProvider(this).get(PhotoResponViewModel::class.java)
        // With this activity as lifecycle owner, updates are delivered only while it is started,
        // and observation ends when it is destroyed.
        viewModel.mReviewPhotoLiveData.observe(this, Observer {
            receiveReviewLiveData(it)
        })
    }

    override fun initData() {
        intent.getPageStartParams().let {
            activityId = it.intValueOfKey("activity_id", 0)
            cityId = it.intValueOfKey("city_id", 0)
            activityName = it.stringValueOfKey("activity_name", "")!!
            templateId = it.intValueOfKey("template_id", 0)
            showReviewImage = it.boolValueOfKey("show_review_image", false)
            showFnbDishPic = it.boolValueOfKey("show_fnb_dish_pic", false)
            selectedReviewTab = it.intValueOfKey("selected_review_tab", 0)
            pageTitle = it.stringValueOfKey("page_title", "")!!
        }
        // 优先取路由参数，没有时再取 Intent extras
        val imageList = intent.getPageStartParams()["image_list"] ?: intent.extras?.get("image_list")
        // Each element is serialized with toJson and reparsed as a JSONObject, so any map or bean
        // shape maps onto Image. Elements must be non-null, and missing keys become empty strings
        // through optString.
        if (imageList is List<*>) {
            if (imageList.isNotEmpty()) {
                for (i in imageList.indices) {
                    val image = Image().apply {
                        val json = JSONObject(imageList[i]!!.toJson())
                        image_url = json.optString("image_url")
                        image_desc = json.optString("image_desc")
                        image_title = json.optString("image_title")
                    }
                    images.add(image)
                }
            }
        }

        // Follows the same pattern as the image list. A missing is_signature_dish reads as false.
        val fnbDishList = intent.getPageStartParams()["fnb_dish_list"] ?: intent.extras?.get("fnb_dish_list")
        if (fnbDishList is List<*>) {
            if (fnbDishList.isNotEmpty()) {
                for (i in fnbDishList.indices) {
                    val dish = JSONObject(fnbDishList[i]!!.toJson()).let { json ->
                        FnbDishBean(
                            localLanguageTitle = json.optString("local_language_title"),
                            price = json.optString("price"),
                            currency = json.optString("currency"),
                            title = json.optString("title"),
                            image = json.optString("image"),
                            isSignatureDish = json.optBoolean("is_signature_dish")
                        )
                    }
                    fnbDishes.add(dish)
                }
            }
        }
        // For example, a food-and-beverage template with three parsed dishes gets three titles,
        // and with none it gets two. In every branch tabCounts is the merchant count from
        // images.size followed by a "0" placeholder.
        if (ActivityTemplateIdConstants.isFnb(templateId)) {
            tabTitles = if (hasMustTryDishes()) {
                arrayOf(
                    getString(R.string.fnb_event_details_gallery_merchant_photo_tab_title),
                    getString(R.string.fnb_event_details_gallery_customer_photo_tab_title),
                    getString(R.string.fnb_event_details_must_try_dishes_title)
                )
            } else {
                arrayOf(
                    getString(R.string.fnb_event_details_gallery_merchant_photo_tab_title),
                    getString(R.string.fnb_event_details_gallery_customer_photo_tab_title)
                )
            }
            tabCounts = arrayOf("" + images.size, "0")
        } else {
            tabTitles = arrayOf(
                getString(R.string.merchant_photo_tab_title),
                getString(R.string.customer_photo_tab_title))
            tabCounts = arrayOf("" + images.size, "0")
        }
        // The layout's default title stays unless a non-empty page_title was passed.
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView!!.setTitleName(pageTitle)
        }

        // Must run before the adapter is set, because PageAdapter reads fragments for its count
        // and items.
        setupFragments()
        viewPager!!.adapter = PageAdapter(supportFragmentManager)
        // Setting the limit to the page count keeps every fragment alive, so swiping never
        // recreates one.
        viewPager!!.offscreenPageLimit = fragments!!.size
        // setupWithViewPager creates one tab per adapter page, and the loop then replaces each
        // tab's view. getTabAt(i)!! depends on tabTitles having the same size as fragments, which
        // both branches of hasMustTryDishes guarantee.
        tabLayout!!.setupWithViewPager(viewPager)
        for (i in tabTitles.indices) {
            val tab = createTabView(i, tabTitles[i])
            tabViews.add(tab)
            tabLayout!!.getTabAt(i)!!.customView = tab
        }
        // ViewPager clamps an out-of-range index into the valid page range.
        viewPager!!.currentItem = selectedReviewTab
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_photo_gallery)
        viewPager = findViewById(R.id.container_layout)
        loadIndicatorView = findViewById(R.id.load_indicator_view)
        titleView = findViewById(R.id.dravoroTitleView)
        tabLayout = findViewById(R.id.tab_layout)
    }

    /**
     * For example, 12345 gives "9999+" and 42 gives "42".
     */
    fun formatImageCount(imageTotalCount: Int): String {
        return if (imageTotalCount >= 10000) {
            "9999+"
        } else {
            "" + imageTotalCount
        }
    }


    /**
     * Only the customer tab is rewritten, and only after the tabs exist. For example, if
     * image_total_count is 15000, the tab text becomes tabTitles[1] followed by "(9999+)". The
     * count is also stored back into tabCounts.
     */
    private fun receiveReviewLiveData(bean: SpecifcEventsReviewPhotoBean?) {
        LogUtil.d(TAG, "receive review liveData" )
        if (bean != null && tabViews.size > 1 && tabTitles.size > 1) {
            val view = tabViews[1]
            tabCounts[1] = formatImageCount(bean.result.image_total_count)
            view.text = "${tabTitles[1]}(${tabCounts[1]})"
            LogUtil.d(TAG, "update count-->${tabCounts[1]}")
        }
    }

    /**
     * Pages are added as merchant, then customer, then optionally dishes, matching tabTitles and
     * the onPageSelected positions. The customer fragment takes its parameters from the arguments
     * bundle, while the other two take them as factory arguments.
     */
    fun setupFragments() {
        fragments = ArrayList()
        fragments!!.add(MerchantPhotoFragment.newInstant(images, templateId).setRecycledViewPool(recycledViewPool))
        val customPhotoFragment = CustomerPhotoFragment.newInstance().apply {
            arguments = Bundle().apply {
                putBoolean("should_show_image", showReviewImage)
                putInt("activity_id", activityId)
                putString("activity_name", activityName)
                putInt("template_id", templateId)
            }
        }
        fragments!!.add(customPhotoFragment.setRecycledViewPool(recycledViewPool))
        if (hasMustTryDishes()) {
            fragments!!.add(FnbMustTryFragment.newInstance(fnbDishes, showFnbDishPic))
        }
    }

    /**
     * For example, position 0 with title "Photos" and tabCounts[0] "5" gives "Photos(5)". Position
     * 2 is beyond tabCounts, so it keeps the bare title.
     */
    fun createTabView(position: Int, title: String): SelectedBoldTextView {
        val view = SelectedBoldTextView(this)
        var text = title
        if (position < tabCounts.size) {
            tabCounts[position]?.let {
                text += "($it)"
            }
        }
        view.text = text
        view.gravity = Gravity.CENTER
        return view
    }

    /**
     * Reads the fragments list at call time, so the page count and order are whatever
     * setupFragments built. The fragment manager passed in must be non-null.
     */
    inner class PageAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount() = fragments!!.size
        override fun getItem(position: Int): Fragment = fragments!![position]
    }
}
