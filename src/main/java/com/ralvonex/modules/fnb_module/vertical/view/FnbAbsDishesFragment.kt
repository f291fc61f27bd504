/*
 * Base screen for a vertical list of dining activity cards with a filter-and-sort bar above it.
 * Subclasses supply the intent data, the title entity, tracking hooks and the list presenter.
 * initData reads the intent, picks the title entity and calls requestData. It then asks
 * filterPresenter for filter options, and showOptionResults copies the returned conditions into
 * the filter state, sets up the bar and starts presenter.queryCardList. The list presenter then
 * calls showResults and the showPage* methods to fill the adapter, and scrolling near the bottom
 * asks for the next page.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.R
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.modules.fnb_module.vertical.presenter.FnbAbsCardListPresenter
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.filter_sort.contract.FnbFilterContract
import com.ralvonex.modules.fnb_module.filter_sort.presenter.FnbFilterPresenter
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterUtils
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterDataTransition
import com.ralvonex.modules.fnb_module.vertical.constract.FnbAbsCardListContract
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.modules.fnb_module.vertical.view.adapter.FnbVerticalCardAdapter
import com.ralvonex.modules.fnb_module.vertical.view.widget.FnbAbsDishesSortDropDownPopupWindow
import com.luck.picture.lib.tools.ScreenUtils

/**
 * T is the sort entity type whose name becomes the page title and whose entityType decides whether
 * the dishes filter can be shown.
 */
