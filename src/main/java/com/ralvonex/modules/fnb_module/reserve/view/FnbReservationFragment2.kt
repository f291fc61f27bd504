/*
 * Runs a reservation booking screen for the package passed in the arguments: it asks the presenter
 * for reservation info, lets the user choose group size, date and time slot, takes contact
 * details, and submits after a progress countdown of about three seconds. The presenter answers
 * through the IView overrides: showReservationInfo builds the date strip, showReservationTimes
 * fills the slot list, and the success and fail callbacks end or reset the flow. Every choice is
 * written into the shared reservationInfo.reserve_information object, which
 * getReservationInfoForReserve hands back with the contact fields added. Group size decides which
 * dates are enabled, the date decides which times load, and changing either clears the chosen
 * time. Views come from a binding set in initView, and the event-bus subscription lasts from
 * onViewCreated to onDestroyView.
 */
package com.ralvonex.modules.fnb_module.reserve.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean
import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.ui.textview.TextView
import com.ralvonex.R
import com.ralvonex.databinding.FragmentFnbReservation2Binding
import com.ralvonex.modules.fnb_module.reserve.contract.FnbReservationContract
import com.ralvonex.modules.fnb_module.reserve.dialog.FnbReservationFailDialog
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationInfoBean
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationTimesBean
import com.ralvonex.modules.fnb_module.reserve.presenter.FnbReservationPresenterImpl
import com.ralvonex.modules.fnb_module.reserve.view.widget.FnbReservationTncModel
import com.ralvonex.utils.CommonUtil
import com.ralvonex.view.KCountChooserView
import com.ralvonex.view.KHorizontalDateChooserView
import com.ralvonex.view.KScheduledTimeChooserView
import com.ralvonex.view.PayRootScrollView
import com.rengwuxian.materialedittext.MaterialEditText
import org.greenrobot.eventbus.Subscribe

class FnbReservationFragment2 : BaseFragment(), FnbReservationContract.IView {

    /**
     * Created on first access with this fragment as its view, so the presenter's results arrive in
     * the IView overrides below.
     */
    val presenter: FnbReservationPresenterImpl by lazy {
        createPresenter(this)
    }
    /**
     * Raw reservation_date strings whose inventory covers the current group size. It is rebuilt in
     * showReservationInfo and in the count listener, and it is handed to the calendar screen. The
     * calendar button only logs while this set is empty.
     */
    private val selectedDates: HashSet<String> by lazy {
        createDateSet()
    }
    /**
     * Date chips for the horizontal chooser, built in the same order as date_infos. The count
     * listener depends on that order because it matches chips to dates by index.
     */
    val dateEntities: ArrayList<KHorizontalDateChooserView.DateEntity> by lazy {
        createDateList()
    }
    /**
     * Read from the fragment arguments once. When it is null, initData finishes the host activity
     * and loadReservationInfo does nothing.
     */
    val intentBean: FnbReservationIntentBean? by lazy {
        readIntentBean(this)
    }

    /**
     * Set to "Discounted" or "Non-discounted" by the time-slot click and used only to build the
     * analytics tag when the order is submitted.
     */
    var priceType = "Non-discounted"
    /**
     * First date returned by the server. Together with selectedDate it gives the day distance sent
     * with the submit analytics event.
     */
    var startDate = ""
    var selectedDate = ""
    /**
     * Last chosen slot as (list position, time, discount). showReservationTimes uses it to
     * re-highlight the same slot after a reload, and clears it when that slot is gone.
     */
    var selectedTime: Triple<Int, String?, String?>? = null
    /**
     * Shared with the presenter through getReservationInfoForReserve. Its reserve_information is
     * the object the pickers write date, time, people and arrangement into.
     */
    var reservationInfo: FnbReservationInfoBean.Result? = null
    /**
     * Ticks of the reserve progress bar, from 0 to 100. Zero means no countdown has started since
     * the last reset.
     */
    var progressCount: Int = 0
    var tncExpanded = false;
    /**
     * Built without a Looper argument, so it posts to the thread that created the fragment. It
     * paces the progress ticks.
     */
    val handler = Handler()
    private var binding: FragmentFnbReservation2Binding? = null

    /**
     * The binding belongs to this instance; every view getter throws if it has not been set.
     */
    fun getBinding(): FragmentFnbReservation2Binding = binding!!


