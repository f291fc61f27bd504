/*
 * Hosts one CityFragment for a city page. initView installs the container layout, and initData
 * reads the city id, start source, campaign and referral data from the router parameters and adds
 * the fragment. onNewIntent rereads these values from the new intent's extras and swaps in a fresh
 * fragment. Back navigation first opens the home page when startFrom is 101, and a CloseEvent
 * carrying true finishes the activity.
 */
package com.ralvonex.modules.citiy;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.net.netbeans.ReferralStat;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.dravoro.router.util.RouterParamUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CityActivityNew extends BaseActivity {
    public static final String INTENT_DATA_CITY_ID = "intent_data_city_id";
    public static final String INTENT_DATA_IS_TEMPERATURE_C = "intent_data_is_temperature_c";
    public static final String INTENT_DATA_REFERRALSTAT = "intent_data_referralstat";
    public static final String INTENT_DATA_START_FROM = "start_from";
    private ReferralStat referralStat;
    public static final String ACTION_TEMPERATURE_TYPE_CHANGE = "action_temperature_type_change";
    private String cityId;
    private int startFrom;
    private String campaign;

    CityFragment cityFragment;

    /**
     * Removes any current fragment and adds a new one, built from the current field values, in a
     * single transaction, so the fields must be set before calling this.
     */
    private void replaceCityFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(cityFragment != null) {
            fragmentTransaction.remove(cityFragment);
            cityFragment = null;
        }
        cityFragment = CityFragment.getInstance(cityId, startFrom, referralStat, campaign);
        fragmentTransaction.add(R.id.activity_load_fragment, cityFragment, "");
        // commitAllowingStateLoss lets this run even after the activity state was saved, when
        // commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        // Values come from the router's page start parameters, falling back to "" for strings and
        // 1 for startFrom when a key is absent. The referral data is read straight from the intent
        // extras.
        Map<String, Object> params = RouterParamUtils.getPageStartParams(getIntent());

        referralStat = (ReferralStat) getIntent().getParcelableExtra(INTENT_DATA_REFERRALSTAT);
        cityId = RouterParamUtils.stringValueOfKey(params, INTENT_DATA_CITY_ID, "");
        startFrom = RouterParamUtils.intValueOfKey(params, INTENT_DATA_START_FROM, 1);
        campaign = RouterParamUtils.stringValueOfKey(params, "intent_data_campaign", "");

        replaceCityFragment();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void onBackPressed() {
        // For startFrom 101, the home page is opened through the router before finishing; every
        // other value just finishes.
        if (startFrom == 101) {
            Cable.get().openInternal(getContext(), "dravoro-native://consume_platform/home");
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected String getGaScreenName() {
        // The city id fills the placeholder in the screen name format.
        return String.format(ScreenConstant.CITY_PAGE,cityId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one. Values here come
        // from plain extras, so a missing string becomes null rather than "".
        setIntent(intent);
        cityId = intent.getStringExtra(INTENT_DATA_CITY_ID);
        startFrom = intent.getIntExtra(INTENT_DATA_START_FROM, 1);
        referralStat = (ReferralStat) intent.getSerializableExtra(INTENT_DATA_REFERRALSTAT);
        campaign = intent.getStringExtra("intent_data_campaign");
        replaceCityFragment();
    }

    /**
     * Posted through EventBus; close must be true for onReceiveClose to finish the activity.
     */
    public static class CloseEvent {
        public boolean close;
    }

    /**
     * Runs for CloseEvent posts on the default EventBus while this activity is registered there.
     */
    @Subscribe
    public void onReceiveClose(CityActivityNew.CloseEvent event) {
        if (event.close) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
