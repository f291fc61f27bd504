/*
 * Shows a paged search list filtered by one destination and a set of pick-up locations. Each
 * reload first fetches filter options, which fill the area and pick-up lists and the server
 * defaults, and then requests result pages through getActivitysData. Choices come back as EventBus
 * events from the selection screens opened by the two labels, and each event resets paging and
 * starts a new filter load. mPage, mDestId and the saved destination and pick-up choices are
 * shared by both requests. mFilterRound lets list responses from an earlier reload be dropped.
 */
package com.ralvonex.activity;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.adapter.WifiPageAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.bean.WifiHomeBean;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.widget.LoadMoreRecyclerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WifiPageFragment extends BaseFragment {
	private static final String DEFULT_CITY_ID = "0";
	public static String WIFI_CITY_ID="city_id";
	
	private DravoroTitleView mTitle;
	private LoadIndicatorView mLoadingView;
	private View mCoordinator;
	private TextView mDestinationValue;
	private TextView mPickUpValue;
	private LoadMoreRecyclerView mRecyclerView;
	
	private List<WifiFilterOptionsBean.AreaBean> mArea;
	private List<WifiFilterOptionsBean.PickupCitiesBean> mPickupCities;
	/**
	 * Destination choice handed to the destination screen together with the areas; each received
	 * event replaces it, and on a default load the default destination is inserted at index 0.
	 */
	private WifiFilterOptionsBean.AreaBean mSaveFilterDestination 
						= new WifiFilterOptionsBean.AreaBean();
	/**
	 * Chosen pick-up locations; their ids, joined by commas, form the pickup_location filter of
	 * every search request.
	 */
	private List<GroupItem.PickupLocationsBean> mSaveFilterPickUp 
						= new ArrayList<GroupItem.PickupLocationsBean>();
	
	private WifiPageAdapter mAdapter;
	/**
	 * Next page to request, starting at 1; page 1 drives the full-screen loading view, and later
	 * pages drive the list footer.
	 */
	private int mPage = 1;
	// Raised by every filter reload; a list response from an earlier round is dropped.
	private int mFilterRound;
	private int mDefaultDestId;
	private int mTitleViewVisibility;
	/**
	 * Id of the destination in force; while it is empty, searches filter by mDestCityId instead.
	 */
	private String mDestId;
	private String mDestCityId;
	/**
	 * Set once the user picks a destination; from then on, filter loads no longer apply the server
	 * defaults.
	 */
	private boolean isChangeDestination = false;
	/**
	 * Set once a pick-up choice arrives; it stops the default pick-up city from being added again.
	 */
	private boolean isChangePickUp = false;
	
	public static WifiPageFragment getInstance(int titleViewVisibility,String cityId){
		WifiPageFragment wifiPageFragment = new WifiPageFragment();
		Bundle bundle=new Bundle();
		bundle.putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleViewVisibility);
		bundle.putString(WIFI_CITY_ID, cityId);
		wifiPageFragment.setArguments(bundle);
		return wifiPageFragment;
	}
	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.activity_wifi_scroll, null);
		
		mTitle = (DravoroTitleView) view.findViewById(R.id.ktv_wifi_title);
		mLoadingView = (LoadIndicatorView) view.findViewById(R.id.loadindicator_wifi);
		mRecyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_view_wifi);
		mCoordinator = view.findViewById(R.id.coordinator);
		mDestinationValue = (TextView) view.findViewById(R.id.tv_destination_vaule);
		mPickUpValue = (TextView) view.findViewById(R.id.tv_pick_up_value);
		
		mAdapter = new WifiPageAdapter();
		mRecyclerView.setAdapter(mAdapter);
		
		// Arguments carry the title mode and city id set by getInstance; without them the title
		// stays visible and the city id is null.
		if(getArguments() != null){
			mTitleViewVisibility = getArguments().getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY);
			mDestCityId = getArguments().getString(WIFI_CITY_ID);
		}
		
		// 0: title visible, 1: title hidden
		if (mTitleViewVisibility == 0) {
			mTitle.setVisibility(View.VISIBLE);
		} else if (mTitleViewVisibility == 1) {
			mTitle.setVisibility(View.GONE);
			// With the title hidden, the coordinator view's margins are set to zero.
			CommonUtil.setMargins(mCoordinator, 0, 0, 0, 0);
		}
		
		// City id "0" means no destination yet, so the label prompts for a choice in orange.
		if(TextUtils.equals(mDestCityId,"0")){
			mDestinationValue.setText(R.string.ask_please_select);
			mDestinationValue.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.orange_1));
		}
		
		// Matched by the unregister in onDestroy; until then the two @Subscribe methods receive
		// selection events.
		EventBusHelper.register(this);
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.unRegister(this);
	}

	@Override
	protected void initData() {
		getFilterOptionsData();	
	}

	@Override
	protected void initEvent() {
		mTitle.setLeftClickListener(new View.OnClickListener() {@Override 
			public void onClick(View v) {onBackPressed();}
		});
		
		// A retry from the failed state restarts from the filter options, not just from the list.
		mLoadingView.setReloadListener(new LoadIndicatorView.ReloadListener() {
			@Override
			public void onReload() {
				getFilterOptionsData();
			}
		});
		
		// Reaching the end of the list fetches the page held in mPage.
		mRecyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				getActivitysData();
			}
		});
		
		mDestinationValue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDestinationClick(v);
			}
		});
		mPickUpValue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPickUpClick(v);
				}
		});
		
	}
	
	@Subscribe
	public void receiveDestinationText( WifiFilterOptionsBean.AreaBean AreaBean){
		if(AreaBean ==null || AreaBean.destination == null){
			return;
		}
		// 判断上次保存的目的地是否和此次相同，相同的话不做操作；
		String destId = String.valueOf(AreaBean.destination.get(0).id);
		if(TextUtils.equals(mDestId, destId)){
			return ;
		}
		isChangeDestination = true;
		mSaveFilterDestination = AreaBean;
		mDestinationValue.setText(AreaBean.destination.get(0).name);
		mDestinationValue.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.black));
		// A new destination invalidates the earlier pick-ups, so they are cleared and the list
		// restarts at page 1, scrolled to the top.
		mSaveFilterPickUp.clear();
		mDestId = destId;
		mPage = 1;
		mRecyclerView.scrollToPosition(0);
		getFilterOptionsData();
	}
	
	public void  onDestinationClick(View  v){
		// Does nothing until a filter load has filled the areas.
		if(mArea == null){
			return;
		}
		WifiFiterDestinationctivity.goFilterDestinationFragment(mBaseActivity, mArea,mSaveFilterDestination);
	}
	
	public void onPickUpClick(View v){
		if(mPickupCities == null){
			// The toast appears only when HMApi is not on its online API; otherwise the tap is
			// ignored without feedback.
			if(!HMApi.isOnlineApi()){
				ToastUtil.showToast(mBaseActivity, "Pick Up is null!");
			}
			return;
		}
		// Pick-up cities are copied into location beans, id and name only, which is the type the
		// pick-up screen takes alongside the current choice.
		List<GroupItem.PickupLocationsBean> destinationList = new ArrayList<GroupItem.PickupLocationsBean>();
		for(WifiFilterOptionsBean.PickupCitiesBean pc : mPickupCities){
			GroupItem.PickupLocationsBean pick = new GroupItem.PickupLocationsBean();
			pick.id = pc.id;
			pick.name = pc.name;
			destinationList.add(pick);
		}
		WifiFilterPickUpFragmentActivity.goWifiFilterPickUpFragment(mBaseActivity, destinationList, mSaveFilterPickUp);
	}
	
	@Subscribe
	public void receivePickUpText(List<GroupItem.PickupLocationsBean> list){
		// Any non-null list replaces the choice, even an empty one. An empty list shows a blank
		// label until the reload relabels it as all.
		if(list == null){
			return ;
		}
		isChangePickUp = true;
		setPickUpText(list);
		mSaveFilterPickUp = list;
		mPage = 1;
		getFilterOptionsData();
	}
	
	private void setPickUpText(List<GroupItem.PickupLocationsBean> list){
		// Joins names with "/": A and B give "A/B", and an empty list gives "".
		StringBuilder sb = new StringBuilder();
		for(int i = 0 ; i<list.size();i++){
			sb.append(list.get(i).name);
			if(i !=list.size()-1){
				sb.append("/");
			}
		}
		mPickUpValue.setText(sb.toString());
	}

	@Override
	protected String getGaScreenName() {
		return ScreenConstant.WIFI_AND_SIM_CARD_VERTIAL_SCREEN;
	}
	
	//获取目的地和pick up文字	
	private void getFilterOptionsData(){
		// Bumping the round first makes any list request still in flight discard its answer.
		mFilterRound++;
		if(mPage == 1){
			mLoadingView.setLoadingMode();
		}
		DravoroHttpUtils.get(HMApi.WIFI_FILTER_OPTIONS,HMApi.getWifiFilterOptionsParam(mDestId,mDestCityId), new DravoroResponse<WifiFilterOptionsBean>(
				WifiFilterOptionsBean.class, mBaseActivity) {
			@Override
			public void onSuccess(WifiFilterOptionsBean data) {
				if(data.result != null){
					mArea = data.result.area;
					mPickupCities = data.result.pickup_cities;
					mDefaultDestId = data.result.default_dest_id;
					// Server defaults apply only until the user picks a destination; after that,
					// only an empty pick-up choice is relabelled as all.
					if(!isChangeDestination){
						initDestPickUp(mDefaultDestId,data.result.default_pickup_city_id);
					}else{
						if(mSaveFilterPickUp.isEmpty()){
							mPickUpValue.setText(R.string.destination_tab_all);
						}
					}
				}
				// The search is built before mDestId takes the default id. It therefore filters by
				// the destination in force when this load started, or by dest_city_id on the very
				// first load.
				getActivitysData();
				mDestId = String.valueOf(mDefaultDestId);
			}
			
			@Override
			protected boolean onOtherError(DravoroBaseBean.Error error) {
				// Any failure of this call shows the failed state with retry, whatever page is
				// current.
				mLoadingView.setLoadFailedMode();
				return false;
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error error) {
				mLoadingView.setLoadFailedMode();
				return false;
			}
			
			@Override
			public void onFailed(HttpException e, String string) {
				mLoadingView.setLoadFailedMode();
			}			
		});
	}
	
	private void initDestPickUp(int defaultDestId,int defaultPickupCityId){
		
		if(mArea != null){
			// break leaves only the inner loop, so every area is still scanned, and each match is
			// inserted at the front of the saved destination's list.
			for(WifiFilterOptionsBean.AreaBean area : mArea ){
				if(area.destination == null) continue;
				for(WifiFilterOptionsBean.DestinationBean des : area.destination){
					if(des.id == defaultDestId){
						mDestinationValue.setText(des.name);
						if(mSaveFilterDestination.destination == null){
							mSaveFilterDestination.destination = new ArrayList<>();
						}
						mSaveFilterDestination.destination.add(0, des);
						break;
					}
				}
			}
		}
		// Keep the previously selected pick-up locations if any
		if(mSaveFilterPickUp != null && mSaveFilterPickUp.size() > 0){
			setPickUpText(mSaveFilterPickUp);
			return;
		}
		
		// Starts from the all label. The default pick-up city replaces it only if the user has not
		// yet sent a pick-up choice, and every city with that id is added.
		mPickUpValue.setText(R.string.destination_tab_all);
		if(mPickupCities != null && !isChangePickUp){
			for(WifiFilterOptionsBean.PickupCitiesBean pick : mPickupCities){
				if(defaultPickupCityId==pick.id){
					mPickUpValue.setText(pick.name);
					GroupItem.PickupLocationsBean gp = new GroupItem.PickupLocationsBean();
					gp.id = pick.id;
					gp.name = pick.name;
					mSaveFilterPickUp.add(gp);
				}
			}
		}
	}
	
	private RequestParams getWifiSearchParams(String ids,int page){
		RequestParams params = new RequestParams();
		// dest_id wins when set; otherwise the city id from the arguments is sent.
		if(TextUtils.isEmpty(mDestId)){
			params.addQueryStringParameter("dest_city_id", mDestCityId);
		}else{
			params.addQueryStringParameter("dest_id", mDestId);
		}
		params.addQueryStringParameter("pickup_location", ids);
		params.addQueryStringParameter("page", String.valueOf(page));
		// The request always asks for 10 items, but the paging check uses the limit the server
		// returns.
		params.addQueryStringParameter("limit", "10");
		return params;
	}

	private void getActivitysData(){
		// Remembers which reload this request belongs to, for the checks in the callbacks.
		final int filterRound = mFilterRound;
		DravoroHttpUtils.get(HMApi.WIFI_SEARCH, getWifiSearchParams(getAllIds(mSaveFilterPickUp),mPage), new DravoroResponse<WifiHomeBean>(
				WifiHomeBean.class, mBaseActivity) {
			
			@Override
			public void onSuccess(WifiHomeBean data) {
				if(data == null || data.result == null || filterRound != mFilterRound){
					return;
				}
				if(mPage == 1){
					mLoadingView.setLoadSuccessMode();
				}
				mAdapter.bindDataOnView(data.result,mPage,mBaseActivity);
				// 1: more to load, 3: all loaded
				if((mPage)*data.result.limit < data.result.total){
					mRecyclerView.setLoadMoreType(1);
				}else{
					mRecyclerView.setLoadMoreType(3);
				}
				// mPage advances only after a current, successful page, so a failed page is
				// requested again on the next load more.
				mPage ++;
			}

			@Override
			protected boolean onOtherError(DravoroBaseBean.Error error) {
				setPageStatus();
				return false;
			}

			@Override
			protected boolean onNologinError(DravoroBaseBean.Error error) {
				setPageStatus();
				return false;
			}
			
			@Override
			public void onFailed(HttpException e, String string) {
				setPageStatus();
			}

			private void setPageStatus(){
				// Failures of an outdated request leave the screen untouched.
				if(filterRound != mFilterRound){
					return;
				}
				if(mPage == 1){
					mLoadingView.setLoadFailedMode();
				}else{
					// 4: load more failed
					mRecyclerView.setLoadMoreType(4);
				}
			}
		});
	}
	
	public String getAllIds(List<GroupItem.PickupLocationsBean> list){
		// Null gives null, an empty list gives an empty string, and ids 3 and 7 give "3,7".
		if(list == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for(int i = 0 ; i<list.size();i++){
			GroupItem.PickupLocationsBean bean = list.get(i);
			sb.append(bean.id);
			if(i!=list.size()-1){
				sb.append(",");
			}
		}
		return sb.toString();
		
	}
	public void onBackPressed(){
		// If the helper reports the press as handled, nothing else happens; otherwise the host
		// activity is closed.
		if(FragmentBackHandlerHelper.handleBackPress(this)){
			return ;
		}else{
			mBaseActivity.finish();
		}
	}
}
