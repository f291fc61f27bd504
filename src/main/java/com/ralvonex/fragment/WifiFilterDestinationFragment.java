/*
 * Lets the user pick a destination in two columns: areas on the left and the selected area's
 * destinations on the right. Data comes from getInstance's arguments, and initView restores a
 * saved choice by checking the matching area and destination. checkRight keeps
 * mSelectedLeftPosition in step with the right list. A tap on the right stores the area id and the
 * chosen destination in mSaveDestination, posts it on the event bus, and closes the screen through
 * a back press.
 */
package com.ralvonex.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.ralvonex.R;
import com.ralvonex.adapter.WifiDestinationLeftAdapter;
import com.ralvonex.adapter.WifiDestinationRightAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiFilterDestinationFragment extends BaseFragment {

    private WifiDestinationLeftAdapter mLeftAdapter;
    private RecyclerView mLeftRecycler;
    private RecyclerView mRightRecycler;
    private WifiDestinationRightAdapter mRightAdapter;
    private List<WifiFilterOptionsBean.AreaBean> mSourceData =  new ArrayList<>();
    /**
     * Bundle keys under which getInstance stores the area list and the saved choice that initView
     * reads back.
     */
    public static String AREA_LIST = "areaList";
    public static String SAVED_AREA_BEAN = "saved_area_bean";
    private DravoroTitleView mTitile;
    private WifiFilterOptionsBean.AreaBean mSaveDestination = new WifiFilterOptionsBean.AreaBean();
    /**
     * Index in mSourceData of the area whose destinations fill the right list; only checkRight
     * sets it, and it starts at 0.
     */
    private int mSelectedLeftPosition;

    public static WifiFilterDestinationFragment getInstance(List<WifiFilterOptionsBean.AreaBean> articles , WifiFilterOptionsBean.AreaBean savedAreaDestination){
        WifiFilterDestinationFragment fragment = new WifiFilterDestinationFragment();
        Bundle args = new Bundle();
        // The raw cast needs the caller's list to be an ArrayList; any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(AREA_LIST, (ArrayList) articles);
        args.putParcelable(SAVED_AREA_BEAN,savedAreaDestination);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_filter_destination, null);
        // Setting a click listener, even null, makes the root clickable, so taps on empty space
        // are consumed by this screen and do not reach views beneath it.
        view.setOnClickListener(null);
        if(getArguments() != null){
            mSourceData = getArguments().getParcelableArrayList(AREA_LIST);
            mSaveDestination = (WifiFilterOptionsBean.AreaBean) getArguments().getParcelable(SAVED_AREA_BEAN);
        }
        mTitile = (DravoroTitleView) view.findViewById(R.id.ktv_destination_title);
        mLeftRecycler = (RecyclerView) view.findViewById(R.id.recycler_left);
        mRightRecycler = (RecyclerView) view.findViewById(R.id.recycler_right);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mLeftRecycler.setLayoutManager(llm);
        LinearLayoutManager llm1 = new LinearLayoutManager(getContext());
        mRightRecycler.setLayoutManager(llm1);
        mRightRecycler.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        mLeftAdapter = new WifiDestinationLeftAdapter(mSourceData);
        mLeftRecycler.setAdapter(mLeftAdapter);
        List<WifiFilterOptionsBean.DestinationBean> rightData = new ArrayList<>();
        // The right column starts with the first area's destinations, or an empty list when there
        // are no areas.
        if(mSourceData != null && mSourceData.size() > 0){
            rightData = mSourceData.get(0).destination;
        }
        mRightAdapter = new WifiDestinationRightAdapter(rightData);
        mRightRecycler.setAdapter(mRightAdapter);
        // Restores the saved choice: it checks the saved area and shows its destinations through
        // checkRight, then checks the saved destination's id on the right.
        if(mSaveDestination != null){
            int leftId = mSaveDestination.id;
            // When mSourceData is null the loops below are skipped, as there is nothing to restore.
            for(int i=0; mSourceData != null && i<mSourceData.size(); i++){
                if(mSourceData.get(i).id == leftId){
                    mLeftAdapter.check(leftId);
                    checkRight(i);
                    break;
                }
            }
            if(mSourceData != null && mSaveDestination.destination != null && mSaveDestination.destination.size() > 0){
                mRightAdapter.check( mSaveDestination.destination.get(0).id);
                for(WifiFilterOptionsBean.AreaBean areaBean : mSourceData){
                    if(areaBean.id == leftId){
                        int selectRightPosition =0;
                        for(int i =0; i<areaBean.destination.size(); i++){
                            if((areaBean.destination.get(i).id == mSaveDestination.destination.get(0).id)){
                                selectRightPosition = i;
                                break;
                            }
                        }
                    }
                }
            }
        }else{
            // With no saved choice, the first area is checked only if it has a name, and -1 leaves
            // nothing on the right checked.
            mSaveDestination = new WifiFilterOptionsBean.AreaBean();
            if(mSourceData != null && mSourceData.size() > 0 && mSourceData.get(0).name != null){
                mLeftAdapter.check(mSourceData.get(0).id);
            }
            mRightAdapter.check(-1);
        }
        return view;
    }

    /**
     * Refills the list in place and replaces the saved choice; a null list leaves both unchanged.
     * When arguments are set, initView replaces mSourceData with the arguments' list.
     */
    public void initDataSource(List<WifiFilterOptionsBean.AreaBean> areaBeanList, WifiFilterOptionsBean.AreaBean savedAreaBean) {
        if(areaBeanList == null){
            return;
        }
        mSourceData.clear();
        mSourceData.addAll(areaBeanList);
        mSaveDestination = savedAreaBean;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mTitile.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's left button logs the close event and goes back without posting a
                // choice.
                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN,"Destination List Close Button Clicked");
                mBaseActivity.onBackPressed();
            }
        });
        mLeftAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                checkRight(position);

            }
        });
        mRightAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds the result from the area currently shown on the right: mSaveDestination
                // gets that area's id and a one-element destination list whose only slot is
                // replaced by the tapped destination.
                if(mSourceData == null || mSourceData.size() < mSelectedLeftPosition){
                    return;
                }
                WifiFilterOptionsBean.AreaBean leftSelectedBean = mSourceData.get(mSelectedLeftPosition);
                if(leftSelectedBean == null){
                    return;
                }
                if(mSaveDestination == null){
                    mSaveDestination = new WifiFilterOptionsBean.AreaBean();
                }
                if(mSaveDestination.destination == null || mSaveDestination.destination.isEmpty()){
                    mSaveDestination.destination = new ArrayList<>();
                    mSaveDestination.destination.add(new WifiFilterOptionsBean.DestinationBean());
                }
                if(leftSelectedBean.destination != null && leftSelectedBean.destination.size() >= position){
                    mSaveDestination.id = leftSelectedBean.id;
                    mSaveDestination.destination.set(0, leftSelectedBean.destination.get(position));
                    EventBusHelper.postEvent(mSaveDestination);
                    GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN,"Destination List Clicked");
                    mBaseActivity.onBackPressed();
                }
            }
        });
    }
    /**
     * Shows the destinations of the area at position and checks the saved destination only if this
     * area lists its id. For example, a saved id of 7 stays checked when switching to an area
     * containing 7; otherwise -1 checks none.
     */
    private void checkRight(int position){
        if(mSourceData == null || mSourceData.size() < position){
            return;
        }
        WifiFilterOptionsBean.AreaBean leftSelected = mSourceData.get(position);
        if(leftSelected == null){
            return;
        }
        mSelectedLeftPosition = position;
        //这里需要区分点击左侧是为了选择自己已选的id
        int selectId = -1;
        // Only a saved destination list holding at least one element can mark a destination checked.
        if(mSaveDestination != null && mSaveDestination.destination != null && mSaveDestination.destination.size() > 0) {
            List<WifiFilterOptionsBean.DestinationBean> destination = leftSelected.destination;
            if(destination != null){
                for(WifiFilterOptionsBean.DestinationBean destinationBean : destination){
                    if(destinationBean.id == mSaveDestination.destination.get(0).id){
                        selectId = mSaveDestination.destination.get(0).id;
                    }
                }
            }
        }
        mRightAdapter.updateList(leftSelected.destination,selectId);


    }

}
