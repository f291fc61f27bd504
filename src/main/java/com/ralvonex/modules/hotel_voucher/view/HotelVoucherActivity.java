/*
 * Shows a screen that hosts the hotel voucher fragment for one country id. Callers build the
 * launch intent with getStartIntent, or call start, which uses it. The intent carries the id as an
 * extra. initView then loads the shared fragment layout, reads the id back and adds the fragment
 * to the layout's container.
 */
package com.ralvonex.modules.hotel_voucher.view;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.base.BaseFragment;

/**
 * Hotel Voucher Activity
 */
public class HotelVoucherActivity extends BaseActivity {

    private String mCountryId;

    public static final String EXTRA_COUNTRY_ID = "com.dravoro.extra.COUNTRY_ID";

    public static void start(Context context, String countryId) {
        context.startActivity(getStartIntent(context, countryId));
    }

    public static Intent getStartIntent(Context context, String countryId) {
        Intent intent = new Intent(context, HotelVoucherActivity.class);
        // If this screen is already in the task, the activities above it are cleared instead of
        // another copy being stacked on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_COUNTRY_ID, countryId);
        return intent;
    }

    @Override
    protected String getGaScreenName() {
        return null;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_base_fragment);
        getWindow().setBackgroundDrawable(null);
        // This must run before addFragment, which passes the id on to the fragment. It is null if
        // the intent has no such extra.
        mCountryId = getIntent().getStringExtra(EXTRA_COUNTRY_ID);

        addFragment();
    }

    private void addFragment() {
        // A fragment the fragment manager restored with the page stays; none is added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) != null) {
            return;
        }
        BaseFragment f = HotelVoucherFragment.getInstance(0, mCountryId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Added with an empty tag, so no lookup by tag is expected.
        ft.add(R.id.activity_load_fragment, f, "");
        ft.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }
}
