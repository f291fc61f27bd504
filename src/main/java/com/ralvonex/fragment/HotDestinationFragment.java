/*
 * Loads the popular-destinations list from the network and shows it in a RecyclerView, with a
 * footer button that asks the parent fragment to open the all-destinations page. initData starts
 * loadDataFromNet, which puts the indicator into loading mode. On success it stores the response
 * and binds it to the list, and on a network failure or either error callback it switches to
 * failed mode. The indicator's reload listener calls loadDataFromNet again, so a failed load can
 * be retried.
 */
package com.ralvonex.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;
import com.dravoro.baselibrary.net.netbeans.destination.HotDestinationsBean;
import com.dravoro.baselibrary.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.adapter.HotDestinationAdapter;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.KButton;
import com.lidroid.xutils.exception.HttpException;

public class HotDestinationFragment extends BaseFragment {

    private static final String TAG = HotDestinationFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private LoadIndicatorView mLoadIndicator;

    /**
     * Last successful response; null until the first onSuccess, and checked by bindDataOnView.
     */
    private HotDestinationsBean mHotDestinationsBean;

    @Override
    public View initView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_destination_hot,null);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.hot_destination_recycleview);
        mLoadIndicator = (LoadIndicatorView) contentView.findViewById(R.id.hot_destination_loadview);
        return contentView;
    }

    /**
     * A new footer is built on every bind; its click casts getParentFragment to
     * GoAllDestinationItf, so the parent must implement it (DestinationFragment does).
     */
    private View initFootView(){
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.view_hot_destination_foot,null);
        KButton footButton = (KButton) footView.findViewById(R.id.hot_destination_btn_search_all);
        footButton.setText(getResources().getString(R.string.destination_go_all));
        footButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoAllDestinationItf goAllDestinationItf = (GoAllDestinationItf) getParentFragment();
                goAllDestinationItf.goAllDestination();
                AnalyticDecorator.sendActivityEvent("Destination", "Hot.ExploreMore",null,null);
                GTMUtils.pushEvent(ScreenConstant.ALL_DESTINATION_SCREEN, "Explore More Destinations Clicked");
            }
        });
        // Footer spans the full width and wraps its content height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footView.setLayoutParams(layoutParams);
        return footView;
    }

    @Override
    public void initData() {
        loadDataFromNet();
    }

    private void loadDataFromNet() {
        // Runs on every call, including reloads, so the indicator always returns to loading before
        // the request is sent.
        mLoadIndicator.setLoadingMode();
        DravoroHttpUtils.get(HMApi.GET_HOT_DESTINATIONS, new DravoroResponse<HotDestinationsBean>(HotDestinationsBean.class,mBaseActivity) {

            @Override
            protected void onSuccess(HotDestinationsBean result) {
                mLoadIndicator.setLoadSuccessMode();
                mHotDestinationsBean = result;
                bindDataOnView();
            }

            @Override
            protected void onFailed(HttpException error, String msg) {
                mLoadIndicator.setLoadFailedMode();
            }

            // Login and other API errors show the same failed state as a network failure, so the
            // reload path covers them too.
            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                mLoadIndicator.setLoadFailedMode();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                mLoadIndicator.setLoadFailedMode();
                return false;
            }
        });
    }

    private void bindDataOnView() {
        // Nothing is bound if the view is not created yet or no data has loaded.
        if (mRecyclerView==null||mHotDestinationsBean==null) return;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each successful load replaces the adapter, passing result.popular_destination and a new
        // footer view.
        mRecyclerView.setAdapter(new HotDestinationAdapter(getActivity(),mHotDestinationsBean.result.popular_destination,initFootView()));
    }

    @Override
    public void initEvent() {
        // The retry reruns the whole load, including the switch back to loading mode.
        mLoadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                loadDataFromNet();
            }
        });
    }

    @Override
    public void onVisibleToUser() {
        // Sends the analytics event before the base class handles visibility.
        AnalyticDecorator.sendActivityEvent("Destination", "Tab.Hot",null,null);
        super.onVisibleToUser();
    }

    /**
     * Implemented by the hosting parent fragment; the footer click relies on this to switch pages.
     */
    public interface GoAllDestinationItf{
        public void goAllDestination();
    }
}
