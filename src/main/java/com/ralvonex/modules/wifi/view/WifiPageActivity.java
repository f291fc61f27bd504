/*
 * Hosts one WifiPageFragment and passes it the destination chosen by the caller. The static
 * helpers put destination extras on an intent. initView reads those extras into the public fields
 * and then calls addFragment, which builds the fragment from them. Activity results and back
 * presses go to that fragment. Both handlers need the fragment field, which is set only inside
 * addFragment.
 */
package com.ralvonex.modules.wifi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.R;

public class WifiPageActivity extends BaseActivity {

    public WifiPageFragment fragment;
    public String countryId;
    public String cityId;
    public String destId;
    public String destName;
    public boolean destIterable;



    /**
     * The extra keys here must match the ones initView reads. A null country id is stored as a
     * null extra and read back as null.
     */
    public static Intent getWifiPageIntent(Context context, String deCountryId, String cityId, boolean isIterable) {
        Intent intent = new Intent(context, WifiPageActivity.class);
        intent.putExtra("dest_country_id", deCountryId);
        intent.putExtra("dest_city_id", cityId);
        intent.putExtra("dest_iterable", isIterable);
        return intent;
    }

    public static void goWifiPageActivity(Context context){
        // Uses "0" as the city id, the same value the destination overload passes.
        goWifiPageActivity(context, "0");
    }

    public static void goWifiPageActivity(Context context,String cityId){
        // Passes no country id and a false iterable flag, so the fragment gets only the city id.
        context.startActivity(getWifiPageIntent(context, null, cityId, false));
    }

    /**
     * Opens the page for one picked destination (its id and name, as the Wi-Fi bottom sheet holds
     * them); the name is shown as the chosen destination. With neither, it is the "0" city page.
     */
    public static void goWifiPageActivity(Context context, String destId, String destName) {
        // The destination extras are added on top of the base intent. If either is null, initView
        // reads it back as null.
        Intent intent = getWifiPageIntent(context, null, "0", false);
        intent.putExtra("dest_id", destId);
        intent.putExtra("dest_name", destName);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        // The extras must be read before addFragment, because the fragment is built from these
        // fields. A missing dest_iterable defaults to false.
        destId = getIntent().getStringExtra("dest_id");
        countryId = getIntent().getStringExtra("dest_country_id");
        cityId = getIntent().getStringExtra("dest_city_id");
        destName = getIntent().getStringExtra("dest_name");
        destIterable = getIntent().getBooleanExtra("dest_iterable",false);
        addFragment();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * A recreated activity keeps the fragment the system restored instead of adding another one.
     */
    private void addFragment() {
        // Casts whatever fills the container to WifiPageFragment, so that container must hold
        // nothing else.
        fragment = (WifiPageFragment) getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment);
        if (fragment != null) {
            return;
        }
        // When launched through the one- or two-argument overloads, destName and destId are null
        // here and countryId is null too.
        fragment = WifiPageFragment.getInstance(0, destName, countryId, cityId, destId, destIterable);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_load_fragment, fragment, "");
        // commitAllowingStateLoss lets the add go through even after the activity state was saved.
        // The cost is that the add may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result after super, so the fragment sees every result delivered to the
        // activity.
        fragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so what happens on back depends only on the fragment's
        // onBackPressed.
        fragment.onBackPressed();
    }
}
