/*
 * Runs the food-and-beverage reservation booking form. It asks the presenter for the form data and
 * builds the group-size, date, time-slot, terms and contact sections from it, then sends the order
 * once a short progress countdown on the reserve button completes. showReservationInfo has to run
 * before the listeners and getReservationInfoForReserve are used, because they all read the
 * reservationInfo it stores. Group size, date and time choices are written into
 * reservationInfo.reserve_information, and changing an earlier choice clears the later ones and
 * reloads time slots through the presenter. The presenter answers through the FnbReservationView
 * callbacks, and a phone-verification success event arriving over EventBus also submits the order.
 */
package com.ralvonex.modules.fnb_module.reserve.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.R;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.dravoro.base.business.widget.account_info_view.AccountInfosView;
import com.dravoro.base.business.widget.account_info_view.PhoneNumberVerifyDialog;
import com.dravoro.base_library.base.LoadIndicator;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.business.fnb.reserve.contract.FnbReservationPresenter;
import com.ralvonex.business.fnb.reserve.contract.FnbReservationView;
import com.ralvonex.business.fnb.reserve.presenter.FnbReservationPresenterImpl;
import com.ralvonex.modules.fnb_module.reserve.dialog.FnbReservationFailDialog;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationInfoBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationSuccessBean;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationTimesBean;
import com.ralvonex.modules.fnb_module.reserve.view.widget.TncItemModel;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.KCountChooserView;
import com.ralvonex.view.KHorizontalDateChooserView;
import com.ralvonex.view.KScheduledTimeChooserView;
import com.ralvonex.view.PayRootScrollView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.dravoro.base_library.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for FnbReservationPresenterImpl. The presenter is built with this fragment in
 * initData and reports back through the show, set and verify methods below.
 */
public class FnbReservationFragment extends BaseFragment implements FnbReservationView {
    public static final int DEFAULT_SELECT_PEOPLE     = 2;
    /**
     * Bundle key under which the failure text is handed to FnbReservationFailDialog, both in
     * showReservationFail and in showFailDialogAndExit.
     */
    public static final String FAIL_MESSAGE           = "fail_message";
    /**
     * Request code that onActivityResult checks, together with RESULT_OK, before it reads a chosen
     * day from the returned intent.
     */
    public static final int REQUEST_CODE_RESERVE_DATE = 1;
    /**
     * Epoxy adapter for the terms list, with two modes: collapsed shows only the first term with
     * ellipsizing, and expanded shows every term in full.
     */
    class TncAdapter extends EpoxyAdapter {

        /**
         * Flipped by viewMoreButton and read by setModel to decide which mode to build, so it has
         * to be set before setModel is called.
         */
        boolean expanded = false;

