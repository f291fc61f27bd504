/*
 * Hosts an OrderListFragment listing invalid orders other than archived ones. The from-main flag
 * is resolved first from a KRouter start parameter and then from an intent extra. That flag is
 * passed to the fragment and checked in finish to decide whether to open the bookings page.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.order_external.start_params.InvalidOrderStartParam;
import com.dravoro.router.Cable;
import com.ralvonex.MainActivity;
import com.ralvonex.fragment.OrderListFragment;

public class InvalidOrderActivity extends BaseActivity {
    public static String FROM_MAIN = "from_main";
    public boolean mFromMain;

    /**
     * A KRouter start parameter takes precedence over the extra. backToOrderList true returns
     * false here, so finish() opens the bookings route. With no parameter, the FROM_MAIN extra is
     * read and defaults to true when absent.
     */
    private boolean resolveFromMain() {
        InvalidOrderStartParam startParam = (InvalidOrderStartParam) KRouter.get().getStartParam(getIntent());
        if (startParam != null) {
            boolean backToOrderList = startParam.getBackToOrderList();
            return !backToOrderList;
        }
        return getIntent().getBooleanExtra(FROM_MAIN, true);
    }

    /**
     * @param context 上下文
     */
    public static void startInvalidActivity(Context context) {
        Intent intent = new Intent(context, InvalidOrderActivity.class);
        if (context instanceof MainActivity) {
            intent.putExtra(FROM_MAIN, true);
        } else {
            intent.putExtra(FROM_MAIN, false);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // A false flag means the user came from elsewhere, so the bookings page is opened before
        // this screen closes.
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
        // The "invalidExceptArchive" list type selects invalid orders while leaving out archived
        // ones.
        bundle.putString("list_type", "invalidExceptArchive");

        // This must be resolved before the bundle is filled, since the fragment receives the value
        // and finish() later reads the same field.
        mFromMain = resolveFromMain();

        bundle.putBoolean(InvalidOrderActivity.FROM_MAIN, mFromMain);

        orderListFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.activity_container, orderListFragment);
        // Allows the commit after state has been saved instead of throwing.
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
