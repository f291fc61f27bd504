/*
 * Drives an airport-transfer search screen in which two independent search states, a pick-up
 * TransferBean with its own Calendar and a drop-off one, are kept side by side, and pickMode
 * decides which pair every edit touches. Clicks on rows of the RecyclerView arrive through
 * SearchClickListener and open date/time pickers, a passenger dialog or a search activity. Their
 * answers come back through onDatePicked, onTimePicked, selectedPassengerInfo and
 * onActivityResult, which update the current bean and push it to the adapter again with
 * setTransferSearchBean. Presenter callbacks fill the adapter with screen data and place details.
 * Scrolling fades the title bar in over the header.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.account_external.service.IAccountService;
import com.dravoro.account_external.service.LoginActionCallback;
import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.tracker.external.page.KTrackerPageObjectId;
import com.dravoro.tracker.external.page.KTrackerPage;
import com.dravoro.widget.ShoppingCartView;
import com.ralvonex.R;
import com.ralvonex.modules.airport_transfer.contract.AirportTransferView;
import com.ralvonex.modules.airport_transfer.model.bean.AddressPlaceDetailBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.modules.airport_transfer.presenter.AirportTransferPresenter;
import com.ralvonex.modules.airport_transfer.view.adapter.AirportTransferAdapter;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.utils.UuIdUtil;
import com.ralvonex.utils.checklogin.LoginChecker;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Page tracking name for the screen; the class is also the presenter's view and the passenger
 * dialog's listener.
 */
@KTrackerPage(name = "AirportTransfers_Vertical")
public class AirportTransferFragment extends BaseFragment implements AirportTransferView, AirportPassengerFragment.PassengerSelectListener {

    /**
     * Request code compared in onActivityResult to treat the returned extras as an airport pick.
     */
    public static final int START_SEARCH_AIRPORT_ACTIVITY = 101;
    /**
     * Request code compared in onActivityResult to treat the returned string array as an address
     * pick.
     */
    public static final int START_SEARCH_ADDRESS_ACTIVITY = 102;

    public static final String AIRPORT_BEAN = "AirportBean";
    /**
     * Intent extra key for a String array whose element 0 is read as the address text and element
     * 1 as the place id.
     */
    public static final String Transerfer_BACK_DESCRIPTION = "airportOrAddressDescription";
    /**
     * Pattern for the travel time handed to the car list on search.
     */
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    public RecyclerView mRecyclerView;
    private DravoroTitleView titleView;

    private LoadIndicatorView loadIndicatorView;
    private ShoppingCartView shoppingCartView;
    private AirportTransferAdapter adapter;
    private AirportTransferPresenter presenter;
    private TitleMoreMenuPopWin titlePopWindow;

    // pick mode / transfer type: 1 = pick-up, 2 = drop-off
    private final Calendar pickUpCalendar = Calendar.getInstance();
    private final Calendar maxDateCalendar = Calendar.getInstance();
    private final Calendar dropOffCalendar = Calendar.getInstance();
    /**
     * Pick-up search state; its type 1 is what getAddressPlaceDetailSuccess matches to route place
     * details here.
     */
    private TransferBean pickUpTransferBean = new TransferBean(1);
    /**
     * Drop-off search state, type 2, edited only while pickMode is 2.
     */
    private TransferBean dropOffTransferBean = new TransferBean(2);
    /**
     * Selects the current bean and calendar: 1 picks pickUpTransferBean/pickUpCalendar, any other
     * value the drop-off pair.
     */
    private int pickMode = 1;

    /**
     * Last measured offset of the header row, in pixels, set by updateTitleByScroll.
     */
    private int scrollY;
    private int scrollRange;

    /**
     * Category id reported as this page's tracked object.
     */
    @KTrackerPageObjectId(type = KTracker.ObjectType.CATEGORY)
    @Keep
    private final int CATEGORY_ID_AIRPORT_TRANSFER = 13;

