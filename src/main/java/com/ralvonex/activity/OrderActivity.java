/*
 * Runs the booking choice for one activity in buy-now, add-to-cart or edit-cart mode. It switches
 * between a package/date fragment and a time/quantity fragment in one container by showing one and
 * hiding the other. initData reads the mode from the intent, resolves the activity id and picks
 * the first fragment. The title's left button and back both return from time/quantity to
 * package/date, and finish from there. The getters derive the preselected time, arrangement,
 * package and price counts from the cart entry, and a local paying_action broadcast closes the
 * screen.
 */
package com.ralvonex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.util.GoogleServiceUtils;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.fragment.SelectPackageAndDateFragment;
import com.ralvonex.fragment.SelectTimeAndQuantityFragment;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.net.netbeans.SubmitOrderBean;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Hold 选择套餐和日期的 {@link SelectPackageAndDateFragment} 和时间及数量的 {@link SelectTimeAndQuantityFragment}
 *
 */
public class OrderActivity extends BaseActivity {
    public DravoroTitleView titleView;
    public String activityId;
    /**
     * Holds BUY_NOW, ADD_TO_CART or EDITE_CART; an intent without the type extra is treated as
     * BUY_NOW in initData.
     */
    public int activityType;

    public SelectPackageAndDateFragment packageDateFragment;
    public SelectTimeAndQuantityFragment timeQuantityFragment;
    /**
     * Set only in edit-cart mode and null otherwise, which the getters below map to an empty
     * string, null or an empty map.
     */
    public ShoppingCartListBean.ShoppingCartEntity cartEntity;

    public static final int BUY_NOW = 0;
    public static final int ADD_TO_CART = 1;
    public static final int EDITE_CART = 2;
    public static final String INTENT_DATA_PACKAGE_ID = "intent_data_sold_out_package_id";
    public static final String INTENT_DATA_ACTIVITY_ID = "intent_data_activity_id";
    public static final String ACTION_PACKAGE_SOLD_OUT = "action_package_sold_out";
    public static final String ACTION_PACKAGE_OFFLINE = "action_package_offline";
    public static final String ACTION_ACTIVITY_OFFLINE = "action_activity_offline";

    /**
     * 添加到购物车的跳转方法
     */
    public static void addToCart(Context context, String activityId) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("type", ADD_TO_CART);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /***
     * 立即预订的跳转方法
     */
    public static void buNow(Activity mActivity, String activityId) {
        Intent intent = new Intent(mActivity, OrderActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("type", BUY_NOW);
        mActivity.startActivity(intent);
    }

    /**
     * Passes the cart entry as a Serializable extra; initData then derives activityId from the
     * entry instead of reading an activityId extra.
     */
    public static void editCart(Context context, ShoppingCartListBean.ShoppingCartEntity cartEntity) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("cartinfo", cartEntity);
        intent.putExtra("type", EDITE_CART);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleServiceUtils.asyncCheckGooglePayReady(this);
    }

