/*
 * Shows a bottom sheet that fetches Wi-Fi filter options, puts the returned area list into a
 * destination fragment, and on search opens the Wi-Fi page with the chosen city and destination.
 * initView reads the title extra and binds the views, initData starts the request, and bindEvent
 * wires the search button and the retry listener. setSelectCity stores the chosen city and
 * destination, and the search click reads them later. Until setSelectCity is called, both values
 * stay null.
 */
package com.ralvonex.modules.pre_activity.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.common.ObserverWithIndicator;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.modules.wifi.api.IWIfiApis;
import com.ralvonex.modules.wifi.view.WifiFilterDestinationFragment;
import com.ralvonex.modules.wifi.view.WifiPageActivity;
import com.ralvonex.utils.MixpanelUtil;

import java.util.HashMap;
import java.util.List;

import com.dravoro.tracker.external.KTracker;

public class WifiBottomActivity extends BaseAnimBottomToUpActivity {
    WifiFilterDestinationFragment destinationFragment;
    /**
     * Replaced by the area list of each successful response. It is the same list handed to the
     * fragment.
     */
    List<WifiFilterOptionsBean.AreaBean> areaList;
    TextView searchTextView, titleTextView;
    /**
     * Null until setSelectCity runs. The search click sends "" to GA and "NA" to Mixpanel when it
     * is null or empty.
     */
    String destinationName;
    String cityName;
    String titleName;
    private LoadIndicatorView loadIndicator;

    public static void actionStart(Context mContext, String titleName) {
        // Opens the sheet using the intent built by getWifiDialogIntent.
        mContext.startActivity(getWifiDialogIntent(mContext, titleName));
    }

    public static Intent getWifiDialogIntent(Context mContext, String titleName) {
        Intent intent = new Intent(mContext, WifiBottomActivity.class);
        // With CLEAR_TOP, if this activity already runs in the task, the activities above it are
        // closed and this intent goes to that instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data_title_name", titleName);
        intent.putExtra("start_as_dialog", true);
        return intent;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // If the extra is missing or empty, the layout's own title text is kept.
        titleName = getIntent().getStringExtra("data_title_name");
        setContentView(R.layout.dialog_wif_sim_entrance_bottom);
        searchTextView = findViewById(R.id.fragment_to_do_search_tv);
        titleTextView = findViewById(R.id.titleName_tv);
        loadIndicator = findViewById(R.id.loadindicator_wifi);
        if (!TextUtils.isEmpty(titleName)) {
            titleTextView.setText(titleName);
        }
    }

    @Override
    protected void initData() {
        loadFilterData();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.WIFI_SCREEN_HOMEPAGE;
    }

    @Override
    protected void bindEvent() {
        searchTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // City and destination are passed as stored, so both may be null if nothing was
                // picked. The sheet then logs the click and finishes, so it closes once navigation
                // starts.
                WifiPageActivity.goWifiPageActivity(WifiBottomActivity.this.getContext(), cityName, destinationName);
                GaEventTracker.pushEvent(ScreenConstant.HOME_SCREEN, "Wi-Fi Search Clicked", (TextUtils.isEmpty(destinationName) ? "" : destinationName));
                MixpanelUtil.trackSearchButton("Home Page", "WiFi & SIM", TextUtils.isEmpty(destinationName) ? "NA" : destinationName);
                KTracker.triggerCustomEvent("Home.BusinessEntryL2Wifi_SearchBtn");
                WifiBottomActivity.this.finish();
            }
        });
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // A retry from the load indicator repeats the whole request and puts a new
                // fragment in place of any earlier one on success.
                WifiBottomActivity.this.loadFilterData();
            }
        });
    }

    private void loadFilterData() {
        // The request is sent with an empty parameter map. Each call creates a new LiveData and a
        // new observer bound to this activity's lifecycle.
        HashMap hashMap = new HashMap<>();
        IWIfiApis wifihttpdo = HttpServiceCreator.create(IWIfiApis.class);
        LiveData<Resource<WifiFilterOptionsBean>> data = wifihttpdo.getWifiFilterData(hashMap);
        // The observer receives loadIndicator and this activity, and only dealSuccess is
        // overridden here.
        data.observe(this, new ObserverWithIndicator<WifiFilterOptionsBean>(loadIndicator, this) {
            @Override
            public void dealSuccess(@NonNull WifiFilterOptionsBean bean) {
                super.dealSuccess(bean);
                // bean.result must be non-null here. The area list is passed on unchanged, with
                // null as the fragment's second argument.
                areaList = bean.result.area;
                destinationFragment = WifiFilterDestinationFragment.getInstance(areaList, null);
                FragmentManager fm = WifiBottomActivity.this.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // replace swaps out whatever sits in fragment_content, so a retry that succeeds
                // leaves one fragment rather than a stack.
                transaction.replace(R.id.fragment_content, destinationFragment, "");
                // This commit does not throw if the response arrives after state was saved. The
                // cost is that the swap may be lost when the activity is restored.
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Overwrites both values together. The search click reads them as they stand at click time.
     */
    public void setSelectCity(String cityName, String destinationName) {
        this.destinationName = destinationName;
        this.cityName = cityName;
    }


}
