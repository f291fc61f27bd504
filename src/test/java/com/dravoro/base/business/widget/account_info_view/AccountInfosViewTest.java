package com.dravoro.base.business.widget.account_info_view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.di.KDi;
import com.ralvonex.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: the traveller form (food reservation page) marks the phone number as verified only for the verified number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountInfosViewTest {

    public static class Host extends BaseActivity {
        @Override protected void bindEvent() { }
        @Override protected void initData() { }
        @Override protected void initView(@Nullable Bundle savedInstanceState) { }
    }

    @Test
    public void editedNumberIsNotShownVerifiedAfterFormIsRead() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        KDi.Companion.init(true);
        Host host = Robolectric.buildActivity(Host.class).get();
        host.setTheme(R.style.AppTheme);
        AccountInfosView form = new AccountInfosView(host);
        AccountInfosBean traveller = new AccountInfosBean();
        traveller.firstName = "Mei";
        traveller.familyName = "Chan";
        traveller.mobile = "+852-12345678";
        traveller.mobileVerifyStatus = AccountInfosView.PHONE_STATUS_Y;
        form.bindDataOnView(traveller);
        EditText code = form.findViewById(R.id.account_etv_countrycode);
        EditText number = form.findViewById(R.id.account_etv_phonenumber);
        // A verified traveller types another number, the page reads the form, then the
        // code field is touched again; the new number is not marked verified.
        number.setText("87654321");
        form.getAccountInfos();
        code.setText("+852");
        assertEquals(View.GONE, form.findViewById(R.id.account_tv_verified).getVisibility());
    }
}
