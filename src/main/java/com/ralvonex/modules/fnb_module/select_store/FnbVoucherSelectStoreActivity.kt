/*
 * Shows a searchable, paged list of stores for a food-and-beverage voucher and returns the picked
 * store to the caller as a JSON result. The view model builds a data-source factory whose paged
 * list, data version and loading state the activity observes and forwards to the list controller
 * and the load indicator. Search text is debounced through a Handler whose messages change the
 * factory's search key and invalidate the current data source, so paging rebuilds the list from a
 * fresh source. Picking a store packs it into VoucherOfflineResultParams JSON, sets RESULT_OK and
 * finishes.
 */
package com.ralvonex.modules.fnb_module.select_store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.toLiveData
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.toJson
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.databinding.ActivityFnbVoucherSelectStoreLayoutBinding
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.model.FnbVoucherStoreInfo
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbVoucherStoreModel
import com.ralvonex.modules.fnb_module.external.param.FnbBranchInfo
import com.ralvonex.modules.fnb_module.external.param.VoucherOfflineResultParams
import com.ralvonex.modules.fnb_module.select_store.epoxy_controller.FnbStorePageListController
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz

@KPageRouter(pageUrl = ["dravoro-native://fnb/voucher_select_store"])
class FnbVoucherSelectStoreActivity : AbsBusinessActivity() {
    private val listController by lazy { createListController() }
    private val viewModel by lazy { createStoreViewModel() }
    lateinit var binding: ActivityFnbVoucherSelectStoreLayoutBinding
    /**
     * Creating the handler also creates the view model, because createInputHandler reads
     * storeViewModel.
     */
    private val inputHandler by lazy { createInputHandler() }

    private val storeViewModel: FnbVoucherStoreViewModel
        get() = viewModel

    /**
     * These four values are read lazily from the page start params on first use.
     */
    private val activityId: String by lazy { readActivityId() }
    private val id: String by lazy { readId() }
    private val merchantLanguage: String by lazy { readMerchantLanguage() }
    private val orderLanguage: String by lazy { readOrderLanguage() }

    /**
     * Any finger-down anywhere hides the keyboard; the event is still passed on, so taps reach
     * their views as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            ScreenUtil.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Hides the keyboard before leaving so it does not stay open over the previous page.
     */
    override fun finish() {
        ScreenUtil.hideSoftInput(this)
        super.finish()
    }

