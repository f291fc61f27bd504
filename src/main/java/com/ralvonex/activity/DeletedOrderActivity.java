/*
 * Hosts an OrderListFragment showing the archived order list in a single container. It records
 * whether it was launched from MainActivity, passes that flag to the fragment and uses it on
 * finish to decide whether to route back to the bookings page.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.router.Cable;
import com.ralvonex.MainActivity;
import com.ralvonex.fragment.OrderListFragment;

public class DeletedOrderActivity extends BaseActivity {
    /**
     * Shared as both the intent extra key and the fragment argument key.
     */
    public static String FROM_MAIN = "from_main";
    public boolean mFromMain;

    /**
     * @param context 上下文
     */
    public static void startDeletedActivity(Context context) {
        Intent intent = new Intent(context, DeletedOrderActivity.class);
        // Only a MainActivity caller counts as "from main"; any other context gets false.
        if (context instanceof MainActivity) {
            intent.putExtra(FROM_MAIN, true);
        } else {
            intent.putExtra(FROM_MAIN, false);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // When not opened from MainActivity, the bookings page is opened before closing, so the
        // user lands on a booking list rather than the previous screen.
        if (!mFromMain) {
            Cable.get().openInternal(getContext(), "dravoro-native://consume_platform/bookings");
        }
        super.finish();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_container);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        // The "archive" list type makes the shared OrderListFragment show deleted orders.
        bundle.putString("list_type", "archive");

        // A missing extra defaults to true, so a launch that bypasses startDeletedActivity does
        // not open the bookings route on finish.
        mFromMain = getIntent().getBooleanExtra(FROM_MAIN, true);
        bundle.putBoolean(DeletedOrderActivity.FROM_MAIN, mFromMain);

        orderListFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.activity_container, orderListFragment);
        // commitAllowingStateLoss lets the commit proceed even if the state has already been
        // saved, without throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.gray_down_background);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}
