/*
 * Shows a bottom sheet of sort options, read as a JSON list from the page start params, and
 * returns the option the user taps. Start params are parsed lazily from the intent, and the page
 * finishes at once if there are none or the list is null. After layout, the sheet height is set
 * from measured sizes. A tap marks the option selected and redraws the list, then hands the choice
 * back to the Flutter caller or as an activity result before finishing.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base.business.ui.util.BaseSwipeDialogActivityHelper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.databinding.ActivityFnbSortLayoutBinding
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean.Result.SortType
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbSortItemModel_
import kotlin.math.min

@KPageRouter(pageUrl = ["dravoro-native://fnb/sort_option"])
class FnbSortActivity : BaseAnimBottomToUpActivity() {
    private lateinit var binding: ActivityFnbSortLayoutBinding
    private var selectedSort: SortType? = null
    /**
     * Kept as a lazy value so the intent is read only on first access, in initData or refreshList,
     * and parsed just once.
     */
    private val startParamsLazy = lazy {
        parseStartParams()
    }
    private val startParams by startParamsLazy

    override fun isNeedChangeStatusBar() = false

    override fun bindEvent() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityFnbSortLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the setup until the sort layout has been measured, since setupBottomSheet
        // reads measuredHeight values that are zero before layout.
        binding.sortLayout.post {
            setupBottomSheet()
        }
    }


    private fun setupBottomSheet() {
        val rootView = findViewById<View>(android.R.id.content)
        // The sheet covers at most 90% of the screen height
        val percent = 1 - min((ScreenUtil.getScreenHeight(context) - ((rootView.parent as? View)?.measuredHeight
            ?: 0) + binding.sortLayout.measuredHeight) / ScreenUtil.getScreenHeight(
            context
        ).toFloat(), 0.9f)
        // Example: screen 2000, content parent 2000, sort layout 800 gives min(800 / 2000, 0.9) =
        // 0.4, so percent = 0.6 is passed to the helper.
        BaseSwipeDialogActivityHelper(this, percent, true)
        rootView.setBackgroundResource(R.drawable.shape_bottom_sheet_dialog_bg_white)
    }


    override fun initData() {

        binding.sortTitleTv.text = getString(R.string.fnb_filter_page_sort_by_title)
        startParams?.let {
            val sortList = it.sortList
            if (sortList == null) {
                finish()
                return@let
            }
            // The first option whose value matches the incoming selected value becomes
            // highlighted; with no match selectedSort stays null and no row is marked.
            selectedSort = sortList.firstOrNull { sort ->
                sort.value == startParams?.selectSort
            }
            refreshList()
        } ?: run {
            finish()
        }
    }

    private fun refreshList() {
        binding.sortRecyclerView.withModels {
            startParams?.sortList?.forEachIndexed { index, result ->
                add(FnbSortItemModel_().apply {
                    // IDs come from the list position, so they stay unique even if two options
                    // share a value.
                    id("sort $index")
                    entity(result)
                    select(selectedSort == result)
                    itemClickFun { sort ->
                        selectedSort = sort
                        refreshList()
                        // isFromFlutter is true when the start params carried a non-empty
                        // event_name.
                        if (startParams?.isFromFlutter == true) {
                            Cable.get().flutterPopExecutor()
                                .popFlutter(this@FnbSortActivity, mapOf("sort_value" to result.value))
                        } else {
                            val intent = Intent().apply {
                                // The whole SortType is passed back under this key for the caller
                                // to read from the result intent.
                                putExtra("fnb_page_result_data_key", result)
                            }
                            setResult(RESULT_OK, intent)
                        }
                        finish()
                    }
                })
            }
        }
    }

    /**
     * Returns null when sort_type_list is absent or Gson throws on it; initData then finishes the
     * page.
     */
    private fun parseStartParams(): FnbSortFilterPageStartParams? =
        intent.getPageStartParams().stringValueOfKey("sort_type_list", "")?.let { json ->
            val sortList = try {
                Gson().fromJson<List<SortType>>(json, object : TypeToken<List<SortType>>() {}.type)
            } catch (e: Exception) {
                null
            }
            sortList?.let {
                val selected = intent.getPageStartParams().stringValueOfKey("selected", "")
                val eventName = intent.getPageStartParams().stringValueOfKey("event_name", "")
                FnbSortFilterPageStartParams(it, selected, !eventName.isNullOrEmpty())
            }
        }
}
