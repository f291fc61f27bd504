/*
 * Hosts the country page as one fragment in a generic fragment container. The country id, name and
 * destination-URL flag come from router start params, with legacy intent extras as a fallback.
 * They are read both on first launch in initData and in onNewIntent. Each time, reloadFragment
 * swaps in a fresh CountryPagerFragment built from those values. A close event whose close flag is
 * true finishes the activity.
 */
package com.ralvonex.country.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.EventBusHelper;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the activity with the app router under this native page URL, so the router can open it
 * by that URL.
 */
@KPageRouter(pageUrl = "dravoro-native://consume_platform/country")
public class CountryPagerActivity extends BaseActivity {
    public CountryPagerFragment fragment;
    public final static String INTENT_DATA_HIDE_BACK = "intent_data_hide_back";
    public final static String INTENT_DATA_COUNTRY_ID = "INTENT_DATA_COUNTRY_ID";
    public final static String INTENT_DATA_COUNTRY_NAME = "INTENT_DATA_COUNTRY_NAME";
    public String countryId;
    public String countryName;
    public boolean useDestinationUrlOpen;

    /**
     * Builds a launch intent that uses only the legacy extras. initData reads those extras only
     * when the router params carry no country_id.
     */
    public static Intent getCountryIntent(Context context, String countryId, String countryName) {
        Intent intent = new Intent(context, CountryPagerActivity.class);
        intent.putExtra(INTENT_DATA_COUNTRY_ID, countryId);
        intent.putExtra(INTENT_DATA_COUNTRY_NAME, countryName);
        return intent;
    }

    @Override
    public void initData() {
        // Router params come first. An empty country_id falls back to the legacy extra, which may
        // be null. The country name falls back to its legacy extra the same way, if one was given.
        Map<String, Object> map = ParamsUtilsKt.getPageStartParams(getIntent());
        countryId = ParamsUtilsKt.stringValueOfKey(map, "country_id", "");
        countryName = ParamsUtilsKt.stringValueOfKey(map, "country_name", "");
        // Defaults to false. It is passed on to the fragment, where it makes tracking and
        // page-load data treat the id as a destination id.
        useDestinationUrlOpen = ParamsUtilsKt.boolValueOfKey(map, "use_destination_url_open", false);
        if (countryId.isEmpty()) {
            countryId = getIntent().getStringExtra(INTENT_DATA_COUNTRY_ID);
            String name = getIntent().getStringExtra(INTENT_DATA_COUNTRY_NAME);
            if (countryName.isEmpty() && name != null) {
                countryName = name;
            }
        }
        // On recreation the fragment restored by the system, built from the same params, is kept
        // rather than stacked under a new one.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) instanceof CountryPagerFragment) {
            fragment = (CountryPagerFragment) getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment);
            return;
        }
        // Only reached when no restored fragment exists. It builds and adds the fragment for the
        // values read above.
        reloadFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This layout provides the activity_load_fragment container that initData looks up and
        // reloadFragment fills.
        setContentView(R.layout.activity_base_fragment);
        // Makes the status bar transparent so the fragment's content can draw beneath it. The
        // fragment then fades in its own fake status bar view as the list scrolls.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public boolean isNeedChangeStatusBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of CloseCountryPageActivity events to onReceiveClose once the activity is
        // gone.
        EventBusHelper.unRegister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the getIntent calls below, and any later reads, see the
        // new launch values instead of the first ones.
        setIntent(intent);
        Map<String, Object> map = ParamsUtilsKt.getPageStartParams(getIntent());
        countryId = ParamsUtilsKt.stringValueOfKey(map, "country_id", "");
        countryName = ParamsUtilsKt.stringValueOfKey(map, "country_name", "");
        useDestinationUrlOpen = ParamsUtilsKt.boolValueOfKey(map, "use_destination_url_open", false);
        // Same fallback as in initData: the legacy extras are used only when the router gave no
        // country id.
        if (countryId.isEmpty()) {
            countryId = getIntent().getStringExtra(INTENT_DATA_COUNTRY_ID);
            String name = getIntent().getStringExtra(INTENT_DATA_COUNTRY_NAME);
            if (countryName.isEmpty() && name != null) {
                countryName = name;
            }
        }
        // Unlike initData, this always rebuilds, so the shown fragment is replaced by one for the
        // newly requested country.
        reloadFragment();
    }

    /**
     * Removes the current fragment, if any, and adds a new one in the same transaction, so the two
     * are never stacked. commitAllowingStateLoss lets this run even after the activity's state is
     * saved, but then the change can be lost if the activity is restored.
     */
    public final void reloadFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // remove the old fragment
        if (fragment != null) {
            ft.remove(fragment);
            fragment = null;
        }
        // hideBack is always false here, so a fragment hosted by this activity keeps its back
        // button visible.
        fragment = CountryPagerFragment.getInstance(useDestinationUrlOpen, countryId, countryName, false);
        ft.add(R.id.activity_load_fragment, fragment, "");
        ft.commitAllowingStateLoss();
    }

    /**
     * Bus event that asks this page to close. Only an instance whose close flag is true makes
     * onReceiveClose finish the activity.
     */
    public static class CloseCountryPageActivity {
        public boolean close;
    }

    @Subscribe
    public void onReceiveClose(CloseCountryPageActivity event) {
        if (event.close) {
            finish();
        }
    }
}