        /**
         * Rebuilds the list from scratch. Null models, or a null or empty contents list, leave the
         * current rows untouched and only log a warning.
         */
        void setModel(final List<String> contents) {
            if (models == null) {
                LogUtil.w("FnbReservationFragment", "The List of EpoxyAdapter(models) is null!");
                return;
            }

            if (contents == null) {
                LogUtil.w("FnbReservationFragment", "The params of the function " +
                    "setModel(List<String> contents) is null in TncAdapter!");
                return;
            }

            if (contents.size() == 0) {
                LogUtil.w("FnbReservationFragment", "The params of the function " +
                    "setModel(List<String> contents) is empty in TncAdapter!");
                return;
            }

            // Clearing and notifying before re-adding means a mode switch never leaves rows from
            // the previous mode on screen.
            models.clear();
            notifyDataSetChanged();

            if (expanded) {
                for (int i = 0; i < contents.size(); i++) {
                    addModel(new TncItemModel(contents.get(i), false, null));
                }
            } else {
                // In collapsed mode the single item reports how much of its text was cut off, and
                // that count drives the visibility of viewMoreButton.
                addModel(new TncItemModel(contents.get(0), true,
                    new TncItemModel.OnEllipsizeCallback() {
                        @Override
                        public void onEllipsizeCalBack(int count) {
                            // The button is hidden only when nothing was ellipsized and there is
                            // at most one term. For example, one short term gives count 0 and size
                            // 1, so the button is hidden, while three terms keep it visible even
                            // when the first term fits.
                            if (count <= 0 && contents.size() <= 1) {
                                if (viewMoreButton.getVisibility() != View.GONE) {
                                    viewMoreButton.setVisibility(View.GONE);
                                }
                            } else {
                                if (viewMoreButton.getVisibility() != View.VISIBLE) {
                                    viewMoreButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }));
            }
        }
    }

    //widget
    private MaterialEditText                                        otherDescInput;
    /**
     * Fills from 0 to 100 as progressRunnable ticks, and is set back to 0 by resetReserveState.
     */
    private ProgressBar                                             reserveProgress;
    private TextView                                                reserveButton;
    private PayRootScrollView                                       scrollView;
    private KCountChooserView                                       countChooser;
    private KHorizontalDateChooserView                              dateChooser;
    private KScheduledTimeChooserView                               timeChooser;
    private TextView                                                calendarButton;
    private LoadIndicatorView                                       loadIndicator;
    private AccountInfosView                                        accountInfosView;
    /**
     * Overlay kept visible while the countdown runs and hidden again by resetReserveState.
     */
    private View                                                    reserveBackground;
    /**
     * Created in initData. Every load, time-slot request and submission in this fragment goes
     * through it.
     */
    private FnbReservationPresenter                                 presenter;
    // 预约表单信息对象
    private FnbReservationInfoBean.Result                           reservationInfo;
    // 页面传入的预约参数
    private FnbReservationIntentBean                                intentBean;
    //日期选择器
    private List<KHorizontalDateChooserView.DateEntity>             dateEntities;
    /**
     * Number of countdown ticks counted by progressRunnable. 0 means idle, 1 to 99 means the
     * countdown is running, and 100 means the order has been submitted and the button waits for a
     * result or a reset.
     */
    private int                                                     pendingProgress = 0;
    //可预约的日期
    private HashSet<String>                                         availableDates = null;
    //是否是有折扣的订单
    private String priceType = "Non-discounted";
    //日期列表的第一项，用于GA的时间差
    private String startDate = "";
    //日期选择器选中的日期
    private String selectedDate = "";
    //当前选中的时间段
    private int selectedTimeIndex;

    /**
     * Switches the terms list between collapsed and expanded. Its visibility is set by the
     * ellipsize callback in TncAdapter.
     */
    private TextView                                                viewMoreButton;
    private TextView                                                tncTitle;
    private TextView                                                groupSizeTitle;
    /**
     * Hint shown when a slot is picked with no date or when a placeholder slot is tapped. It is
     * hidden again whenever a day is picked on the strip.
     */
    private TextView                                                timesTip;
    private RecyclerView                                            tncRecycler;
    private TncAdapter                                              tncAdapter;

    //输入框聚焦
    private EditText                                                datesFocus;
    /**
     * These EditText anchors are focused by validateInputs and setPhoneError so that the section
     * that failed gets focus.
     */
    private EditText                                                timesFocus;
    private EditText                                                infoFocus;
    private EditText                                                bottomFocus;

    /**
     * The bundle has to carry a FnbReservationIntentBean under the key that initData reads;
     * otherwise initData stops right after creating the presenter.
     */
    public static FnbReservationFragment newInstance(@NonNull Bundle bundle) {
        FnbReservationFragment fragment = new FnbReservationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void finishPage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override protected String getGaScreenName() {
        return com.dravoro.eventtrack.ga.constant.ScreenConstant.F_N_B_RESERVATION_BOOKING_SCREEN;
    }

    @NonNull @Override public LoadIndicator getIndicatorView() {
        return loadIndicator;
    }

    /**
     * Writes the contact fields from accountInfosView and the trimmed note into the shared
     * reserve_information object in place, then returns that same object, which already holds the
     * date, time, group size and ids set by the listeners. reservationInfo has to be loaded before
     * this is called.
     */
    @Override public FnbReservationInfoBean.ReserveInformation getReservationInfoForReserve() {
        FnbReservationInfoBean.ReserveInformation res = reservationInfo.reserve_information;
        AccountInfosBean accountInfosBean = accountInfosView.getAccountInfos();
        res.traveller_country = accountInfosBean.country;
        res.traveller_email = accountInfosBean.travellerEmail;
        res.mobile = accountInfosBean.mobile;
        res.title = accountInfosBean.title;
        res.first_name = accountInfosBean.firstName;
        res.family_name = accountInfosBean.familyName;
        // A null Editable leaves any earlier value of additional in place.
        if (otherDescInput.getText() != null)
            res.additional = otherDescInput.getText().toString().trim();
        return res;
    }

    @Override protected void initData() {
        // The presenter is created before the early return, so it exists even when no intent data
        // was passed.
        presenter = new FnbReservationPresenterImpl(this);

        if (getArguments() != null) {
            //get data
            intentBean = (FnbReservationIntentBean) getArguments().getParcelable("intent_data_fnb_reserve");
        }

        // Without intent data nothing is requested and the terms adapter is never created.
        if (intentBean == null) return;
        // activity_id arrives as a String, and a non-numeric value only skips this tracking call.
        try {
            MixpanelUtil.trackFnbReservationBookingScreen("Page", "Reservation Booking Screen", "F&B", Integer.parseInt(intentBean.activity_id), "Reservation Booking Screen");
        } catch (NumberFormatException e) {}
        // Starts the form load. The answer comes back through showReservationInfo or
        // showReservationInfoFail.
        presenter.getReservationInfo(intentBean.package_id);
        accountInfosView.showCountryInput(true);

        tncRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached to tncRecycler only in showReservationInfo, and only when there
        // are terms to show.
        tncAdapter = new TncAdapter();
    }

    @Override protected void initEvent() {
        // Registered here and unregistered in onDestroyView, so verification events are handled
        // only while the view exists.
        EventBusHelper.register(this);
        // Changing the group size invalidates the chosen date and time, because whether a day or
        // slot is available depends on the head count.
        countChooser.setOnValueChangeListener(new KCountChooserView.OnValueChangeListener() {
            @Override public void onChange(int oldValue, int newValue) {
                // There is nothing to recompute until date data has loaded.
                if (reservationInfo.date_infos == null || reservationInfo.date_infos.size() <= 0) {
                    return;
                }
                FnbReservationInfoBean.ReserveInformation reserveInformation = reservationInfo.reserve_information;
                //清空数据
                intentBean.reservePeople = newValue;
                reserveInformation.peoples = newValue;
                dateChooser.clearSelectedDate();
                reservationInfo.reserve_information.reservation_date = "";
                // data and dateEntities are index-aligned, because showReservationInfo builds
                // dateEntities in date_infos order, so index i is the same day in both. For
                // example, inventories 5, 2 and 0 with a new size of 3 leave only the first day
                // enabled and in availableDates.
                List<FnbReservationInfoBean.DateInfos> data = reservationInfo.date_infos;
                //按库存重新设置可选日期
                if (availableDates != null) {
                    availableDates.clear();
                    for (int i = 0; i < data.size(); i++) {
                        FnbReservationInfoBean.DateInfos item = data.get(i);
                        if (item.inventory >= newValue) {
                            dateEntities.get(i).enabled = (true);
                            availableDates.add(data.get(i).reservation_date);
                        } else {
                            dateEntities.get(i).enabled = (false);
                        }
                    }
                }
                dateChooser.notifyDateListChanged();
                //清空时间选项
                reservationInfo.reserve_information.reservation_time = "";
                reservationInfo.reserve_information.arrangement_id = "";
                timeChooser.notifyItemChooseStatus(selectedTimeIndex);

                //清空时间块
                showDefaultTimeSlots();
            }
        });

        // Picking a day on the strip stores it in both reserve_information and intentBean, clears
        // the time and arrangement picked for the previous day, and loads that day's slots.
        // selectedDate feeds the GA day-distance value sent at submission.
        dateChooser.setOnValueChangeListener(new KHorizontalDateChooserView.OnValueChangeListener() {
            @Override public void onChange(KHorizontalDateChooserView.DateEntity oldValue, KHorizontalDateChooserView.DateEntity newValue) {
                reservationInfo.reserve_information.reservation_date = intentBean.reserveDate = newValue.getFormatDate();
                presenter.getReservationTimes(newValue.getFormatDate(), reservationInfo.reserve_information.package_id);
                reservationInfo.reserve_information.reservation_time = "";
                reservationInfo.reserve_information.arrangement_id = "";
                timesTip.setVisibility(View.INVISIBLE);
                //选择日期
                selectedDate = newValue.getFormatDate();
            }
        });

        // Scrolls back up to the group-size section, records the time and arrangement id, and sets
        // priceType from the slot's raw discount string.
        timeChooser.setOnTimeItemClickListener(new KScheduledTimeChooserView.OnTimeItemClickListener() {
            @Override public void onClick(String time, String discount, String arrangementId, int position) {
                scrollView.smoothScrollTo(0, groupSizeTitle.getTop());
                reservationInfo.reserve_information.reservation_time = time;
                reservationInfo.reserve_information.arrangement_id = arrangementId;
                // A slot can be picked while no date is set, for example after a group-size change
                // cleared the date. In that case the tip asks for a date.
                if (TextUtils.isEmpty(reservationInfo.reserve_information.reservation_date))
                    timesTip.setVisibility(View.VISIBLE);
                // Kept so that the group-size listener can pass the last picked slot index back to
                // the time chooser after it clears the time.
                selectedTimeIndex = position;
                // The order is marked as discounted on any slot with a non-zero discount. It is
                // set back to non-discounted when a slot without a discount is chosen.
                if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
                    priceType = "Discounted";
                } else {
                    priceType = "Non-discounted";
                }
            }

            // Fires for the placeholder slots built by showDefaultTimeSlots, which carry no real
            // time.
            @Override public void onDefaultTimeSlotClick() {
                timesTip.setVisibility(View.VISIBLE);
            }
        });

        // The reserve button both starts and cancels the countdown. Each valid tap first reposts
        // progressRunnable. If a countdown is already running, resetReserveState removes that post
        // again, so a second tap cancels. From idle, startProgress leaves exactly one tick posted,
        // 30 ms later.
        reserveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (validateInputs()) {
                    handler.removeCallbacks(progressRunnable);
                    handler.postDelayed(progressRunnable, 30);
                    // A value above 0 also covers 100, so a tap after submission resets the button
                    // instead of submitting a second time.
                    if (pendingProgress > 0) {
                        resetReserveState();
                    } else if (pendingProgress == 0) {
                        startProgress();
                    }
                }
            }
        });

