/*
 * Drives ManageBookingPresenterImpl.getConfirmChangeData without any network. The presenter helper
 * builds a proxy page view that answers only the context, the entered account and the entered
 * extra infos, and creates the presenter on that view. It then plants a prepared booking into the
 * presenter's private mData field by reflection, as if the booking had loaded. Each test compares
 * the planted booking with the entered values and reads the change list the confirm dialog would
 * show.
 */
package com.ralvonex.modules.manage_booking.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.modules.manage_booking.contract.ManageBookingContract;
import com.ralvonex.modules.manage_booking.model.bean.ConfirmDataBean;
import com.ralvonex.modules.manage_booking.model.bean.ManageBookingBean;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.ralvonex.net.paybean.PayOtherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The confirm dialog of the manage booking page: what the user changed, as the presenter lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManageBookingPresenterImplTest {

    /**
     * Builds one extra-info item holding a type name and the value stored or entered for it.
     */
    private static PayGeneralOtherInfo info(String name, String content) {
        PayGeneralOtherInfo info = new PayGeneralOtherInfo();
        info.type_name = name;
        info.content = content;
        return info;
    }

    /**
     * Wraps an entered extra-info item with the zero-based index of the traveller it belongs to.
     */
    private static OtherInfoShowEntity input(int traveller, String name, String content) {
        OtherInfoShowEntity entity = new OtherInfoShowEntity();
        entity.individualIndex = traveller;
        entity.otherInfos = info(name, content);
        return entity;
    }

    /** The presenter as the page holds it after loading the booking (result), with the page's inputs. */
    private static ManageBookingPresenterImpl presenter(ManageBookingBean.Result result, AccountInfosBean account,
                                                        List<OtherInfoShowEntity> otherInfos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ManageBookingContract.IView view = (ManageBookingContract.IView) Proxy.newProxyInstance(
                ManageBookingPresenterImplTest.class.getClassLoader(), new Class<?>[]{ManageBookingContract.IView.class},
                (proxy, method, args) -> {
                    // Every other method of the view answers null, so only these three inputs
                    // reach the presenter from the page.
                    switch (method.getName()) {
                        case "getContext": return app;
                        case "getInputAccountData": return account;
                        case "getInputOtherInfoData": return otherInfos;
                        default: return null;
                    }
                });
        ManageBookingPresenterImpl presenter = new ManageBookingPresenterImpl(view);
        ManageBookingBean loaded = new ManageBookingBean();
        loaded.result = result;
        // mData is private and is normally filled when the booking loads. Setting it by reflection
        // skips that load, and the test stops working if the field is renamed.
        Field data = ManageBookingPresenterImpl.class.getDeclaredField("mData");
        data.setAccessible(true);
        data.set(presenter, loaded);
        return presenter;
    }

    @Test
    public void changedExtraInfoOfTwoTravellersIsListedUnderEach() throws Exception {
        ManageBookingBean.Result result = new ManageBookingBean.Result();
        result.travel_person_info = new ManageBookingBean.TravelPersonInfo();
        result.travel_person_info.title = "Mr";
        AccountInfosBean account = new AccountInfosBean();
        account.title = "Mr";
        result.other_infos = new PayOtherInfo();
        // Stored extra infos form one list per traveller, by position: traveller 0 holds passport
        // A111 and traveller 1 holds B222.
        result.other_infos.individual_other_infos = Arrays.asList(
                new ArrayList<>(Arrays.asList(info("Passport", "A111"))),
                new ArrayList<>(Arrays.asList(info("Passport", "B222"))));
        // The entered values A999 and B999 carry traveller indexes 0 and 1, so each one differs
        // from the stored value at the same index.
        List<OtherInfoShowEntity> typed = Arrays.asList(input(0, "Passport", "A999"), input(1, "Passport", "B999"));

        // Both travellers changed their passport number; the confirm dialog lists each change under its
        // own traveller, not both under traveller 1.
        ConfirmDataBean changes = presenter(result, account, typed).getConfirmChangeData();
        // There must be two groups, one per traveller, and the first must hold exactly one entry,
        // which shows that B999 was not filed under traveller 0.
        assertEquals(2, changes.extra_info.size());
        assertEquals("A999", changes.extra_info.get(0).content.get(0).value);
        assertEquals(1, changes.extra_info.get(0).content.size());
        assertEquals("B999", changes.extra_info.get(1).content.get(0).value);
    }

    @Test
    public void bookingWithoutTravellerInfoListsTheEnteredTraveller() throws Exception {
        ManageBookingBean.Result result = new ManageBookingBean.Result();
        AccountInfosBean account = new AccountInfosBean();
        account.title = "Mr";
        account.firstName = "Taro";
        account.familyName = "Yamada";

        // On a booking that came without traveller info, saving the entered traveller opens the confirm
        // dialog with the entered details, instead of crashing the page.
        ConfirmDataBean changes = presenter(result, account, null).getConfirmChangeData();
        // This booking has no travel_person_info and the entered extra infos are null, yet the
        // entered title and name must still produce traveller rows.
        assertFalse(changes.travel_info.isEmpty());
    }
}