    @Override
    public void initData() {
        activityType = getIntent().getIntExtra("type", BUY_NOW);
        if (activityType == ADD_TO_CART || activityType == BUY_NOW) {
            activityId = getIntent().getStringExtra("activityId");
        } else {
            // Edit mode requires the cartinfo extra; a null entry throws when activity_id is read
            // on the next line.
            cartEntity = (ShoppingCartListBean.ShoppingCartEntity) getIntent().getSerializableExtra("cartinfo");
            activityId = String.valueOf(cartEntity.activity_id);
        }

        // For an item_type 0 entry, a Package is rebuilt from the cart fields so the quantity
        // screen opens directly with the saved time. Every other case starts on the package/date
        // screen.
        if (activityType == EDITE_CART && cartEntity.item_type == 0) {
            //对于 packageActivity 只需要跳到增加数量的页面
            ActivityPackagesBean.Package p = new ActivityPackagesBean.Package();
            p.min_pax = cartEntity.package_min_pax;
            p.max_pax = cartEntity.package_max_pax;
            p.package_name = cartEntity.package_name;
            p.package_id = String.valueOf(cartEntity.package_id);
            showTimeQuantityFragment(p, getSelecttime());
        } else {
            showPackageDateFragment();
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order2);
        titleView = (DravoroTitleView) findViewById(R.id.order_title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void bindEvent() {
        titleView.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed: it finishes from the package/date screen and otherwise
                // returns to it.
                if (packageDateFragment != null && packageDateFragment.isVisible()) {
                    finish();
                } else {
                    showPackageDateFragment();
                }
            }
        });
        // Any local paying_action broadcast closes this screen; the receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(payingReceiver, new IntentFilter("paying_action"));
    }

    @Override
    public void onDestroy() {
        // Removes both fragments and clears the fields before destruction; the commit allows state
        // loss because state has normally been saved by this point.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (packageDateFragment != null && packageDateFragment.isAdded()) {
            transaction.remove(packageDateFragment);
            packageDateFragment = null;
        }
        if (timeQuantityFragment != null && timeQuantityFragment.isAdded()) {
            transaction.remove(timeQuantityFragment);
            timeQuantityFragment = null;
        }

        transaction.commitAllowingStateLoss();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payingReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The package/date fragment gets the first chance to consume the press; if it returns
        // false, the default back closes the activity. From the time/quantity screen, back returns
        // to package/date instead of closing.
        if (packageDateFragment != null && packageDateFragment.isVisible()) {
            if (packageDateFragment.onBackPress()) {
                return;
            }
            super.onBackPressed();
        } else {
            showPackageDateFragment();
        }
    }

    //### UI
    //======================================================================


    /**
     * 显示PackageDate Fragment
     */
    public void showPackageDateFragment() {
        titleView.setShadowInvisible();

        FragmentManager fmg = getSupportFragmentManager();
        // Lookup order is the field, then the fragment manager by tag, which finds it after
        // recreation, then a new instance for activityId. The same tag is used when adding, which
        // is what lets the tag lookup find it.
        if (null == packageDateFragment) {
            SelectPackageAndDateFragment fragment = (SelectPackageAndDateFragment) (fmg.findFragmentByTag("fragment_tag_select_package_date"));
            packageDateFragment = (null == fragment) ? SelectPackageAndDateFragment.newInstance(activityId) : fragment;
        }
        FragmentTransaction ft = fmg.beginTransaction();

        if (!packageDateFragment.isAdded()) {
            ft.add(R.id.order_fl_container, packageDateFragment, "fragment_tag_select_package_date");
        } else {
            ft.show(packageDateFragment);
        }

        // Both fragments share order_fl_container, so the other one is hidden rather than removed
        // and keeps its state for switching back.
        if (timeQuantityFragment != null && timeQuantityFragment.isAdded()) {
            ft.hide(timeQuantityFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示 TimeQuantity Fragment
     */
    public void showTimeQuantityFragment(ActivityPackagesBean.Package package_obj, String selectTime) {
        // Sends the analytics event only in the two launch modes; edit-cart sends none.
        if (activityType == BUY_NOW) {
            //------------------Package selected
            GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Package Selected", "Book Now");
        } else if (activityType == ADD_TO_CART) {
            //------------------Package selected

            GTMUtils.pushEvent(ScreenConstant.BOOKING_OPTION_SCREEN, "Package Selected", "Add To Cart");

        }

        titleView.setShadowVisible();

        FragmentManager fmg = getSupportFragmentManager();
        // An existing field instance is updated in place through reselectTimeAndQuantity. A
        // fragment recovered by tag is reused as is, without the new package and time.
        if (null == timeQuantityFragment) {
            SelectTimeAndQuantityFragment fragment = (SelectTimeAndQuantityFragment) (fmg.findFragmentByTag("fragment_tag_select_time_quantity"));
            timeQuantityFragment = (null == fragment) ? SelectTimeAndQuantityFragment.newInstance(package_obj, selectTime) : fragment;
        } else {
            timeQuantityFragment.reselectTimeAndQuantity(package_obj, selectTime);
        }
        FragmentTransaction ft = fmg.beginTransaction();

        if (!timeQuantityFragment.isAdded()) {
            ft.add(R.id.order_fl_container, timeQuantityFragment, "fragment_tag_select_time_quantity");
        } else {
            ft.show(timeQuantityFragment);
        }
        if (packageDateFragment != null && packageDateFragment.isAdded()) {
            ft.hide(packageDateFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 重新选择Package
     */
    public void reselectPackage() {
        // Shows the package/date screen first, then reloads its package infos only if the fragment
        // is already attached to the manager.
        showPackageDateFragment();
        if (packageDateFragment != null && packageDateFragment.isAdded()) {
            packageDateFragment.loadPackageInfos();
        }
    }

    //### Data
    //======================================================================

    public String getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * 返回购物车条目所选时间中空格前的部分
     */
    public String getSelecttime() {
        // Returns the text before the first space of selected_time, and only for an edit of an
        // item_type 0 entry; for example "day 10:00" gives "day". Every other case gives an empty
        // string.
        if (cartEntity == null) {
            return "";
        } else if (activityType == EDITE_CART && cartEntity.item_type == 0) {
            String time = cartEntity.selected_time.split(" ")[0].trim();
            return time;
        }
        return "";
    }

    public String getArrangementId() {
        // Gives an empty string without a cart entry, otherwise arrangement_id as text.
        if (cartEntity == null) {
            return "";
        }
        return String.valueOf(cartEntity.arrangement_id);
    }

    public ShoppingCartListBean.ShoppingCartEntity getShoppingCartAdapterEntity() {
        return cartEntity;
    }

    public String getShopcCartPackageId() {
        // Unlike getArrangementId, this returns null rather than an empty string when there is no
        // cart entry.
        return cartEntity != null ? String.valueOf(cartEntity.package_id) : null;
    }

    /**
     * 返回购物车条目中各价格项的选中数量<br>
     * key: price id<br>
     * value: count
     */
    public Map<String, Integer> getSelectCount() {
        // Filled only for item_type 0 entries; a later price item with the same id overwrites the
        // earlier count. For example, items (a,2) and (b,1) give {a=2, b=1}, and a null entry
        // gives an empty map.
        Map<String, Integer> select_pkg = new HashMap<>();
        if (cartEntity != null) {
            if (cartEntity.item_type == 0) {
                for (SubmitOrderBean.mPrices mPrice : cartEntity.price_items) {
                    select_pkg.put(mPrice.id, mPrice.count);
                }
            }
        }


        return select_pkg;
    }

    @Override
    public String getGaScreenName() {
        // Uses the same condition as initData's direct jump, so the reported screen matches the
        // first fragment shown.
        if (activityType == EDITE_CART && cartEntity.item_type == 0) {
            return ScreenConstant.PACKAGE_QUANTITY_PAGE;
        } else {
            return ScreenConstant.PACKAGE_PAGE;
        }
    }

    /**
     * 收到支付广播时关闭页面
     */
    public BroadcastReceiver payingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the activity for any intent delivered to this receiver.
            finish();
        }
    };
}