    val groupSizeTitle: TextView get() = getBinding().groupSizeTitle    //预留人数title
    val iVbg: View get() = getBinding().iVbg
    val kCountChooserView: KCountChooserView get() = getBinding().kCountChooserView    //预留人数选择（+-）
    val kHorizontalDateChooserView: KHorizontalDateChooserView get() = getBinding().kHorizontalDateChooserView    //日期选择
    val kScheduledTimeChooserView: KScheduledTimeChooserView get() = getBinding().kScheduledTimeChooserView    //时间选择
    val loadingIndicator: LoadIndicatorView get() = getBinding().loadingIndicator    //加载&错误view
    val otherDescEt: MaterialEditText get() = getBinding().otherDescEt
    val pbReserve: ProgressBar get() = getBinding().pbReserve
    val payRootScrollView: PayRootScrollView get() = getBinding().prsv
    val timeLayout: LinearLayout get() = getBinding().timeLayout    //时间布局container
    val timeSelectTip: TextView get() = getBinding().timeSelectTip    //必填提示时间
    val tncRv: EpoxyRecyclerView get() = getBinding().tncRv    //条款rv
    val tncTitle: android.widget.TextView get() = getBinding().tncTitle    //条款标题
    val tncViewMore: TextView get() = getBinding().tncViewMore    //条款更多控件
    val tvCalendar: TextView get() = getBinding().tvCalendar
    val tvReserve: android.widget.TextView get() = getBinding().tvReserve
    val accountInfosView: AccountInfosView get() = getBinding().accountInfosView    //个人信息输入布局
    val dateSelectTip: TextView get() = getBinding().dateSelectTip    //日期必填
    val etBottom: EditText get() = getBinding().etBottom
    val etDatesFocus: EditText get() = getBinding().etDatesFocus    //日期布局头部
    val etInfoFocus: EditText get() = getBinding().etInfoFocus    //个人输入布局头部
    val etTimesFocus: EditText get() = getBinding().etTimesFocus    //时间布局头部

    /**
     * This getter has side effects. It first parks focus on etBottom, then checks the date, then
     * the time, then the contact details, and stops at the first gap: it shows a message and moves
     * focus to that section's header field. The date and time checks read reserve_information, not
     * the widgets.
     */
    val validateInputs: Boolean
        get() {
            etBottom.requestFocus()
            if (TextUtils.isEmpty(reservationInfo?.reserve_information?.reservation_date)) {
                Snackbar.make(payRootScrollView, getString(R.string.fnb_res_select_date), Snackbar.LENGTH_SHORT)
                    .show()
                etDatesFocus.requestFocus()
                return false
            } else if (TextUtils.isEmpty(reservationInfo?.reserve_information?.reservation_time)) {
                Snackbar.make(payRootScrollView, getString(R.string.fnb_reservation_select_time), Snackbar.LENGTH_SHORT)
                    .show()
                etTimesFocus.requestFocus()
                return false
            } else {
                // checkInfos is left to report its own errors; this branch only moves the focus.
                if (!accountInfosView.checkInfos()) {
                    etInfoFocus.requestFocus()
                    return false
                }

                return true
            }
        }

    /**
     * Reloads everything for the package from the arguments. It is also wired to the indicator's
     * reload button and to the presenter's reload and refresh callbacks.
     */
    fun loadReservationInfo() {
        intentBean?.let {
            presenter.getReservationInfo(it.package_id)
        }
    }

    /**
     * Skips empty dates and runs only after reservation info exists. The times list stays hidden
     * until showReservationTimes makes it visible again.
     */
    fun loadReservationTimes(date: String?) {
        if (!TextUtils.isEmpty(date)) {
            reservationInfo?.reserve_information?.let {
                timeLayout.visibility = View.GONE
                presenter.getReservationTimes(date, it.package_id)
            }
        }
    }

    /**
     * Shown when loading the info fails. Dismissing it sends a back press to the dialog's
     * activity. Nothing is shown when the fragment has no fragment manager.
     */
    fun showFailDialog(errorMassage: String?) {
        fragmentManager?.let {
            val dialog = FnbReservationFailDialog()
            val args = Bundle()
            args.putString(FAIL_MESSAGE, errorMassage)
            dialog.arguments = args
            dialog.setDismissClickListener(onClick@{
                dialog.activity?.let { ac -> ac.onBackPressed() }
            });
            dialog.show(it, "ReservationFailDialog")
        }
    }