    override fun initData() {
        super.initData()
        // Creates the factory that retry and search changes rely on, so it must run before either
        // can be triggered.
        val fnbVoucherStoreListPage = storeViewModel.initQueryFnbVoucherStoreList(activityId)
        fnbVoucherStoreListPage.pagedList.observe(this) {
            listController.submitList(it)
        }
        // A null version is stored as an empty string, so the controller always holds a non-null
        // value.
        fnbVoucherStoreListPage.version.observe(this) {
            listController.dataVersion = it ?: ""
        }
        // The initial-load states drive the full-page indicator, while the later states drive the
        // list footer; after a failed next-page load the indicator stays in success mode so the
        // rows already loaded remain visible.
        fnbVoucherStoreListPage.loadingState.observe(this) {
            when (it) {
                FnbLoadingState.INITIAL_LOADING -> {
                    binding.loadIndicator.setLoadingMode()
                    listController.showLoadMore()
                }
                FnbLoadingState.INITIAL_LOAD_SUCCESS -> {
                    binding.loadIndicator.setLoadSuccessMode()
                }
                FnbLoadingState.INITIAL_LOAD_NET_ERROR -> {
                    binding.loadIndicator.setErrorCodeMode()
                }
                FnbLoadingState.INITIAL_LOAD_FAILED -> {
                    binding.loadIndicator.setLoadFailedMode()
                }
                FnbLoadingState.LOADING -> {
                    listController.showLoadMore()
                }
                FnbLoadingState.LOAD_NOMORE -> {
                    binding.loadIndicator.setLoadSuccessMode()
                    listController.showLoadNoMore()
                }
                FnbLoadingState.LOAD_FAILED -> {
                    binding.loadIndicator.setLoadSuccessMode()
                    listController.showLoadMoreFailed()
                }
                else -> {}
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // retry is only set after a failed load, so tapping reload with nothing failed does
        // nothing.
        binding.loadIndicator.setReloadListener {
            storeViewModel.retry()
        }
        binding.searchInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Search requests are debounced by 500 ms through the input handler
                if (!s.isNullOrBlank()) {
                    binding.searchClear.visibility = View.VISIBLE
                    // Cancelling the pending message means only the last text typed within 500 ms
                    // triggers a query: typing "a" then "b" quickly drops the "a" message and
                    // searches "ab" only.
                    if (inputHandler.hasMessages(1)) {
                        inputHandler.removeMessages(1)
                    }
                    val message = Message()
                    message.what = 1
                    message.obj = s
                    inputHandler.sendMessageDelayed(message, 500)
                } else {
                    if (inputHandler.hasMessages(1)) {
                        inputHandler.removeMessages(1)
                    }
                    // Only truly empty text schedules a query, which resets the search;
                    // whitespace-only text such as "  " cancels any pending query and sends
                    // nothing, so the current results stay.
                    if (s.isNullOrEmpty()) {
                        val message = Message()
                        message.what = 1
                        message.obj = s
                        inputHandler.sendMessageDelayed(message, 500)
                    }
                    binding.searchClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Clicking shows the cursor, focus changes follow it, and the Done action hides it along
        // with the keyboard.
        binding.searchInputEt.setOnClickListener {
            binding.searchInputEt.isCursorVisible = true
        }
        binding.searchInputEt.setOnFocusChangeListener { _, hasFocus ->
            binding.searchInputEt.isCursorVisible = hasFocus
        }
        binding.searchInputEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is consumed; returning false for others leaves them to the
                // default handling.
                if (v != null && actionId == EditorInfo.IME_ACTION_DONE) {
                    val imm = v.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(v.windowToken, 0)
                    v.isCursorVisible = false
                    return true
                }
                return false
            }
        })
        binding.searchClear.setOnClickListener {
            // Clearing the text fires onTextChanged with empty text, which schedules a query with
            // an empty key.
            binding.searchInputEt.text?.clear()
        }
        binding.close.setOnClickListener {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // binding is lateinit and is read by initData and initEvent, so it has to be assigned here
        // before they touch it.
        binding = ActivityFnbVoucherSelectStoreLayoutBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Title and hint use the merchant language from the start params rather than the device
        // locale.
        binding.titleTv.text = VoucherBiz.getStringByLanguage(
            this,
            merchantLanguage,
            R.string.fnb_voucher_selected_store_title
        )
        binding.searchInputEt.hint = VoucherBiz.getStringByLanguage(
            this,
            merchantLanguage,
            R.string.fnb_voucher_selected_store_search_placeholder
        )
        binding.epoxyRecyclerView.itemAnimator = null
        // Sets the controller's callback property through a property reference.
        listController::listPageCallback.set(object : FnbStorePageListController.ListPageCallback {
            override fun onReload() {
                storeViewModel.retry()
            }

            // The category text is built twice, once in the merchant language and once in the
            // order language; title and description are the same for both, and a null address
            // becomes an empty string. submitInfo is itself a JSON string nested inside the outer
            // JSON.
            override fun onStoreClick(storeInfo: FnbVoucherStoreInfo, dataVersion: String) {
                val intent = Intent()
                val voucherOfflineResultJson = VoucherOfflineResultParams(
                    category = VoucherBiz.getStringByLanguage(
                        this@FnbVoucherSelectStoreActivity,
                        merchantLanguage,
                        R.string.redeem_voucher_category_fnb_store
                    ),
                    categoryOrder = VoucherBiz.getStringByLanguage(
                        this@FnbVoucherSelectStoreActivity,
                        orderLanguage,
                        R.string.redeem_voucher_category_fnb_store
                    ),
                    id = id,
                    title = storeInfo.name,
                    titleOrder = storeInfo.name,
                    desc = storeInfo.address.orEmpty(),
                    descOrder = storeInfo.address.orEmpty(),
                    submitInfo = FnbBranchInfo(
                        id = storeInfo.id,
                        branchName = storeInfo.name,
                        branchAddress = storeInfo.address.orEmpty(),
                    ).toJson(),
                    version = dataVersion,
                ).toJson()
                LogUtil.i("FnbVoucherSelectStoreActivity", "voucher_offline_result: $voucherOfflineResultJson")
                // The caller reads the selected store from this extra key.
                intent.putExtra("voucher_offline_result", voucherOfflineResultJson)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        binding.epoxyRecyclerView.setController(listController)
    }

    /**
     * A missing activity id or id becomes an empty string.
     */
    private fun readActivityId() = getPageStartParams(intent)
        .stringValueOfKey(ACTIVITY_ID_KEY, "") ?: ""

    private fun readId() = getPageStartParams(intent)
        .stringValueOfKey(ID_KEY, "") ?: ""

    /**
     * A missing or empty language falls back to "en_BS"; the order language below follows the same
     * rule.
     */
    private fun readMerchantLanguage() = getPageStartParams(intent)
        .stringValueOfKey(MERCHANT_LANGUAGE_KEY, null)?.takeIf { it.isNotEmpty() }
        ?: "en_BS"

    private fun readOrderLanguage() = getPageStartParams(intent)
        .stringValueOfKey(ORDER_LANGUAGE_KEY, null)?.takeIf { it.isNotEmpty() }
        ?: "en_BS"

    private fun createListController() = FnbStorePageListController(this)
    private fun createStoreViewModel() = createViewModel(FnbVoucherStoreViewModel::class.java)
    private fun createInputHandler() = InputHandler(storeViewModel)

    class FnbVoucherStoreViewModel : BaseViewModel() {

        companion object {
            /**
             * Looks up the store model as a router service by its interface and name.
             */
            private fun createStoreModel() = KRouter.get()
                .getService(IKLookFnbVoucherStoreModel::class.java, "dravoro_fnb_voucher_store_model")
        }

        private val storeModel by lazy { createStoreModel() }
        // lateinit: calling changeSearchParamQueryFnbVoucherStoreList or retry before
        // initQueryFnbVoucherStoreList throws UninitializedPropertyAccessException.
        lateinit var factory: FnbVoucherStoreDataSourceFactory

        fun changeSearchParamQueryFnbVoucherStoreList(searchKey: String?) {
            // Invalidating makes paging call create() again, which picks up the new key.
            factory.changeQueryStoreParam(searchKey)
        }

        // Page sizes in practice come from searchParam.limit and the server's response, because
        // the loads never read requestedLoadSize. The switchMap calls follow whichever data source
        // is current, so after a search invalidates the old one, version and state come from the
        // new one.
        fun initQueryFnbVoucherStoreList(activityId: String): FnbVoucherStoreListPage<FnbVoucherStoreInfo> {
            factory = FnbVoucherStoreDataSourceFactory(activityId, null, storeModel)
            return FnbVoucherStoreListPage(
                factory.toLiveData(pageSize = 1),
                factory.storeDataSource.switchMap { data -> data.dataVersion },
                factory.storeDataSource.switchMap { data -> data.loadingState },
            )
        }

        fun retry() {
            // Only the current data source's pending retry runs; an older, invalidated source is
            // not retried.
            factory.storeDataSource.value?.retry?.invoke()
        }
    }

    class FnbVoucherStoreDataSourceFactory(
        private val activityId: String,
        private var searchKey: String? = null,
        private val storeModel: IKLookFnbVoucherStoreModel
    ) : DataSource.Factory<Int, FnbVoucherStoreInfo>() {

        /**
         * Filled with postValue, which may be called from any thread, each time create() builds a
         * source.
         */
        private val storeDataSourceData = MutableLiveData<FnbVoucherStoreDataSource>()
        val storeDataSource: LiveData<FnbVoucherStoreDataSource> = storeDataSourceData

        fun changeQueryStoreParam(searchKey: String?) {
            this.searchKey = searchKey
            // If no source exists yet, only the key is stored, and the first create() uses it.
            storeDataSource.value?.invalidate()
        }

        /**
         * Every call builds a new source with the current search key and publishes it, so retry
         * and the state observers switch to it.
         */
        override fun create(): DataSource<Int, FnbVoucherStoreInfo> {
            return FnbVoucherStoreDataSource(
                searchParam = IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchParam(
                    activityId = activityId,
                    searchKey = searchKey
                ),
                storeModel = storeModel,
            ).also { storeDataSourceData.postValue(it) }
        }
    }

    class FnbVoucherStoreDataSource(
        val searchParam: IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchParam,
        val storeModel: IKLookFnbVoucherStoreModel
    ) : PageKeyedDataSource<Int, FnbVoucherStoreInfo>() {

        /**
         * Cleared at the start of every load and set only on failure, so it always replays the
         * most recent failed request with its own params and callback.
         */
        var retry: (() -> Any)? = null

        private val loadingStateData = MutableLiveData<FnbLoadingState>()
        val loadingState: LiveData<FnbLoadingState> = loadingStateData

        private val dataVersionData = MutableLiveData<String>()
        val dataVersion: LiveData<String> = dataVersionData

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, FnbVoucherStoreInfo>
        ) {
            retry = null
            loadingStateData.postValue(FnbLoadingState.INITIAL_LOADING)
            async {
                // A Failed result with a null error counts as a network error, and one with an
                // error counts as a load failure; both keep the same retry.
                when (val result = await { storeModel.queryFnbVoucherStore(searchParam) }) {
                    is IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult.Failed -> {
                        retry = { loadInitial(params, callback) }
                        if (result.error == null) {
                            loadingStateData.postValue(FnbLoadingState.INITIAL_LOAD_NET_ERROR)
                        } else {
                            loadingStateData.postValue(FnbLoadingState.INITIAL_LOAD_FAILED)
                        }
                    }
                    is IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult.Success -> {
                        loadingStateData.postValue(FnbLoadingState.INITIAL_LOAD_SUCCESS)
                        dataVersionData.postValue(result.pageData.version)
                        // The initial request uses searchParam as built, and key 2 names the
                        // following page. With limit 20 and total 45, the next key is 2; with
                        // total 20, no next key is given and the footer shows no more.
                        if (result.pageData.total > searchParam.limit) {
                            callback.onResult(result.pageData.storeList, null, 2)
                        } else {
                            callback.onResult(result.pageData.storeList, null, null)
                            loadingStateData.postValue(FnbLoadingState.LOAD_NOMORE)
                        }
                    }
                }
            }
        }

        /**
         * Every initial result passes a null previous key, so paging never asks for earlier pages.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, FnbVoucherStoreInfo>
        ) {
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, FnbVoucherStoreInfo>
        ) {
            retry = null
            loadingStateData.postValue(FnbLoadingState.LOADING)
            async {
                // The page number comes from the key given by the previous load.
                when (val result = await { storeModel.queryFnbVoucherStore(searchParam.copy(pageNo = params.key)) }) {
                    is IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult.Failed -> {
                        retry = { loadAfter(params, callback) }
                        loadingStateData.postValue(FnbLoadingState.LOAD_FAILED)
                    }
                    is IKLookFnbVoucherStoreModel.QueryFnbVoucherStoreSearchResult.Success -> {
                        dataVersionData.postValue(result.pageData.version)
                        // Checks whether the pages loaded so far cover the total: with limit 20
                        // and total 45, key 2 gives 45 > 40, so the next key is 3; key 3 gives 45
                        // > 60 false, so loading stops with LOAD_NOMORE.
                        if (result.pageData.total > (params.key * searchParam.limit)) {
                            callback.onResult(result.pageData.storeList, params.key + 1)
                        } else {
                            callback.onResult(result.pageData.storeList, null)
                            loadingStateData.postValue(FnbLoadingState.LOAD_NOMORE)
                        }
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it; here
     * that is the first text change on the UI thread.
     */
    class InputHandler(val vm: FnbVoucherStoreViewModel) : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 carries the search text; its string form becomes the new search key.
            if (msg.what == 1) {
                vm.changeSearchParamQueryFnbVoucherStoreList(msg.obj.toString())
            }
        }
    }

    companion object {
        /**
         * Keys read from the page start params.
         */
        const val ACTIVITY_ID_KEY = "activity_id"
        const val ID_KEY = "id"
        const val MERCHANT_LANGUAGE_KEY = "merchant_lang"
        const val ORDER_LANGUAGE_KEY = "order_lang"
        const val REQUEST_CODE_SELECT_STORE = 111
    }
}