    /**
     * Single click handler given to the adapter; it dispatches on the clicked view's id, so rows
     * sharing these ids all route here.
     */
    public class SearchClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.departure_place_tv) {
                TransferSearchActivity.launch(AirportTransferFragment.this, pickMode == 1 ? 1 : 2, currentTransferBean());
            } else if(v.getId() == R.id.destination_tv) {
                TransferSearchActivity.launch(AirportTransferFragment.this, pickMode == 1 ? 2 : 1, currentTransferBean());
            } else if(v.getId() == R.id.pick_up_date_tv){
                // The picker opens at the current calendar's date; its callback writes back only
                // year, month and day.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> onDatePicked(view, year, monthOfYear, dayOfMonth), currentCalendar().get(Calendar.YEAR), currentCalendar().get(Calendar.MONTH), currentCalendar().get(Calendar.DAY_OF_MONTH));
                // The lower bound is 86,400,000 ms (24 hours) before now, so it falls on the
                // previous day.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
                // Upper bound set one year ahead in initData.
                datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
                datePickerDialog.show();
            } else if (v.getId() == R.id.pick_up_time_tv) {
                // Shown through the activity's fragment manager, not the child manager used for
                // the passenger dialog.
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Opens at the current calendar's hour and minute in 24-hour mode.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance((view, hourOfDay, minute, second) -> onTimePicked(view, hourOfDay, minute, second), currentCalendar().get(Calendar.HOUR_OF_DAY), currentCalendar().get(Calendar.MINUTE), true);
                timePickerDialog.setOkText(R.string.make_sure);
                timePickerDialog.setCancelText(R.string.cancel);
                timePickerDialog.show(fm, "TimePickerDialog");
            } else if (v.getId() == R.id.passenger_count_tv) {
                // The dialog starts from the current passenger count; the chosen value comes back
                // through selectedPassengerInfo.
                AirportPassengerFragment.getInstance(currentTransferBean().passengerNum).show(getChildFragmentManager(),"passenger");
            } else if (v.getId() == R.id.pick_up_click) {
                // Switching mode keeps both beans' values; only the adapter's displayed bean
                // changes to the other one.
                setPickMode(1);
                adapter.setTransferSearchBean(currentTransferBean());
                //GA
                GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Select Pick-up");

            } else if (v.getId() == R.id.drop_off_click) {
                setPickMode(2);
                adapter.setTransferSearchBean(currentTransferBean());
                //GA
                GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Select Drop-off");
            } else if (v.getId() == R.id.searchTv) {
                // When the adapter rejects the current bean nothing happens, not even the tracking
                // event below.
                if(adapter.CheckTransferSearchBean(currentTransferBean())){
                    // An active airport goes to the car list with the current calendar formatted
                    // as yyyy-MM-dd HH:mm.
                    if(currentTransferBean().airportBean.isActive == 1) {
                        SimpleDateFormat formatYMD = new SimpleDateFormat (YYYY_MM_DD_HH_MM);
                        AirportTransferCarActivity.launch(getContext(),currentTransferBean()
                                .setTravelTime(formatYMD.format(currentCalendar().getTime())));
                    } else {
                        // A non-active airport opens the city things-to-do page with the airport's
                        // backup city id and tag id.
                        Cable.get().openInternal(mBaseActivity.getBaseContext(),"dravoro-native://consume_platform/city_ttd", new HashMap<String, Object>() {
                            {
                                put("city_id", ""+ currentTransferBean().airportBean.backupDravoroCityId);
                                put("tag_ids", currentTransferBean().airportBean.tagId);
                            }
                        });
                    }

                    // Sent after either branch, logging every search field of the current bean.
                    GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Search Submit", "To: "+ currentTransferBean().getDestination() + " - From: " +
                            currentTransferBean().getDeparture() + " - Date: " + currentTransferBean().date + " - Time: " + currentTransferBean().time + " - Passengers: " + currentTransferBean().passengerNum + " - Place ID: "
                            + currentTransferBean().placeId + " - lat: " + currentTransferBean().getAddressLat() + " - lng: " + currentTransferBean().getAddressLng());
                }

            }
        }
    }

    /**
     * Wires listeners onto the views assigned in initView; the reload listener fetches the screen
     * data again through the same presenter.
     */
    @Override
    protected void initEvent(){
        shoppingCartView.setShoppingCartOnClickedListener(v -> onShoppingCartClicked(v));
        titleView.setRight3ImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titlePopWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 0, 0);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step recomputes the title's alpha and style.
                updateTitleByScroll((LinearLayoutManager) recyclerView.getLayoutManager());
            }
        });

        loadIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadAirportTransferDetail();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the fetch before the calendars are adjusted below; results arrive later through
        // the presenter callbacks.
        loadAirportTransferDetail();
        titleView.setTitleName("");
        //allow time for one year
        maxDateCalendar.add(Calendar.YEAR,1);
        //allow time 1hour later
        pickUpCalendar.add(Calendar.HOUR_OF_DAY,1);
        // Both calendars move to the next whole hour, e.g. at 14:35 adding one hour gives 15:35
        // and zeroing minutes gives 15:00; seconds and milliseconds are left as they are.
        pickUpCalendar.set(Calendar.MINUTE,0);

        dropOffCalendar.add(Calendar.HOUR_OF_DAY,1);
        dropOffCalendar.set(Calendar.MINUTE,0);
    }

    /**
     * Maps how far the first row has scrolled to a title alpha in [0, 1]; once any later row is
     * first visible the title is fully opaque.
     */
    private void updateTitleByScroll(LinearLayoutManager layoutManager) {
        int position = layoutManager.findFirstVisibleItemPosition();
        if(position>0) {//>first pos
            applyTitleAlpha(1);
            return;
        }
        //first pos
        if(collapsedHeight<1) {
            collapsedHeight = titleView.getHeight();
        }
        if (expandedHeight<1) {
            // Header height taken as 191 dp converted to pixels.
            expandedHeight = CommonUtil.dip2px(getContext(),191);
        }
        // Guards the division below; with no usable height the title stays transparent.
        if (expandedHeight<1) {
            applyTitleAlpha(0);
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        scrollY = Math.abs(view.getTop());
        // Worked example: if the header converts to 573 px and the title is 150 px tall, the range
        // is 423; a first row with top at -211 gives alpha 211/423 ≈ 0.50.
        scrollRange = Math.abs(expandedHeight - collapsedHeight);
        if(scrollY >= scrollRange) {
            titleAlpha = 1;
        } else {
            // The float cast avoids integer division, which would give 0 for every offset below
            // the range.
            titleAlpha = scrollY / (float) scrollRange;
        }
        applyTitleAlpha(titleAlpha);
    }

    private float titleAlpha = 0f;
    /**
     * -1 marks a height not yet measured.
     */
    private int expandedHeight = -1;
    private int collapsedHeight = -1;

    private  Calendar currentCalendar(){
        return pickMode == 1 ? pickUpCalendar : dropOffCalendar;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_airport_transfer, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        titleView = (DravoroTitleView) view.findViewById(R.id.airport_transfer_title);
        loadIndicatorView = (LoadIndicatorView) view.findViewById(R.id.airport_transfer_loadIndicatorView);
        shoppingCartView = (ShoppingCartView) titleView.getShoppingcartView();
        // Starts with the white cart icon, matching the dark style used at alpha 0.
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AirportTransferAdapter(getActivity(), new SearchClickListener());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        // The indicator starts in success mode; the presenter drives it later through
        // getIndicatorView.
        loadIndicatorView.setLoadSuccessMode();

        // Popup item clicks are routed by position to onTitleMenuItemClick.
        titlePopWindow = TitleMoreMenuPopWin.getPopWinMenu(getActivity(), (parent, view1, position, id) -> onTitleMenuItemClick(parent, view1, position, id));
        return view;
    }

    private TransferBean currentTransferBean(){
        return pickMode == 1? pickUpTransferBean : dropOffTransferBean;
    }

    /**
     * The presenter is created once and reused by later reloads.
     */
    private void loadAirportTransferDetail() {
        if( presenter == null) {
            presenter = new AirportTransferPresenter(this);
        }
        presenter.getAirportTransferDetail();
    }

    /**
     * Above 0.7 the colored icon set is used; the title text and shadow appear only at full
     * opacity, so 0.8 shows colored icons but no title yet.
     */
    private void applyTitleAlpha(float alpha) {
        if(alpha>0.7f) {
            applyLightTitleStyle();
        } else {
            applyDarkTitleStyle();
        }
        if(alpha>=1) {
            titleView.setShadowVisible();
            titleView.setTitleName(getString(R.string.airport_transfer_title_name));
        } else {
            titleView.setShadowGone();
            titleView.hidenTitle();
        }
        titleView.setAlpha(alpha);
    }

    private void applyLightTitleStyle() {
        titleView.setLeftImg(R.drawable.back_red);
        titleView.setRightImg3(R.drawable.title_icon_more_orange);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800);
    }


    private void applyDarkTitleStyle() {
        titleView.setLeftImg(R.drawable.back_android);
        titleView.setRightImg3(R.drawable.title_icon_more_white);
        shoppingCartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white);
    }

    private void onShoppingCartClicked(final View v) {
        // When logged in the cart opens directly; otherwise the cart opens only after a successful
        // login, and cancelling does nothing.
        boolean isLogin = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").isLoggedIn();
        if (isLogin) {
            openShoppingCart();
        } else {
            KRouter.get().getService(IAccountService.class, "AccountServiceImpl").jumpLoginForResultNew(getContext(), true, false, true, new LoginActionCallback() {
                @Override
                public void onSuccess() {
                    openShoppingCart();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; both extras are read before the request code is
        // checked.
        if (resultCode == Activity.RESULT_OK){
            String[] airportOrAddressDescription = data.getStringArrayExtra(Transerfer_BACK_DESCRIPTION);
            AirportBean airportBean = (AirportBean) data.getSerializableExtra(AIRPORT_BEAN);
            if (requestCode == START_SEARCH_AIRPORT_ACTIVITY) {
                if(airportBean != null){
                    // The airport goes into the bean current when the result arrives, so a mode
                    // switch meanwhile changes which bean receives it.
                    currentTransferBean().setAirportDetails(airportBean);
                    adapter.setTransferSearchBean(currentTransferBean());
                    //GA
                    GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Select Parameter: "
                            + (pickMode == 1 ? "From": "To"), airportBean.airportName);
                }
            }else if ((requestCode == START_SEARCH_ADDRESS_ACTIVITY)&&(airportOrAddressDescription!=null)&&(airportOrAddressDescription.length>0)){
                // Element 0 is the address text and element 1 the place id.
                adapter.setTransferSearchBean(currentTransferBean().setAddress(airportOrAddressDescription[0]));
                currentTransferBean().address = airportOrAddressDescription[0];
                currentTransferBean().placeId = airportOrAddressDescription[1];
                //GA
                GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Select Parameter:" + ((pickMode == 1 ? "To" : "From")), airportOrAddressDescription[0]);
                // Clears the old place details before the asynchronous fetch so stale coordinates
                // are not left in the bean.
                currentTransferBean().setAddressPlaceDetails(null);
                // The bean's type travels with the request, so getAddressPlaceDetailSuccess fills
                // the bean that asked even if pickMode has changed since.
                presenter.getAddressPlaceDetail(airportOrAddressDescription[1], UuIdUtil.getMyUUID(), currentTransferBean().type);
                // Refreshed after use, so the next place request gets a new UUID.
                UuIdUtil.refreshMyUUID();
            }

        }
    }


    /**
     * Returns early when the fragment is no longer attached, which can happen when the login
     * callback arrives late.
     */
    private void openShoppingCart() {
        if (getActivity() == null) {
            return;
        }
        ExperienceStarter.startShoppingCartPage(getContext());
    }


    /**
     * Position 0 opens the wishlist after the login check and position 1 the help center; other
     * positions do nothing.
     */
    private static void onTitleMenuItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (position == 1) {
            KRouter.get().getService(IWebViewService.class, "WebViewService").startHelpCenterPage(view.getContext());
        }else if(position ==0) {
            LoginChecker.with(view.getContext())
                    .onLoginSuccess(isLogin -> openWishlist(view, isLogin))
                    .startCheck();
        }
    }

    private static void openWishlist( View view, boolean isLoged) {
        // Opens the wishlist route with an empty parameter map.
        Cable.get().openInternal(view.getContext(), "dravoro-native://account/wishlist", new HashMap());
    }


    private void setPickMode(int pickMode){
        this.pickMode = pickMode;
    }

    /**************************************Covid-19********************************************************************************/
    public class CovidNoticeClickListener implements View.OnClickListener{
        /**
         * Notice data whose covid19 banner title and content fill the dialog.
         */
        AirportNoticeBean.AirportNoticeResultBean noticeResult;

        public CovidNoticeClickListener(AirportNoticeBean.AirportNoticeResultBean noticeResult) {
            this.noticeResult = noticeResult;
        }

        @Override
        public void onClick(View v) {
            // Shows the notice dialog through the fragment manager returned by
            // getFragmentManager().
            AirportTransferCovidNoticeDialog.Companion.newInstance(noticeResult.notice_detail.covid19.banner_title, noticeResult.notice_detail.covid19.banner_content).show(getFragmentManager(), "AirportTransferCovidNoticeDialog");
        }
    }
    /**************************************Covid-19********************************************************************************/

    /*********************callback from presenter *****/
    @Override
    public void getAirportTransferDetailSuccess(AirportTransferBean bean) {
        // After binding the fetched model, the current bean is pushed again so the search row
        // shows the selections kept so far.
        adapter.bindModel(bean);
        adapter.setTransferSearchBean(currentTransferBean());
    }

    @Override
    public boolean getAirportTransferDetailFailed() {
        return false;
    }

    @Override
    public void getAirportTransferNoticeSuccess(AirportNoticeBean bean) {
        // The notice is bound only when every level of the result exists and its list contains
        // covid19.
        if (bean != null && bean.result != null && bean.result.notice_list != null && bean.result.notice_list.contains("covid19")) {
            adapter.bindNoticeModel(bean.result,new CovidNoticeClickListener(bean.result));
        }
    }

    @Override
    public boolean getAirportTransferNoticeFailed() {
        return true;
    }

    @Override
    public void getAddressPlaceDetailSuccess(AddressPlaceDetailBean detailBean, int type) {
        // Routed by the type sent with the request, not by the current pickMode.
        if (type == pickUpTransferBean.type){
            pickUpTransferBean.setAddressPlaceDetails(detailBean);
        }else if (type == dropOffTransferBean.type){
            dropOffTransferBean.setAddressPlaceDetails(detailBean);
        }
    }

    @Override
    public IIndicatorView getIndicatorView() {
        // The presenter uses this view to show loading and error states.
        return loadIndicatorView;
    }
    /*****************************************************/

    @Override
    public void selectedPassengerInfo(int passengerNum) {
        // The value returned by the setter is passed to the adapter for display.
        adapter.setTransferSearchBean(currentTransferBean().setPassengerNum(passengerNum));
        // The label names the passenger parameter and the value is the updated count.
        GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Select Parameter:Passenger", "" + currentTransferBean().passengerNum);
    }

    /**
     * Changes only the calendar's date fields, keeping the hour and minute already chosen.
     */
    private void onDatePicked(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        currentCalendar().set(Calendar.YEAR,year);
        // DatePicker months are zero-based, matching Calendar.MONTH, so the value is stored
        // unchanged.
        currentCalendar().set(Calendar.MONTH,monthOfYear);
        currentCalendar().set(Calendar.DAY_OF_MONTH,dayOfMonth);
        // The displayed date uses a pattern taken from resources, unlike the fixed pattern used
        // for search.
        SimpleDateFormat formatFrom = new SimpleDateFormat (getString(R.string.common_date_format_1));
        adapter.setTransferSearchBean(currentTransferBean().setDate(formatFrom.format(currentCalendar().getTime())));

        //GA
        GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Select Parameter:Pick-up Date", currentTransferBean().date);
    }

    private void onTimePicked(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The dialog's seconds value is ignored; only hour and minute reach the calendar.
        currentCalendar().set(Calendar.HOUR_OF_DAY,hourOfDay);
        currentCalendar().set(Calendar.MINUTE,minute);
        // The bean's time text joins the formatted hour and minute with a colon.
        adapter.setTransferSearchBean(currentTransferBean().setTime(TimeUtil.formatTime(hourOfDay)+":"+TimeUtil.formatTime(minute)));

        //GA
        GaEventTracker.pushEvent(ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN, "Select Parameter:Pick-up Time", currentTransferBean().time);
    }
}