        // The full calendar opens only when at least one day has enough inventory for the current
        // group size. The two tracking events fire on every tap either way.
        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (availableDates != null && availableDates.size() != 0) {
                    FnbReservationSelectDateActivity.goReservationSelectDateActivity(FnbReservationFragment.this, availableDates, reservationInfo.reserve_information.reservation_date);
                }
                GaEventTracker.pushEvent(com.dravoro.eventtrack.ga.constant.ScreenConstant.F_N_B_RESERVATION_BOOKING_SCREEN, "Expand Calendar");
                MixpanelUtil.trackFnbReservationCommonClick("Action", "Reservation Booking Screen", "ReserveOption_Calendar-Overlay", null, 0, null, "ReserveOption_Calendar-Overlay_Click");
            }
        });

        // Retry from the load indicator re-requests the whole form, which replaces
        // reservationInfo.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override public void onReload() {
                presenter.getReservationInfo(intentBean.package_id);
            }
        });

        // Acts only when terms exist. It flips the adapter mode before rebuilding, so setModel
        // builds the new mode, and then scrolls the page back to the top.
        viewMoreButton.setOnClickListener(v -> {
            if (hasTerms(reservationInfo)) {
                //状态取反
                tncAdapter.expanded = !tncAdapter.expanded;

                if (tncAdapter.expanded) {
                    viewMoreButton.setText(R.string.fnb_reservation_tnc_view_less);
                } else {
                    viewMoreButton.setText(R.string.fnb_reservation_tnc_view_more);
                }
                tncAdapter.setModel(reservationInfo.terms);
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Only binds the view fields. No listener or data is attached here.
     */
    @Override protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fnb_reservation, container, false);
        otherDescInput = (MaterialEditText) rootView.findViewById(R.id.fnb_reservation_other_desc_et);
        reserveProgress = (ProgressBar) rootView.findViewById(R.id.fragment_fnb_reservation_pb_reserve);
        reserveButton = (TextView) rootView.findViewById(R.id.fragment_fnb_reservation_tv_reserve);
        groupSizeTitle = rootView.findViewById(R.id.fnb_reservation_group_size_title);
        reserveBackground = rootView.findViewById(R.id.fragment_fnb_reservation_iv_bg);
        scrollView = (PayRootScrollView) rootView.findViewById(R.id.fragment_fnb_reservation_prsv);
        countChooser = (KCountChooserView) rootView.findViewById(R.id.fragment_fnb_reservation_kccv);
        dateChooser = (KHorizontalDateChooserView) rootView.findViewById(R.id.fragment_fnb_reservation_khdcv);
        timeChooser = (KScheduledTimeChooserView) rootView.findViewById(R.id.fragment_fnb_reservation_kstcv);
        calendarButton = (TextView) rootView.findViewById(R.id.fragment_fnb_reservation_calendar_tv);
        loadIndicator = (LoadIndicatorView) rootView.findViewById(R.id.loading_indicator);
        accountInfosView = (AccountInfosView) rootView.findViewById(R.id.fragment_fnb_reservation_account_infos_aiv);
        tncTitle = rootView.findViewById(R.id.fnb_reservation_tnc_title);
        tncRecycler = rootView.findViewById(R.id.fnb_reservation_tnc_rv);
        viewMoreButton = rootView.findViewById(R.id.fnb_reservation_view_more);

        datesFocus = rootView.findViewById(R.id.fnb_reservation_dates_focus);
        timesFocus = rootView.findViewById(R.id.fnb_reservation_times_focus);
        infoFocus = rootView.findViewById(R.id.fnb_reservation_information_focus);
        bottomFocus = rootView.findViewById(R.id.fnb_reservation_bottom_focus);
        timesTip = rootView.findViewById(R.id.fnb_reservation_times_tip_tv);
        return rootView;
    }

    /**
     * Handles a day chosen in the full calendar. It clears the time for the old day, selects and
     * scrolls to the new day on the strip, stores it, and loads that day's slots.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RESERVE_DATE && resultCode == Activity.RESULT_OK) {

            // The chosen day comes back as a string and is wrapped in a DateEntity so that the
            // strip can select it.
            String selectItem = data.getStringExtra("result_select_data_day");

            reservationInfo.reserve_information.reservation_time = "";
            reservationInfo.reserve_information.arrangement_id = "";

            KHorizontalDateChooserView.DateEntity newDateEntity = new KHorizontalDateChooserView.DateEntity(selectItem);
            dateChooser.setSelectedDateAndScroll(newDateEntity);

            // Taken from getFormatDate, the same source the strip listener uses, so stored dates
            // share one format.
            reservationInfo.reserve_information.reservation_date = newDateEntity.getFormatDate();

            presenter.getReservationTimes(newDateEntity.getFormatDate(), reservationInfo.reserve_information.package_id);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick, so progressRunnable cannot run or submit after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unRegister(this);
    }

    /**
     * Reached after the verification started in verifyPhone succeeds. It submits the order
     * directly, without the countdown.
     */
    @Subscribe
    public void onVerifySuccessEvent(PhoneNumberVerifyDialog.VerifySuccessEvent event) { // verify phone code successful
        presenter.submitReservationOrder();
    }

    /**
     * reLoadReservationInfo and refreshReservationInfo do the same thing: they re-request the form
     * for the package, which replaces reservationInfo.
     */
    @Override public void reLoadReservationInfo() {
        presenter.getReservationInfo(intentBean.package_id);
    }

    @Override public void refreshReservationInfo() {
        presenter.getReservationInfo(intentBean.package_id);
    }

    /**
     * Marks the phone field and moves focus to the contact-section anchor.
     */
    @Override public void setPhoneError() {
        accountInfosView.setPhoneErrorNotice();
        infoFocus.requestFocus();
    }

    /**
     * Ends the countdown first so the button can be used again, then shows the message in the
     * failure dialog. When refreshOrderAtDismiss is true, closing the dialog reloads the form.
     */
    @Override public void showReservationFail(final String message, final boolean refreshOrderAtDismiss) {
        resetReserveState();
        FnbReservationFailDialog dialog = new FnbReservationFailDialog();
        Bundle bundle = new Bundle();
        bundle.putString(FAIL_MESSAGE, message);
        dialog.setArguments(bundle);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), "ReservationFailDialog");
        }
        dialog.setDismissClickListener(new FnbReservationFailDialog.DismissClickListener() {
            @Override public void onDismissClick() {
                if (refreshOrderAtDismiss) {
                    refreshReservationInfo();
                }
            }
        });
    }

    /**
     * A network failure only returns the button to idle; no dialog is shown here.
     */
    @Override public void showReservationFailByNet() {
        resetReserveState();
    }

    /**
     * Runs after every load, reload or refresh. It shows the terms, clamps the group size, fills
     * the contact view, builds the date strip with a default day, collects availableDates and then
     * loads time slots.
     */
    @Override public void showReservationInfo(FnbReservationInfoBean.Result result) {
        //每次获取表单数据, 需要更新
        reservationInfo = result;

        // Without terms, the terms title and list keep whatever visibility they already had.
        if (hasTerms(result)) {
            tncTitle.setVisibility(View.VISIBLE);
            tncRecycler.setVisibility(View.VISIBLE);
            tncRecycler.setAdapter(tncAdapter);
            tncAdapter.setModel(result.terms);
        }

        FnbReservationInfoBean.ReserveInformation reserveInformation = reservationInfo.reserve_information;
        List<FnbReservationInfoBean.DateInfos> dateInfos = result.date_infos;
        // Without reserve_information, the group size, contact fields, date strip and slots are
        // not set up.
        if (reserveInformation == null) {
            LogUtil.e("FnbReservationFragment", "FnbReservationInfoBean.ReserveInformation reserveInformation is null");
            return;
        }
        // The requested size is clamped to the server limits, each of which is capped at 20. For
        // example, 2 requested with limits 4 to 30 gives 4, and 25 requested with limits 1 to 30
        // gives 20.
        int people = intentBean.reservePeople;
        int limitMin = Math.min(result.reservation_info.reservation_limit_min, 20);
        int limitMax = Math.min(reservationInfo.reservation_info.reservation_limit_max, 20);
        if (people < limitMin) {
            reserveInformation.peoples = (limitMin);
        } else {
            reserveInformation.peoples = Math.min(people, limitMax);
        }
        // The clamped size is written back to intentBean, so a later reload starts from it.
        people = intentBean.reservePeople = reserveInformation.peoples;
        // reservation_date starts as the passed-in date, which may be replaced below by the chosen
        // default day.
        reserveInformation.reservation_date = intentBean.reserveDate;
        reserveInformation.package_id = intentBean.package_id;
        reserveInformation.activity_id = intentBean.activity_id;

        countChooser.initValue(limitMin, limitMax, people);

        // Contact fields are filled from the server only when the view has no bound data, so a
        // reload does not overwrite data already on the view.
        if (!accountInfosView.haveBindData()) {
            AccountInfosBean params = new AccountInfosBean();
            params.firstName = reserveInformation.first_name;
            params.familyName = reserveInformation.family_name;
            params.mobile = reserveInformation.mobile;
            params.title = reserveInformation.title;
            params.country = reserveInformation.traveller_country;
            params.travellerEmail = reserveInformation.traveller_email;
            accountInfosView.bindDataOnView(params);
        }

        // Without dates, the strip, availableDates and time slots are left as they were.
        if (dateInfos == null || dateInfos.size() <= 0) {
            return;
        }

        dateEntities = new ArrayList<>();
        //默认选中传入的日期，否则选中第一个能够被预约的日期
        KHorizontalDateChooserView.DateEntity defaultChooseDate = null;
        // A day is enabled when its inventory covers the group size. The default is the first
        // enabled day, replaced by a later enabled day that matches intentBean.reserveDate. For
        // example, days A, B and C with inventories 0, 5 and 5, 2 people and reserveDate C pick B
        // first and then C.
        for (FnbReservationInfoBean.DateInfos item : dateInfos) {
            KHorizontalDateChooserView.DateEntity date = new KHorizontalDateChooserView.DateEntity(item.reservation_date);
            date.enabled = item.inventory >= reserveInformation.peoples;
            dateEntities.add(date);
            if ((date.enabled && TextUtils.equals(intentBean.reserveDate, item.reservation_date)) || (date.enabled && defaultChooseDate == null)) {
                defaultChooseDate = date;
            }
            //定时GA用
            if (TextUtils.isEmpty(startDate)) {
                // startDate is taken from the first listed day only once in the fragment's life,
                // because later loads find it already non-empty.
                startDate = item.reservation_date;
            }
        }

        dateChooser.setDateList(dateEntities);
        // The default day is selected on the strip only when a date was passed in; otherwise the
        // strip starts with no selection.
        if (intentBean.reserveDate != null && defaultChooseDate != null) {
            reserveInformation.reservation_date = intentBean.reserveDate = defaultChooseDate.getFormatDate();
            dateChooser.setSelectedDateAndScroll(defaultChooseDate);
        }

        //初始化日历弹窗日期
        availableDates = new HashSet<>();
        // Uses the same inventory rule as the enabled flags, so the calendar offers exactly the
        // days the strip enables.
        for (FnbReservationInfoBean.DateInfos item : dateInfos) {
            if (item.inventory >= reserveInformation.peoples) {
                availableDates.add(item.reservation_date);
            }
        }

        //装载某一天的时间段
        String formatData;
        // Slots are loaded for the default day if one was found, otherwise for the passed-in date.
        // If both are empty, the placeholder slots are shown instead.
        if (defaultChooseDate == null) {
            formatData = reserveInformation.reservation_date;
        } else {
            formatData = defaultChooseDate.getFormatDate();
        }

        if (!TextUtils.isEmpty(formatData)) {
            presenter.getReservationTimes(formatData, reserveInformation.package_id);
        } else {
            showDefaultTimeSlots();
        }
    }

    /**
     * A failed form load leaves the page, because the dialog's dismiss action presses back.
     */
    @Override public void showReservationInfoFail(String message) {
        showFailDialogAndExit(message);
    }

    /**
     * Opens the success screen with the result, then closes this activity.
     */
    @Override public void showReservationSuccess(FnbReservationSuccessBean.Result result) {
        FnbReservationSuccessfulActivity.goFnbReservationSuccessfulActivity(getContext(), result);
        resetReserveState();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Turns slot data into chooser items. A discount of 15 becomes -15%, and an empty discount or
     * 0 shows no badge. A slot is greyed when its inventory is below the group size, for example 4
     * people and an inventory of 3.
     */
    @Override public void showReservationTimes(FnbReservationTimesBean.Result result) {
        ArrayList<KScheduledTimeChooserView.TimeSlot> dataList = new ArrayList<>();
        for (int i = 0; i < result.time_slots.size(); i++) {
            KScheduledTimeChooserView.TimeSlot item = new KScheduledTimeChooserView.TimeSlot();
            //折扣
            if (TextUtils.isEmpty(result.time_slots.get(i).discount) || result.time_slots.get(i).discount.equals("0")) {
                item.disCount = "";
            } else {
                // The doubled percent sign in the format string produces a literal percent sign
                // after the number.
                item.disCount = String.format("-%s%%", result.time_slots.get(i).discount);
            }
            item.time = result.time_slots.get(i).timeslot_point;
            item.arrangement_id = result.time_slots.get(i).arrangement_id;
            //灰掉这个时间段
            item.isAsh = reservationInfo.reserve_information.peoples > result.time_slots.get(i).inventory;
            dataList.add(item);
        }
        timeChooser.setData(dataList);
    }

    /**
     * Starts phone-code verification through accountInfosView. Success comes back as a
     * VerifySuccessEvent to onVerifySuccessEvent.
     */
    @Override public void verifyPhone() {
        // Returns without asking when no activity is attached.
        if (getActivity() == null) return;
        accountInfosView.askVerifyCodeForPhoneCode(this, getActivity(), false);
    }

    /**
     * KScheduledTimeChooserView 装载默认数据
     */
    private void showDefaultTimeSlots() {
        // Placeholder slots come from a resource array and carry only a time, with no arrangement
        // id or discount.
        String[] times = getResources().getStringArray(R.array.array_time_default);

        ArrayList<KScheduledTimeChooserView.TimeSlot> dataList = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            KScheduledTimeChooserView.TimeSlot item = new KScheduledTimeChooserView.TimeSlot();
            item.time = times[i];
            dataList.add(item);
        }
        // Marks the list as the default slots after setting the data.
        timeChooser.setData(dataList).setDefaultTimeSlot(true);
    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment, and every countdown tick runs there.
     */
    private Handler handler = new Handler();

    /**
     * Removing before posting keeps at most one tick pending.
     */
    private void startProgress() {
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 30);
    }

    // 预约按钮进度动画，进度满100后提交订单
    private Runnable progressRunnable = new Runnable() {
        // Each tick adds 1, so the bar fills in about 100 × 30 ms = 3 s before submitting. Below
        // 100 it keeps the overlay visible and page scrolling off and reschedules itself. At 100
        // it stops rescheduling, submits the order and sends a GA event.
        @Override public void run() {
            pendingProgress++;

            reserveProgress.setProgress(pendingProgress);
            reserveButton.setText(getString(R.string.fnb_res_pending_comfirm));
            if (pendingProgress < 100) {
                reserveBackground.setVisibility(View.VISIBLE);
                scrollView.setCanScroll(false);
                handler.postDelayed(progressRunnable, 30);
            } else {
                presenter.submitReservationOrder();
                // The GA label is priceType followed by Reservation, for example Discounted
                // Reservation, and the value is the day distance from the first listed day to the
                // day picked on the strip.
                GaEventTracker.pushEvent(com.dravoro.eventtrack.ga.constant.ScreenConstant.F_N_B_RESERVATION_BOOKING_SCREEN, priceType + " Reservation", intentBean.activity_id, CommonUtil.getDaysDistance(startDate, selectedDate));
            }
        }
    };

    /**
     * Checks the date, then the time, then the contact info. It stops at the first failure and
     * focuses that section's anchor; date and time failures also show a Snackbar.
     */
    private boolean validateInputs() {
        // Focus moves to the bottom anchor on every tap, including when all checks pass.
        bottomFocus.requestFocus();
        if (TextUtils.isEmpty(reservationInfo.reserve_information.reservation_date)) {
            Snackbar.make(scrollView, getString(R.string.fnb_res_select_date), Snackbar.LENGTH_SHORT).show();
            datesFocus.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(reservationInfo.reserve_information.reservation_time)) {
            Snackbar.make(scrollView, getString(R.string.fnb_reservation_select_time), Snackbar.LENGTH_SHORT).show();
            timesFocus.requestFocus();
            return false;
        }

        if (!accountInfosView.checkInfos()) {
            infoFocus.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * True only for a non-null, non-empty terms list. The result passed in must itself be
     * non-null.
     */
    private boolean hasTerms(FnbReservationInfoBean.Result result) {
        return result.terms != null && result.terms.size() > 0;
    }

    /**
     * Unlike showReservationFail, dismissing this dialog leaves the page through onBackPressed.
     */
    private void showFailDialogAndExit(String message) {
        FnbReservationFailDialog dialog = new FnbReservationFailDialog();
        Bundle bundle = new Bundle();
        bundle.putString(FAIL_MESSAGE, message);
        dialog.setArguments(bundle);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), "ReservationFailDialog");
        }
        dialog.setDismissClickListener(new FnbReservationFailDialog.DismissClickListener() {
            @Override public void onDismissClick() {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Returns the button to idle: scrolling back on, the normal label restored, the pending tick
     * removed, the overlay hidden, and the counter and bar at 0.
     */
    private void resetReserveState() {
        scrollView.setCanScroll(true);
        reserveButton.setText(getString(R.string.fnb_res_reserve_2));
        handler.removeCallbacks(progressRunnable);
        reserveBackground.setVisibility(View.GONE);
        // Zeroing the counter makes the next reserve tap start a fresh countdown instead of
        // cancelling.
        pendingProgress = 0;
        reserveProgress.setProgress(0);
    }
}
