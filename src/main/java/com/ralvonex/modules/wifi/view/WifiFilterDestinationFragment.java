/*
 * Single-choice, two-pane destination picker: areas are listed on the left and the destinations of
 * the tapped area on the right. The choice lives in selectedArea, whose id is the area and whose
 * first destination entry is the chosen destination. Tapping a destination fills these in and
 * posts selectedArea on EventBus. It then logs an analytics event that depends on dialog mode, and
 * goes back when hosted by WifiFiterDestinationctivity. initView reads the arguments written by
 * getInstance and restores any prior selection in both lists.
 */
package com.ralvonex.modules.wifi.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.adapter.WifiDestinationLeftAdapter;
import com.ralvonex.adapter.WifiDestinationRightAdapter;
import com.ralvonex.bean.WifiFilterOptionsBean;

import java.util.ArrayList;
import java.util.List;

public class WifiFilterDestinationFragment extends BaseFragment {

    /**
     * Argument keys written by getInstance and read back in initView.
     */
    public static String AREA_LIST       = "areaList";
    public static String SAVED_AREA_BEAN = "saved_area_bean";
    private List<WifiFilterOptionsBean.AreaBean> areaList         = new ArrayList<>();
    /**
     * Holds the pick as id = area id and destination.get(0) = chosen destination; the same
     * instance is mutated and reposted on every click.
     */
    private WifiFilterOptionsBean.AreaBean       selectedArea     = new WifiFilterOptionsBean.AreaBean();
    /**
     * Position of the area whose destinations the right list shows. It is set only by
     * updateRightList, and its default of 0 matches the first area's list shown initially.
     */
    private int                  selectedIndex;
    private WifiDestinationLeftAdapter  leftAdapter;
    private WifiDestinationRightAdapter rightAdapter;
    private DravoroTitleView titleView;
    private RecyclerView   leftRecycler, rightRecycler;

    /**
     * A null list is ignored and leaves the state untouched; otherwise the list is copied and the
     * selection is taken as-is. initView replaces both whenever arguments are present.
     */
    public void initDataSource(List<WifiFilterOptionsBean.AreaBean> areaList, WifiFilterOptionsBean.AreaBean checkAreaId) {
        if (areaList == null) {
            return;
        }

        this.areaList.clear();
        this.areaList.addAll(areaList);
        selectedArea = checkAreaId;
    }

