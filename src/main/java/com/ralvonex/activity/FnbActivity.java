package com.ralvonex.activity;

import androidx.fragment.app.FragmentTransaction;

import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.biz.FragmentTitleVisibilityBiz;

/**
 * Hosts the food and drink list of one city (FnbFragment) with its own title bar; the city id comes
 * in the intent extra {@link #FNB_CITY_ID}, the key the fragment reads its argument under.
 */
public class FnbActivity extends BaseActivity {

    public static final String FNB_CITY_ID = "fnb_city_id";

    private FnbFragment mFnbFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_base_fragment);
        mFnbFragment = FnbFragment.getInstance(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBLE, getIntent().getStringExtra(FNB_CITY_ID));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_load_fragment, mFnbFragment, "");
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }
}