abstract class FnbAbsDishesFragment<T : FnbAbsDishesSortDropDownPopupWindow.SortEntity> :
    AbsFnbFragment(),
    FnbAbsCardListContract.IView,
    FnbFilterContract.IView {
  /**
   * Tapping the title opens the theme page only when this list is non-null and non-empty.
   */
  protected var entityList: List<T>? = null

  protected var sortEntity: T? = null
  private lateinit var title: DravoroTitleView
  private lateinit var cardRv: RecyclerView
  private lateinit var appBar: AppBarLayout
  private lateinit var loadIndicatorView: LoadIndicatorView
  private lateinit var mapButton: CardView
  private lateinit var cardsAdapter: FnbVerticalCardAdapter
  private lateinit var cardsRvLayoutManager: LinearLayoutManager
  protected var extraParam: String? = null
  /**
   * A null city falls back to 0 in getPresenter, but getGaScreenName uses toString, so a null
   * there gives the text "null".
   */
  protected var cityId: Int? = 0
  /**
   * Passed to the adapter once, when initCardRv builds it.
   */
  private var timeZone: String = "UTC"
  /**
   * Built on first access, normally from changeTheme inside initData.
   */
  protected val filterPresenter: FnbFilterContract.IPresenter by lazy {
    FnbFilterPresenter(this, this)
  }
  protected lateinit var titleSortEntity: T
  private lateinit var lineView: View

  /**
   * Read by changeTheme at the end of initData, so a subclass must assign it in initIntentData or
   * requestData.
   */
  protected lateinit var presenter: FnbAbsCardListContract.IPresenter
  private lateinit var filterShaodowView: View
  /**
   * Subclasses can hide the location filter, and showOptionResults also hides it when the location
   * map does not enable it.
   */
  open fun isShowLocationFilter(): Boolean {
    return true
  }

  abstract fun initIntentData()
  abstract fun initTitleSortEntity(sortEntity: T?): T
  abstract fun requestData()
  abstract fun clearFilter()
  abstract fun resetMixpanel()
  abstract fun clearFilterClickTrack()
  open fun onLoadIndicatorViewReloadListener() {}
  abstract fun onPageTitleClick()
  abstract fun queryCardList()
  abstract fun onShowPageResultCompleted(
      result: FnbActivityCardListBean.Result,
      isFirstLoading: Boolean,
      appended: Boolean,
  )

  abstract fun onSortClick()
  abstract fun onDishesFilterClick()
  abstract fun onLocationFilterClick()
  abstract fun startTitleThemePage()
  abstract fun onMapButtonClick()
  abstract fun onFnbVerticalCardClick(position: Int, activityId: Int)

  fun getPresenter(
      bean: FnbAbsCardListContract.IPresenter.FilterAndSortBean
  ): FnbAbsCardListPresenter {
    // A null cityId is passed as 0.
    return FnbAbsCardListPresenter(this, cityId ?: 0, bean)
  }

  /**
   * The order matters: intent data must be read before the title entity is derived from
   * sortEntity, and presenter must exist before changeTheme reads its params bean.
   */
  override fun initData() {
    initIntentData()
    titleSortEntity = initTitleSortEntity(sortEntity)
    requestData()
    changeTheme()
  }

  /**
   * 切换主题后，需要执行一遍筛选框接口
   */
  fun changeTheme() {
    // The reload listener in initEvent sends the same request, also passing true; resetFilters
    // calls queryOption without the flag.
    filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean, true)
  }

  override fun initEvent() {
    title.getTvName().text = sortEntity?.entityName ?: ""
    // The title entity is derived again here from the same sortEntity, so it matches the title
    // text set on the line above.
    titleSortEntity = this.initTitleSortEntity(sortEntity)
    title.getLeftImageBtn().setOnClickListener { v: View? -> mBaseActivity.onBackPressed() }
    title
        .getTvName()
        .setOnClickListener { v: View? ->
          if (entityList != null && !entityList!!.isEmpty()) {
            onPageTitleClick()
            startTitleThemePage()
          }
        }
    mapButton.setOnClickListener { v: View? -> onMapButtonClick() }
    // Pages load from scrolling, not from the adapter's onLoadMore. With 20 items, the request
    // fires once item 18 is fully visible, unless the adapter's isInit flag is set. onScrolled can
    // fire many times while this holds, so each call may post another request.
    cardRv.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 加载更多
            if (cardsRvLayoutManager.findLastCompletelyVisibleItemPosition() >=
                cardsAdapter.itemCount - 2 &&
                !cardsAdapter.isInit
            ) {
              // Posting runs the request on a later pass of the main thread instead of inside the
              // scroll callback.
              recyclerView.post {
                presenter.queryCardListForNextPage()
              }
            }
          }
        },
    )
    loadIndicatorView.setReloadListener(
        object : LoadIndicatorView.ReloadListener {
          override fun onReload() {
            filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean, true)
            onLoadIndicatorViewReloadListener()
          }
        },
    )
    // The screen starts with the app bar collapsed and the filter shadow shown.
    appBar.setExpanded(false)
    filterShaodowView.setVisibility(View.VISIBLE)
    filterAndSortBar.setLocationFilterVisibility(isShowLocationFilter())
    // Each bar tap first opens the base class's panel and then calls the subclass hook of the same
    // name. The people-count tap does nothing, and showOptionResults hides that filter.
    filterAndSortBar::onClickCallback.set(
        object : FnbFilterAndSortBarView.OnClickCallback {
          override fun onLocationFilterClick() {
            showLocationsFilter()
            this@FnbAbsDishesFragment.onLocationFilterClick()
          }

          override fun onDishesFilterClick() {
            showDishesFilter()
            this@FnbAbsDishesFragment.onDishesFilterClick()
          }

          override fun onPeopleCountAndDateFilterClick() {}
          override fun onSortClick() {
            showSort()
            this@FnbAbsDishesFragment.onSortClick()
          }
        },
    )
  }

  override fun initView(
      inflater: LayoutInflater,
      container: ViewGroup,
      savedInstanceState: Bundle?,
  ): View {
    val view: View =
        inflater.inflate(R.layout.fragment_fnb_abs_dishes_page, container, false)
    context.setTheme(R.style.AppBaseTheme)

    title = view.findViewById(R.id.dravoroTitleView)
    val drawable =
      ContextCompat.getDrawable(context, R.drawable.icon_fnb_nearby_drop_up)
    // The title arrow is added only when the drawable resolves.
    drawable?.let { applyTitleDrawable(it) }
    filterAndSortBar = view.findViewById(R.id.fnb_vertical_filter)
    filterAndSortBar.setBarViewTheme(1)
    filterShaodowView = view.findViewById(R.id.fnb_dishes_filter_shaodow)
    cardRv = view.findViewById(R.id.activity_recyclerView)
    appBar = view.findViewById(R.id.app_bar)
    loadIndicatorView = view.findViewById(R.id.loadIndicatorView)
    mapButton = view.findViewById(R.id.map_button)
    lineView = view.findViewById(R.id.line)
    // Must run after cardRv is bound above.
    initCardRv()
    return view
  }

  /** 清除全部筛选条件并重新请求筛选项 */
  private fun resetFilters() {
    clearFilter()
    filterAndSortBar.setLocationFilterCount(0)
    filterAndSortBar.setDishesFilterCount(0)
    presenter.resetFilterAndSort(getLocationArea(), getLocationMetro(), getLocationPlace(), getCategoryIds())
    filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean)
    resetMixpanel()
  }

  private fun initCardRv() {
    cardsRvLayoutManager = LinearLayoutManager(mBaseActivity)
    cardRv.setLayoutManager(cardsRvLayoutManager)
    cardsAdapter =
        FnbVerticalCardAdapter(
                object : FnbVerticalCardAdapter.OnCallback {
                  // Opens the detail page by activity id, then lets the subclass track the tap.
                  override fun onCardClick(position: Int, activityId: Int) {
                    ActivityDetailRouter.start(context, activityId.toString())
                    this@FnbAbsDishesFragment.onFnbVerticalCardClick(position, activityId)
                  }

                  override fun onLoadMore() {}
                },
                true,
                timeZone,
            )
    cardRv.setAdapter(cardsAdapter)
  }

  /**
   * 获取ScreenName
   *
   * @return 返回包含城市id的 GaScreenName
   */
  override fun getGaScreenName(): String {
    if (activity != null) {
      return ScreenConstant.F_N_B_THEME_SCREEN.replace("{city}", cityId.toString())
    }
    return ""
  }

  override val indicatorView: IIndicatorView
    get() = loadIndicatorView

  override fun showPageLoading() {
    cardsAdapter.showLoadMore()
  }

  override fun removePageLoading() {
    cardsAdapter.removeLoadMore()
  }

  override fun showPageLoadFailed() {
    // On a failed page load, the map button stays visible only if no rows have been loaded.
    setMapButtonVisible(cardsAdapter.itemCount == 0)
    cardsAdapter.showLoadMoreFailed()
  }

  override fun showPageLoadNoMore() {
    // Without active filters the adapter shows a plain end marker. Otherwise it adds a
    // clear-filter row whose tap tracks the click and runs resetFilters.
    if (isAllNoFilter()) {
      cardsAdapter.showLoadNoMore()
    } else {
      cardsAdapter.addFnbClearFilterModel {
        clearFilterClickTrack()
        resetFilters()
      }
    }
  }

  override fun showPageLoadNoResult() {
    // Unlike showPageLoadNoMore, this sets isInit first, which stops the scroll listener from
    // asking for more pages.
    cardsAdapter.isInit = true
    if (isAllNoFilter()) {
      cardsAdapter.showLoadNoMore()
    } else {
      cardsAdapter.addFnbClearFilterModel {
        clearFilterClickTrack()
        resetFilters()
      }
    }
  }

  override fun showResults(
      result: FnbActivityCardListBean.Result,
      isFirstLoading: Boolean,
      appended: Boolean,
  ) {
    setPageType(result.count)
    filterAndSortBar.setVisibility(View.VISIBLE)
    // An empty list keeps the map button only for an appended page, so an empty first page hides
    // it. A non-empty list always shows the button, and a fresh (non-appended) list sets isInit
    // before the models are loaded.
    val isShowMapButton =
        if (result.list.isNullOrEmpty()) {
          appended
        } else {
          if (!appended) {
            cardsAdapter.isInit = true
          }
          cardsAdapter.initModels(result.list)
          true
        }
    setMapButtonVisible(isShowMapButton)
    onShowPageResultCompleted(result, isFirstLoading, appended)
  }

  override fun showOptionError(isFirstLoading: Boolean) {
    // On the first load the full-screen indicator changes mode; later loads use the progress
    // dialog instead.
    if (isFirstLoading) {
      indicatorView.setLoadMode(2)
    } else {
      getLoadProgressView().dismissProgressDialog()
    }
  }

  override fun showOptionLoading(isFirstLoading: Boolean) {
    if (isFirstLoading) {
      indicatorView.setLoadMode(1)
    } else {
      getLoadProgressView().showProgressDialog(false)
    }
  }

  /**
   * A null result is treated as an error. The card list is requested before the returned condition
   * is copied into the filter state.
   */
  override fun showOptionResults(result: FnbVerticalOptionPageBean.Result?, isFirstLoading: Boolean) {
    if (result == null) {
      showOptionError(isFirstLoading)
      return
    }
    presenter.queryCardList(isFirstLoading = isFirstLoading)
    if (result.condition != null) {
      val condition = result.condition
      var categoryIds: String? = null
      // A non-empty categoryIds string wins. Otherwise category_id is turned into text, for
      // example 5 gives "5". If both are missing, the value is null.
      if (condition.categoryIds.isNullOrEmpty()) {
        if (condition.category_id != null) {
          categoryIds =condition.category_id.toString()
        }
      } else {
        categoryIds = condition.categoryIds
      }
      setCategoryIds(categoryIds)
      setSortValue(condition.sort_type)
      setLocationArea(condition.locationArea)
      setLocationMetro(condition.locationMetro)
      setLocationPlace(condition.locationPlace)
    }
    setLocationMap(FnbFilterDataTransition.formatLocationMap(result.location))
    setCategories(result.category_vo_list?.let { ArrayList(it) })
    setSortTypes(result.sort_type_list)
    // Only a non-null location map is sorted; categories are passed to categorySort either way.
    if (getLocationMap() != null) {
      FnbFilterDataTransition.sortLocationMap(getLocationMap())
    }
    FnbFilterDataTransition.categorySort(getCategories())
    filterAndSortBar.setPeopleCountAndDateVisibility(false)
    filterAndSortBar.setDishesFilterCount(FnbFilterUtils.getDishesFilterCount(getCategoryIds()))
    // A title entity of type "category" always hides the dishes filter. Other types show it only
    // when categories came back.
    if (titleSortEntity.entityType != "category") {
      filterAndSortBar.setDishesFilterVisibility(!getCategories().isNullOrEmpty())
    } else {
      filterAndSortBar.setDishesFilterVisibility(false)
    }
    filterAndSortBar.setDishesFilterEnable(!getCategories().isNullOrEmpty())
    filterAndSortBar.setLocationFilterCount(
        FnbFilterUtils.getLocationFilterCount(getLocationArea(), getLocationMetro(), getLocationPlace()),
    )
    // Visibility needs both the subclass hook and an enabling location map, while the enabled
    // state depends on the map alone.
    filterAndSortBar.setLocationFilterVisibility(
        isShowLocationFilter() &&
            FnbFilterUtils.isLocationFilterEnable(
                getLocationMap(),
            ),
    )
    filterAndSortBar.setLocationFilterEnable(FnbFilterUtils.isLocationFilterEnable(getLocationMap()))
  }

  override fun isNoLocationFilter(): Boolean {
    return getLocationArea().isNullOrEmpty() &&
            getLocationMetro().isNullOrEmpty() &&
            getLocationPlace().isNullOrEmpty()
  }

  open fun isNoDishesFilter(): Boolean {
    // A category value of "0" counts as no dishes filter.
    return getCategoryIds().isNullOrEmpty() || getCategoryIds() == "0"
  }

  override fun getFnbActivityCardListParamsBean(): FnbActivityCardListParamsBean {
    return presenter.fnbActivityCardListParamsBean
  }

  /** 未使用任何筛选条件 不再显示清除全部筛选条件按钮 */
  override fun isAllNoFilter(): Boolean {
    // An applied sort also counts as a filter, so the clear-filter row can still appear when only
    // sorting has changed.
    return isNoLocationFilter() && isNoDishesFilter() && !isSortApplied
  }

  /** 按当前筛选条件重新请求列表 */
  override fun reSetCondition() {
    // Sets isInit to block scroll paging, then sends a new query built from the current sort,
    // location and category values.
    cardsAdapter.isInit = true
    presenter.queryCardList(FnbAbsCardListContract.IPresenter.FilterAndSortBean(null, null,
            getSortValue(), null, null, getLocationArea(), getLocationMetro(), getLocationPlace(),
            getCategoryIds()
    ))
  }

  fun updateTitle(name: String?) {
    // A null name clears the title text.
    title.getTvName().text = name ?: ""
  }

  private fun applyTitleDrawable(drawable: Drawable) {
    // Puts the arrow at the end of the title, 8dp from the text, with 16dp of padding on the
    // right.
    title.getTvName().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    title.getTvName().compoundDrawablePadding = ScreenUtils.dip2px(context, 8f)
    title.getTvName().setPadding(
      0,
      0,
      ScreenUtils.dip2px(context, 16f),
      0,
    )
  }

  private fun setMapButtonVisible(visible: Boolean) {
    mapButton.setVisibility(if (visible) View.VISIBLE else View.GONE)
  }
}