    /**
     * Hides the progress dialog after the base error handling has run.
     */
    override fun dealError(errorCode: String?, errorMessage: String?, defaultErrorMessage: String?) {
        super.dealError(errorCode, errorMessage, defaultErrorMessage)
        dismissProgressDialog()
    }

    override fun finishPage() {
        activity?.let {
            it.finish()
        }
    }

    /**
     * Rebuilds the terms list. In expanded mode every term is added; in collapsed mode only the
     * first is added, with a callback that decides whether the view-more toggle shows. Example: a
     * single term whose callback reports 0 lines hides the toggle, while two terms keep it visible
     * whatever the count. Ids "tnc i" stay the same in both modes.
     */
    fun showTnc(contents: List<String>?) {
        tncRv.withModels {
            contents?.let {
                contents.forEachIndexed { i, content ->
                    if (tncExpanded) {
                        add(FnbReservationTncModel(content, false, null).id("tnc $i"))
                    } else {
                        /*只显示第一条，评估字数到达两行时显示展开*/
                        if (i == 0) {
                            add(FnbReservationTncModel(content, true, object : FnbReservationTncModel.EllipsizeCallBack {
                                override fun onEllipsizeCalBack(lineCount: Int) {
                                    if (lineCount <= 0 && contents.size <= 1) {
                                        if (tncViewMore.visibility != View.GONE) {
                                            tncViewMore.visibility = View.GONE
                                        }
                                    } else {
                                        if (tncViewMore.visibility != View.VISIBLE) {
                                            tncViewMore.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }).id("tnc $i"))
                        }
                    }

                }
            }

        }
    }

    override fun getGaScreenName(): String {
        return ScreenConstant.F_N_B_RESERVATION_BOOKING_SCREEN
    }

    override fun getIndicatorView(): IIndicatorView {
        return loadingIndicator
    }

    /**
     * Copies the contact fields from the account view into reserve_information in place and
     * returns that same object. When the view has no account data, the object is returned
     * unchanged. The additional note is trimmed of spaces and control characters.
     */
    override fun getReservationInfoForReserve(): FnbReservationInfoBean.ReserveInformation? {
        return reservationInfo?.reserve_information?.let {
            it.let {
                val accountInfosBean: AccountInfosBean? = accountInfosView.accountInfos
                if (accountInfosBean != null) {
                    it.traveller_country = accountInfosBean.country
                    it.traveller_email = accountInfosBean.travellerEmail
                    it.mobile = accountInfosBean.mobile
                    it.title = accountInfosBean.title
                    it.first_name = accountInfosBean.firstName
                    it.family_name = accountInfosBean.familyName
                    if (otherDescEt.text != null) {
                        it.additional = otherDescEt.text.toString().trim { c -> c <= ' ' }
                    }
                }
            }

            it
        }
    }

    /**
     * A tap with progressCount at 0 starts the countdown. A tap while the countdown runs, or after
     * it reached 100, resets the bar and removes the pending tick, so no submit happens. The tick
     * posted just above is replaced in both cases: startProgress reposts it and resetProgress
     * removes it.
     */
    fun onReserveClick(view: View) {
        if (validateInputs) {
            handler.removeCallbacks(progressRunnable)
            handler.postDelayed(progressRunnable, 30)
            if (progressCount > 0) {
                resetProgress()
            } else if (progressCount == 0) {
                startProgress()
            }
        }
    }

    /**
     * Moves the bar one step every 30 ms. At step 100, about 3 s after the tap, it stops
     * reposting, submits the order and logs the event. While it runs, the overlay is shown and the
     * scroll view is locked; resetProgress undoes both.
     */
    val progressRunnable = object : Runnable {
        override fun run() {
            pbReserve.progress = ++progressCount
            tvReserve.text = getString(R.string.fnb_res_pending_comfirm)
            if (progressCount < 100) {
                iVbg.visibility = View.VISIBLE
                payRootScrollView.setCanScroll(false)
                handler.postDelayed(this, 30)
            } else {
                presenter.submitReservationOrder()
                // Example: a discounted slot gives the tag "Discounted Reservation". The last
                // argument is the day distance from the first offered date to the chosen one.
                val tag = "$priceType Reservation"
                GTMUtils.pushEvent(ScreenConstant.F_N_B_RESERVATION_BOOKING_SCREEN, tag, intentBean?.activity_id
                    ?: "", CommonUtil.getDaysDistance(startDate, selectedDate))
            }
        }
    }

    /**
     * Removing before posting keeps at most one tick chain pending.
     */
    fun startProgress() {
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 30);
    }

    /**
     * With no intent bean there is nothing to load, so the host activity is finished.
     */
    override fun initData() {
        if (intentBean == null) {
            activity?.let {
                it.finish()
            }
        }
    }

    override fun initEvent() {
    }

    /**
     * Stores the binding for the view getters, which throw if used before this runs.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fnb_reservation2, container, false).also { binding = FragmentFnbReservation2Binding.bind(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result from the calendar screen. The picked day is selected in the strip and
        // stored as reservation_date and selectedDate, and its times are loaded.
        if (requestCode == REQUEST_CODE_RESERVE_DATE && resultCode == Activity.RESULT_OK) {

            data?.let {
                val date = it.getStringExtra("result_select_data_day")
                date?.apply {
                    val dateEntity = KHorizontalDateChooserView.DateEntity(this)
                    kHorizontalDateChooserView.setSelectedDateAndScroll(dateEntity)
                    reservationInfo?.reserve_information?.let {
                        it.reservation_date = dateEntity.formatDate
                    }
                    selectedDate = dateEntity.formatDate
                    dateSelectTip.visibility = View.INVISIBLE
                    /*加载可预约时间*/
                    loadReservationTimes(dateEntity.formatDate)

                }

            }
        }
    }

    /**
     * Drops any pending progress tick so no submit fires after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Pairs with the register call in onViewCreated, so verification events arrive only while the
     * view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unRegister(this)
    }

    /**
     * Handles a verification-success event from the account view's phone dialog. It resubmits the
     * order directly, without the progress countdown.
     */
    @Subscribe
    fun onVerifySuccessEvent(event: PhoneNumberVerifyDialog.VerifySuccessEvent?) {
        presenter.submitReservationOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        // With no item animator, rows appear and disappear at once when the terms list switches
        // between collapsed and expanded.
        tncRv.itemAnimator = null;
        accountInfosView.showCountryInput(true)
        // Handles a group size change. Only dates whose inventory covers the new size stay
        // enabled. The previous date is kept if it is still enabled and its times are reloaded;
        // otherwise the date tip is shown. Time and arrangement are always cleared. Example:
        // inventories 4, 1 and 3 with size 3 enable only the first and third dates. The change is
        // ignored while no date info has loaded.
        kCountChooserView.setOnValueChangeListener { oldValue, newValue ->
            var errorHandled = false
            val dateInfos = reservationInfo?.date_infos
            if (dateInfos == null || dateInfos.count() <= 0) {
                errorHandled = true;
            }
            if (errorHandled) {
                return@setOnValueChangeListener
            }
            val reserveInfo = reservationInfo?.reserve_information
            if (reserveInfo != null) {
                intentBean?.reservePeople = newValue
                reserveInfo.peoples = newValue
            }
            //clear date
            kHorizontalDateChooserView.clearSelectedDate()
            // Cleared before the loop; the find below restores it when selectedDate is still
            // enabled.
            reservationInfo?.reserve_information?.reservation_date = ""
            //reset date list
            selectedDates.clear()
            (reservationInfo?.date_infos ?: emptyList()).forEachIndexed { index, it ->
                if (it.inventory >= newValue) {
                    dateEntities.getOrNull(index)?.enabled = true
                    selectedDates.add(it.reservation_date)
                } else
                    dateEntities.getOrNull(index)?.enabled = false
            }
            //notify
            kHorizontalDateChooserView.notifyDateListChanged()
            //clear time
            kScheduledTimeChooserView.notifyItemChooseStatus(selectedTime?.first ?: 0)
            timeLayout.visibility = View.GONE

            //select date
            val dateEntity = dateEntities.find {
                it.formatDate == selectedDate && it.enabled
            }
            if (dateEntity != null) {
                reservationInfo?.reserve_information?.reservation_date = dateEntity.formatDate
                kHorizontalDateChooserView.setSelectedDateAndScroll(dateEntity)
                /*加载可预约时间*/
                loadReservationTimes(dateEntity.formatDate)
                dateSelectTip.visibility = View.INVISIBLE
                selectedDate = dateEntity.formatDate
            } else {
                dateSelectTip.visibility = View.VISIBLE
                selectedDate = ""
            }
            reservationInfo?.reserve_information?.reservation_time = ""
            reservationInfo?.reserve_information?.arrangement_id = ""

        }
        // Handles a date tap. It stores the date on reserve_information and on the intent bean,
        // requests that date's times, and clears time and arrangement. Nothing happens before
        // reservation info has loaded.
        kHorizontalDateChooserView.setOnValueChangeListener { oldValue, newValue ->
            reservationInfo?.reserve_information?.let { it ->
                newValue.let { entity ->

                    //持久化预约日期
                    it.reservation_date = entity.formatDate
                    intentBean?.apply {
                        reserveDate = entity.formatDate
                    }
                    /*加载可预约时间*/
                    loadReservationTimes(entity.formatDate)
                    it.reservation_time = ""
                    it.arrangement_id = ""
                    dateSelectTip.visibility = View.INVISIBLE
                    selectedDate = entity.formatDate;
                }
            }

        }
        // Handles a time tap. It scrolls up to the group-size title, stores time and arrangement,
        // and remembers the slot so a later times reload can reselect it.
        kScheduledTimeChooserView.setOnTimeItemClickListener(object : KScheduledTimeChooserView.OnTimeItemClickListener {
            override fun onClick(time: String, discount: String?, arrangement_id: String?, position: Int) {
                payRootScrollView.smoothScrollTo(0, groupSizeTitle.top)
                /*持久化时间*/
                reservationInfo?.reserve_information?.let {
                    it.reservation_time = time
                    it.arrangement_id = arrangement_id
                }

                if (TextUtils.isEmpty(reservationInfo?.reserve_information?.reservation_date)) {
                    dateSelectTip.visibility = View.VISIBLE
                }
                /*选中*/
                selectedTime = Triple(position, time, discount)
                timeSelectTip.visibility = View.INVISIBLE
                // priceType follows the slot picked last, for the analytics tag.
                if (!TextUtils.isEmpty(discount) && discount != "0") {
                    priceType = "Discounted"
                } else {
                    priceType = "Non-discounted"
                }
            }

            // Tapping the placeholder slot shows the date tip, asking for a date first.
            override fun onDefaultTimeSlotClick() {
                dateSelectTip.visibility = View.VISIBLE
            }
        })

        tvReserve.setOnClickListener { view -> onReserveClick(view) }
        // Opens the full calendar only when some date has enough inventory, but logs the tap
        // either way.
        tvCalendar.setOnClickListener { view ->
            if (selectedDates.size > 0) {
                FnbReservationSelectDateActivity.goReservationSelectDateActivity(this@FnbReservationFragment2, selectedDates, reservationInfo?.reserve_information?.reservation_date)
            }
            GTMUtils.pushEvent(ScreenConstant.F_N_B_RESERVATION_BOOKING_SCREEN, "Expand Calendar")
        }
        loadingIndicator.setReloadListener {
            loadReservationInfo()
        }

        // Ignored when there are no terms. Otherwise it flips the mode, relabels the toggle,
        // rebuilds the list and scrolls back to the top.
        tncViewMore.setOnClickListener(onClick@{ view ->
            if (!hasTerms(reservationInfo)) {
                return@onClick
            }
            tncExpanded = !tncExpanded
            if (tncExpanded) {
                tncViewMore.setText(R.string.fnb_reservation_tnc_view_less)
            } else {
                tncViewMore.setText(R.string.fnb_reservation_tnc_view_more)
            }
            showTnc(reservationInfo?.terms);
            payRootScrollView.scrollTo(0, 0)

        });


        // Initial load; its result arrives in showReservationInfo or showReservationInfoFail.
        loadReservationInfo()
    }

    /**
     * Returns the button to its idle state. Setting progressCount to 0 lets the next tap start a
     * new countdown.
     */
    fun resetProgress() {
        payRootScrollView.setCanScroll(true)
        tvReserve.text = getString(R.string.fnb_res_reserve_2)
        handler.removeCallbacks(progressRunnable)
        iVbg.visibility = View.GONE
        progressCount = 0
        pbReserve.progress = progressCount
    }

    override fun reLoadReservationInfo() {
        loadReservationInfo()
    }

    override fun refreshReservationInfo() {
        loadReservationInfo()
    }

    /**
     * Marks the phone field and moves focus to the contact section.
     */
    override fun setPhoneError() {
        accountInfosView.setPhoneErrorNotice()
        etInfoFocus.requestFocus()
    }

    /**
     * 预约失败，是否刷新数据
     */
    override fun showReservationFail(errorMassage: String?, isRefreshData: Boolean, clearSelectedTimeInfo: Boolean) {
        // Stops the countdown first. Dismissing the dialog can drop the remembered time and reload
        // the info. The reload reselects the date and, if the old slot is still offered, the time.
        resetProgress()
        fragmentManager?.let {
            val dialog = FnbReservationFailDialog()
            val args = Bundle()
            args.putString(FAIL_MESSAGE, errorMassage)
            dialog.arguments = args
            dialog.setDismissClickListener(onClick@{
                if (isRefreshData) {
                    if (clearSelectedTimeInfo) {
                        selectedTime = null
                    }
                    refreshReservationInfo()
                }
            });
            dialog.show(it, "ReservationFailDialog")
        }
    }

    /**
     * A network failure only resets the button; no dialog is shown here.
     */
    override fun showReservationFailByNet() {
        resetProgress()
    }

    /**
     * Applies freshly loaded info. It shows the terms, clamps the group size, builds the date
     * strip, picks a default date and loads that date's times. It returns early, after the terms,
     * when reserve_information is missing.
     */
    override fun showReservationInfo(fnbReservationInfoResult: FnbReservationInfoBean.Result?) {
        reservationInfo = fnbReservationInfoResult
        /*tnc*/
        if (hasTerms(fnbReservationInfoResult)) {
            fnbReservationInfoResult?.apply {
                tncTitle.visibility = View.VISIBLE
                tncRv.visibility = View.VISIBLE
                showTnc(terms)
            }
        }

        /*人数选择器*/
        if (fnbReservationInfoResult != null) {
            val reserveInfo = fnbReservationInfoResult.reserve_information
            val dateInfos = fnbReservationInfoResult.date_infos
            if (reserveInfo == null) {
                LogUtil.e("FnbReservationFragment2", "FnbReservationInfoBean.ReserveInformation reserveInformation is null")
                return
            }

            // Group size carried in the arguments, or 1 when absent.
            val reservePeople = intentBean?.reservePeople ?: 1

            // Both bounds are capped at 20. Example: min 1, max 30 and a carried size of 25 give
            // bounds 1..20 and a size of 20. A carried size of 1 with min 2 becomes 2.
            val peopleLimit = 20
            var reservationLimitMin = Math.min(fnbReservationInfoResult.reservation_info.reservation_limit_min, peopleLimit)
            val reservationLimitMax = Math.min(fnbReservationInfoResult.reservation_info.reservation_limit_max, peopleLimit)
            if (reservePeople < reservationLimitMin) {
                reserveInfo.peoples = reservationLimitMin
            } else {
                reserveInfo.peoples = Math.min(reservePeople, reservationLimitMax)
            }
            // Written back so later reloads start from the clamped size.
            intentBean?.reservePeople = reserveInfo.peoples
            // 初始化date
            reserveInfo.reservation_date = intentBean?.reserveDate
            reserveInfo.package_id = intentBean?.package_id
            reserveInfo.activity_id = intentBean?.activity_id

            kCountChooserView.initValue(reservationLimitMin, reservationLimitMax, reserveInfo.peoples)

            // Largest inventory over all dates, or 0 when there are none; sizes above it cannot be
            // booked on any day. Example: inventoryMax 6 with max 20 disables values 7 to 20.
            val inventoryMax = fnbReservationInfoResult.date_infos?.maxOfOrNull { info -> info.inventory } ?: 0
            if (inventoryMax < reservationLimitMax) {
                kCountChooserView.setDisableValues((inventoryMax + 1..reservationLimitMax).toList())
            }

            var needCompare = true
            var peoplesReset = false
            // When even the best day cannot take the current size, the size drops to the minimum.
            // With minimum 1 and some day holding 2 or more, the day whose formatted label
            // contains the tomorrow text decides. If that day's inventory is above 1, the size
            // rises to 2; otherwise needCompare stops the loop below from preferring tomorrow.
            if (inventoryMax < reserveInfo.peoples) {
                /*比较默认选中的date和默认预留人数*/
                if (reservationLimitMin == 1
                    && reservationLimitMin <= 2 && 2 <= inventoryMax && dateInfos != null) {
                    dateInfos.find { ret ->
                        val formatDate = CommonUtil.getFormatDate(ret.reservation_date, "GMT" + (fnbReservationInfoResult.reservation_info?.timezone
                            ?: ""))
                        formatDate.contains(getString(R.string.fnb_res_list_tomorrow))
                    }?.let {
                        if (it.inventory <= 1) {
                            needCompare = false;
                        } else {
                            reservationLimitMin = 2;
                        }
                    }
                }
                reserveInfo.peoples = reservationLimitMin
                kCountChooserView.setChosenValue(reserveInfo.peoples)
                peoplesReset = true
            }

            /**
             * auto fill contact info
             */
            if (!accountInfosView.haveBindData()) {
                val accountInfosBean = AccountInfosBean()
                accountInfosBean.firstName = reserveInfo.first_name
                accountInfosBean.familyName = reserveInfo.family_name
                accountInfosBean.mobile = reserveInfo.mobile
                accountInfosBean.title = reserveInfo.title
                accountInfosBean.country = reserveInfo.traveller_country
                accountInfosBean.travellerEmail = reserveInfo.traveller_email
                accountInfosView.bindDataOnView(accountInfosBean)
            }
            // The strip is rebuilt only for a non-empty date list; otherwise the previous strip
            // and selection stay.
            if (dateInfos != null && dateInfos.size > 0) {
                dateEntities.clear()
                var selectedDateentity: KHorizontalDateChooserView.DateEntity? = null
                // Picks the default date. Without a size reset, the enabled date equal to the
                // carried date wins. After a reset, an enabled tomorrow wins when needCompare
                // holds, otherwise the first enabled date does. The first two branches can
                // overwrite an earlier pick; the last only fills an empty one.
                dateInfos.forEach { info ->
                    val entity = KHorizontalDateChooserView.DateEntity(info.reservation_date)
                    entity.enabled = info.inventory >= reserveInfo.peoples
                    if (entity.enabled && !peoplesReset && intentBean?.reserveDate == info.reservation_date) {
                        //优先选中上次的日期
                        selectedDateentity = entity
                    } else if (entity.enabled && peoplesReset && needCompare && CommonUtil.getFormatDate(info.reservation_date, "GMT" + (fnbReservationInfoResult.reservation_info?.timezone
                            ?: "")).contains(getString(R.string.fnb_res_list_tomorrow))) {
                        //人数被重置时优先选中明天
                        selectedDateentity = entity
                    } else if (entity.enabled && selectedDateentity == null && peoplesReset) {
                        //否则选中第一个可用日期
                        selectedDateentity = entity
                    }
                    // Keeps only the first date from the list.
                    if (TextUtils.isEmpty(startDate)) {
                        startDate = info.reservation_date
                    }
                    dateEntities.add(entity)
                }
                kHorizontalDateChooserView.setDateList(dateEntities)
                // Null when no date qualified. That leaves no date selected and shows the date tip
                // below.
                intentBean?.reserveDate = selectedDateentity?.formatDate
                reserveInfo.reservation_date = selectedDateentity?.formatDate
                selectedDateentity?.apply {
                    selectedDate = formatDate
                    kHorizontalDateChooserView.setSelectedDateAndScroll(this)
                }

                // Rebuilt with the final size for the calendar button.
                selectedDates.clear()
                dateInfos.forEach { info ->
                    if (info.inventory >= reserveInfo.peoples) {
                        selectedDates.add(info.reservation_date)
                    }
                }

                val formatDate = selectedDateentity?.formatDate
                if (!TextUtils.isEmpty(formatDate)) {
                    /*加载可预约时间*/
                    loadReservationTimes(formatDate)
                    dateSelectTip.visibility = View.INVISIBLE
                } else {
                    dateSelectTip.visibility = View.VISIBLE
                }
                // Hidden until showReservationTimes fills it.
                timeLayout.visibility = View.GONE
            }
        }
    }

    override fun showReservationInfoFail(errorMassage: String?) {
        showFailDialog(errorMassage)
    }

    /**
     * Opens the success screen, resets the button and closes this page.
     */
    override fun showReservationSuccess(fnbReservationSuccessResult: FnbReservationSuccessBean.Result?) {
        FnbReservationSuccessfulActivity.goFnbReservationSuccessfulActivity(getContext(), fnbReservationSuccessResult)
        resetProgress()
        activity?.let {
            it.finish()
        }
    }

    /**
     * Builds the slot list for the chosen date. A slot is greyed when its inventory is below the
     * group size. The remembered slot is reselected only if it is not greyed and both its time and
     * its formatted discount match. Example: discount "15" becomes "-15%", and an empty or "0"
     * discount becomes empty.
     */
    override fun showReservationTimes(reservationTimesResult: FnbReservationTimesBean.Result?) {
        val times = arrayListOf<KScheduledTimeChooserView.Item>()
        val chosenItem: String? = selectedTime?.second
        val chosenItemDisCount = selectedTime?.third

        // This local shadows the field and holds the reselected (index, item). The field is
        // therefore reached as this@FnbReservationFragment2, or inside run, where this is the
        // fragment.
        var selectedTime: Pair<Int, KScheduledTimeChooserView.Item>? = null

        reservationTimesResult?.time_slots?.forEachIndexed { i, it ->
            KScheduledTimeChooserView.Item().apply disCount@{
                disCount = if (TextUtils.isEmpty(it.discount) || it.discount == "0") "" else String.format("-%s%%", it.discount)
                time = it.timeslot_point
                val time2 = time
                arrangement_id = it.arrangement_id
                //如果小于库存且和上次选中的时间和折扣相同，pre-populate
                isAsh = (reservationInfo?.reserve_information?.peoples ?: 0) > it.inventory
                if (!isAsh && time2 == chosenItem && disCount == chosenItemDisCount) {
                    selectedTime = Pair(i, this)
                }
                times.add(this)
            }
        }
        kScheduledTimeChooserView.setData(times)
        //如果上次选中有效，高亮上次选中的item并隐藏时间提示
        selectedTime?.apply {
            kScheduledTimeChooserView.setItemChooseStatusAndSmoothScroll(first)
            timeSelectTip.visibility = View.INVISIBLE
            this@FnbReservationFragment2.selectedTime = Triple(first, second?.time, second?.disCount)
        } ?: run {
            // The time tip reappears only when an earlier choice was lost.
            if (this.selectedTime != null) {

                timeSelectTip.visibility = View.VISIBLE
            }
            this.selectedTime = null
        }
        // Reads the local pair, so reserve_information gets the reselected slot or null, which
        // clears any stale time.
        reservationInfo?.reserve_information?.let {
            it.reservation_time = selectedTime?.second?.time
            it.arrangement_id = selectedTime?.second?.arrangement_id
        }
        timeLayout.visibility = View.VISIBLE
    }

    /**
     * Starts the account view's phone verification flow. A VerifySuccessEvent posted on the bus is
     * handled by onVerifySuccessEvent.
     */
    override fun verifyPhone() {
        activity?.let {
            accountInfosView.askVerifyCodeForPhoneCode(this, it, false)
        }
    }

    /**
     * True only for a non-null, non-empty terms list.
     */
    fun hasTerms(fnbReservationInfoResult: FnbReservationInfoBean.Result?): Boolean {
        fnbReservationInfoResult?.terms?.let { if (it.size > 0) return true }
        return false
    }


    companion object {

        const val DEFAULT_SELECT_PEOPLE = 2
        const val FAIL_MESSAGE = "fail_message"
        /**
         * Request code matched in onActivityResult for the calendar result.
         */
        const val REQUEST_CODE_RESERVE_DATE = 1
        /**
         * The bundle becomes the arguments, where readIntentBean looks for the intent bean.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): FnbReservationFragment2 {
            val result = FnbReservationFragment2()
            result.arguments = bundle
            return result
        }


        private fun createPresenter(fragment: FnbReservationFragment2): FnbReservationPresenterImpl = FnbReservationPresenterImpl(fragment)
        private fun createDateSet(): HashSet<String> = HashSet()
        private fun createDateList(): ArrayList<KHorizontalDateChooserView.DateEntity> = ArrayList()
        /**
         * Returns null when the arguments, or the parcel under "intent_data_fnb_reserve", are
         * missing.
         */
        private fun readIntentBean(fragment: FnbReservationFragment2): FnbReservationIntentBean? {
            fragment.arguments?.getParcelable<FnbReservationIntentBean>("intent_data_fnb_reserve")?.let {
                return it
            }
            return null
        }
    }
}
