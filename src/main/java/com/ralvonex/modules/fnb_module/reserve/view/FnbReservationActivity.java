/*
 * Hosts the F&B reservation flow as a routed page behind a login interceptor. Start params are
 * unpacked into a FnbReservationIntentBean, which goes as a Parcelable to FnbReservationFragment2
 * placed in the layout's container. goFnbReservationActivity takes the reverse path: it copies a
 * bean's fields into router extras under the keys initView reads back.
 */
package com.ralvonex.modules.fnb_module.reserve.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.account_external.router.interceptor.LoginPageInterceptor;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.router.interfaces.KPageRouter;
import com.dravoro.router.util.ParamsUtilsKt;
import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean;

import java.util.HashMap;
import java.util.Map;

@KPageRouter(interceptors = LoginPageInterceptor.class, pageUrl = "dravoro-native://fnb/reservation")
public class FnbReservationActivity extends BaseActivity {

    /**
     * goFnbReservationActivity writes the same four literal strings instead of using these
     * constants, so a rename must be made in both places.
     */
    public static final String PEOPLE_KEY = "people";
    public static final String DATE_KEY = "date";
    public static final String PACKAGE_ID_KEY = "package_id";
    public static final String ACTIVITY_ID_KEY = "activity_id";

    @Override
    public String getGaScreenName() {
        return null;
    }

    public FnbReservationIntentBean reservationIntent;

    @Override
    public void initView(Bundle savedInstanceState) {
        Map<String, Object> extraParams = ParamsUtilsKt.getPageStartParams(getIntent());
        // Missing extras fall back to 0 people and empty strings, so a bean always exists even
        // when the page opens with no params.
        reservationIntent = new FnbReservationIntentBean(
                ParamsUtilsKt.intValueOfKey(extraParams, PEOPLE_KEY, 0),
                ParamsUtilsKt.stringValueOfKey(extraParams, DATE_KEY, ""),
                ParamsUtilsKt.stringValueOfKey(extraParams, PACKAGE_ID_KEY, ""),
                ParamsUtilsKt.stringValueOfKey(extraParams, ACTIVITY_ID_KEY, ""));
        setContentView(R.layout.activity_fnb_reservation_fragment);
        // After recreation the fragment manager restores the earlier fragment into this container,
        // so adding again would stack a second copy; the null check prevents that.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) == null) {
            addReservationFragment();
        }
    }

    public final void addReservationFragment() {
        Bundle bundle = new Bundle();
        // The bean travels as a Parcelable, so the fragment gets its own unparcelled copy rather
        // than this field.
        bundle.putParcelable("intent_data_fnb_reserve", reservationIntent);
        FnbReservationFragment2 fragment = FnbReservationFragment2.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_load_fragment, fragment, "");
        // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
        // cost that the add may be lost if the activity is later restored from that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void refresh() {

    }

    public static void goFnbReservationActivity(Context context, FnbReservationIntentBean intentBean) {
        Map<String, Object> routerBundle = new HashMap<>();
        routerBundle.put("people", intentBean.reservePeople);
        routerBundle.put("date", intentBean.reserveDate);
        routerBundle.put("package_id", intentBean.package_id);
        routerBundle.put("activity_id", intentBean.activity_id);
        // This URL equals the pageUrl declared on the class, so the router resolves it to this
        // activity and applies the same login interceptor.
        Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://fnb/reservation").extraParams(routerBundle).build());
    }
}