    @Override
    public void initEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Destination List Close Button Clicked");
                mBaseActivity.onBackPressed();
            }
        });
        leftAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                updateRightList(position);
            }
        });

        rightAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (areaList == null || areaList.size() < selectedIndex) return;
                // This is the area currently shown on the right, so position indexes into its
                // destinations.
                WifiFilterOptionsBean.AreaBean area = areaList.get(selectedIndex);
                if (area == null) return;

                if (selectedArea == null) {
                    selectedArea = new WifiFilterOptionsBean.AreaBean();
                }
                // A placeholder entry gives set(0, ...) below a slot to overwrite.
                if (selectedArea.destination == null) {
                    selectedArea.destination = new ArrayList<>();
                    selectedArea.destination.add(new WifiFilterOptionsBean.DestinationBean());
                }
                if (area.destination == null || area.destination.size() < position) {
                    return;
                }
                selectedArea.id = area.id;
                selectedArea.destination.set(0, area.destination.get(position));
                EventBusHelper.postEvent(selectedArea);
                // The analytics screen name differs depending on whether the host activity started
                // as a dialog.
                if (checkStartAsDialog()) {
                    GTMUtils.pushEvent(ScreenConstant.HOME_SCREEN, "WiFi and SIM Card Destination Clicked (Wifi)");
                } else {
                    GTMUtils.pushEvent(ScreenConstant.WIFI_SIM_CARD_VERTICAL_SCREEN, "Destination List Clicked");
                }
                // Only this host is closed after a pick; any other host keeps the fragment on
                // screen.
                if (mBaseActivity instanceof WifiFiterDestinationctivity) {
                    mBaseActivity.onBackPressed();
                }

            }
        });
    }

    private boolean checkStartAsDialog() {
        return mBaseActivity.mStartAsDialog;
    }

    /**
     * Shows the destinations of the area at position and computes which one to mark. For example,
     * with a saved destination id of 12, an area holding 10 and 12 marks 12, while an area holding
     * only 20 passes -1 so nothing is checked.
     */
    private void updateRightList(int position) {
        if (areaList == null || areaList.size() < position) return;

        WifiFilterOptionsBean.AreaBean destinationBean = areaList.get(position);
        if (destinationBean == null) return;
        selectedIndex = position;
        int checkedId = -1;
        // 仅当已选目的地属于该区域时才在右侧列表中勾选
        if (selectedArea != null && selectedArea.destination != null && destinationBean.destination != null) {
            for (WifiFilterOptionsBean.DestinationBean destination : destinationBean.destination) {
                if (destination.id == selectedArea.destination.get(0).id) {
                    checkedId = selectedArea.destination.get(0).id;
                }
            }
        }
        rightAdapter.updateList(destinationBean.destination, checkedId);
    }


    @Override
    public void initData() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_filter_destination, null);
        // Setting any click listener makes the root clickable, so taps on empty space are consumed
        // instead of reaching views behind the fragment.
        view.setOnClickListener(null);
        if (getArguments() != null) {
            areaList = getArguments().getParcelableArrayList(AREA_LIST);
            selectedArea = getArguments().getParcelable(SAVED_AREA_BEAN);
        }

        titleView = view.findViewById(R.id.ktv_destination_title);
        leftRecycler = view.findViewById(R.id.recycler_left);
        rightRecycler = view.findViewById(R.id.recycler_right);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        leftRecycler.setLayoutManager(manager);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext());
        rightRecycler.setLayoutManager(horizontalLayoutManager);
        rightRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        leftAdapter = new WifiDestinationLeftAdapter(areaList);
        leftRecycler.setAdapter(leftAdapter);
        // Until an area is restored below, the right pane shows the first area's destinations, or
        // an empty list when there are none.
        List<WifiFilterOptionsBean.DestinationBean> rightDate = (areaList != null && areaList.size() > 0) ? areaList.get(0).destination : new ArrayList<>();
        rightAdapter = new WifiDestinationRightAdapter(rightDate);
        rightRecycler.setAdapter(rightAdapter);

        //note:此处需要new一个对象
        if (selectedArea != null) {
            int selectedId = selectedArea.id;

            // The first area whose id matches the saved one is checked on the left, and its
            // destinations are loaded with the saved destination marked.
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).id == selectedId) {
                    leftAdapter.check(selectedId);
                    updateRightList(i);
                    break;
                }
            }

            if (this.selectedArea.destination != null && this.selectedArea.destination.size() > 0) {
                // The saved destination id is checked on the right even when no area matched
                // above.
                rightAdapter.check(this.selectedArea.destination.get(0).id);
            }

            for (WifiFilterOptionsBean.AreaBean area : areaList) {
                if (area.id == selectedId && area.destination != null
                        && this.selectedArea.destination != null && this.selectedArea.destination.size() > 0) {
                    for (int i = 0; i < area.destination.size(); i++) {
                        if (area.destination.get(i).id == this.selectedArea.destination.get(0).id) {
                            break;
                        }
                    }
                }
            }
        } else {
            // With no saved pick, a fresh bean is created for the click handler to fill in. The
            // first area is highlighted only if it has a name, and -1 leaves the right list
            // unchecked.
            selectedArea = new WifiFilterOptionsBean.AreaBean();
            if (areaList != null && areaList.size() > 0 && areaList.get(0).name != null) leftAdapter.check(areaList.get(0).id);
            rightAdapter.check(-1);
        }
        return view;
    }

    /**
     * The cast requires an ArrayList, or it throws ClassCastException; the previous selection
     * travels as a Parcelable under SAVED_AREA_BEAN.
     */
    public static WifiFilterDestinationFragment getInstance(List<WifiFilterOptionsBean.AreaBean> areaBeans, WifiFilterOptionsBean.AreaBean checkAreaIds) {
        WifiFilterDestinationFragment filterFragment = new WifiFilterDestinationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(AREA_LIST, (ArrayList<? extends Parcelable>) areaBeans);
        bundle.putParcelable(SAVED_AREA_BEAN, checkAreaIds);
        filterFragment.setArguments(bundle);
        return filterFragment;
    }
}
