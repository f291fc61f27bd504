/*
 * Checks voucher detail list models bound through real inflated layouts. The cases are the
 * contact-us model when one row is rebound to several vouchers, the hotel entrance model's contact
 * row, and the rail print option title. Each test wraps the application in the app theme so the
 * layouts inflate, then creates a holder, binds it and reads the views. The contact-us cases reuse
 * one EpoxyViewHolder across binds, as a recycled list row would be.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.VoucherEntranceInfoModel;
import com.ralvonex.adapter.VouncherDetail.CommonInfoView;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailPrintOptionsModel;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ContactUsResult;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.VoucherDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class ContactUsModelTest {

    /**
     * Builds a generated model. With a phone it gets Dravoro contacts holding one list with a
     * single phone contact; with null it gets no Dravoro contacts at all.
     */
    private static ContactUsModel_ model(String phone) {
        ContactUsModel_ model = new ContactUsModel_();
        if (phone != null) {
            ContactUsResult.ContactList list = new ContactUsResult.ContactList(null,
                    Collections.singletonList(new ContactUsResult.Contact("phone", phone, "")));
            model.dravoro(new ContactUsResult.Dravoro("Contact Dravoro", "We are here to help", null, null, null, null,
                    Collections.singletonList(list), null));
        }
        return model;
    }

    /** A list row as the voucher list recycles it: each bind hands it to the next model. */
    private static EpoxyViewHolder row(Context context) {
        return new EpoxyViewHolder(null, LayoutInflater.from(context).inflate(R.layout.model_contact_us, null), false);
    }

    /**
     * Binds with no payloads at position 0 and returns the row's view, so a test can bind and read
     * in one step.
     */
    private static View bind(EpoxyViewHolder row, ContactUsModel_ model) {
        row.bind(model, null, Collections.emptyList(), 0);
        return row.itemView;
    }

    @Test
    public void aRecycledRowShowsTheContactsOfTheVoucherItIsBoundTo() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ContactUsModel_ tokyo = model("+81 3 1234 5678");
        ContactUsModel_ osaka = model("+81 6 8765 4321");
        ContactUsModel_ none = model(null);

        // A row last bound to another voucher's contacts shows this voucher's number again
        EpoxyViewHolder row = row(context);
        // The row is bound to tokyo, then osaka, then tokyo again; exactly one child afterwards
        // shows that rows from earlier binds do not pile up in the layout.
        bind(row, tokyo);
        bind(row, osaka);
        ViewGroup contacts = bind(row, tokyo).findViewById(R.id.contact_us_layout);
        assertEquals(1, contacts.getChildCount());
        assertEquals("+81 3 1234 5678", ((TextView) contacts.getChildAt(0)).getText().toString());

        // A voucher without Dravoro contacts hides the rows the recycled row held; the next voucher shows its
        // title and rows again
        EpoxyViewHolder other = row(context);
        bind(other, tokyo);
        // Any state other than VISIBLE passes; GONE is not required.
        assertTrue(bind(other, none).findViewById(R.id.contact_us_layout).getVisibility() != View.VISIBLE);
        // A fresh model with osaka's number, bound after the empty one, must show the title and
        // the contact list again.
        View second = bind(other, model("+81 6 8765 4321"));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_contact_us_dravoro_title).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.contact_us_layout).getVisibility());
    }

    @Test
    public void aHotelVoucherShowsTheHotelsPhoneAndEmail() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        VoucherDetailBean voucher = new VoucherDetailBean();
        voucher.result = new VoucherDetailBean.ResultBean();
        voucher.result.activity_template_id = 14;
        voucher.result.ticket_language = "en_US";
        voucher.result.start_time = "2024-05-01 10:00:00";
        voucher.result.voucher_details = new VoucherDetailBean.VouncherDetails();
        voucher.result.voucher_details.hotel_voucher = new VoucherDetailBean.HotelVoucher();
        voucher.result.voucher_details.hotel_voucher.tel = "+81 3 1234 5678";
        voucher.result.voucher_details.hotel_voucher.email = "desk@hotel.example";
        VoucherEntranceInfoModel model = new VoucherEntranceInfoModel(context, voucher, false);
        VoucherEntranceInfoModel.ViewHolder holder = model.createNewHolder(null);
        // The holder takes its views from the inflated entrance information layout before the
        // model's bind fills them.
        holder.bindView(LayoutInflater.from(context).inflate(R.layout.model_voucher_entrance_information, null));
        model.bind(holder);
        // The contact row follows the date and quantity rows.
        CommonInfoView contact = (CommonInfoView) holder.contentLayout.getChildAt(2);
        // Phone and email come from the hotel_voucher fields set above.
        assertEquals("+81 3 1234 5678", contact.phoneTv.getText().toString());
        assertEquals("desk@hotel.example", contact.emailTv.getText().toString());
    }

    @Test
    public void aRailTicketTitleNamesTheDeliveryItsDescriptionGives() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        VoucherDetailBean.RailEurope rail = new VoucherDetailBean.RailEurope();
        rail.printing_option_selected = "PAH";
        RailPrintOptionsModel model = new RailPrintOptionsModel(context, rail, "en_US");
        RailPrintOptionsModel.ViewHolder holder = model.createNewHolder(null);
        holder.bindView(LayoutInflater.from(context).inflate(R.layout.model_ticket_option, null));
        // The value PAH shows the order_rail_ticket_option_print_home string.
        model.bind(holder);
        assertEquals(context.getString(R.string.order_rail_ticket_option_print_home), holder.titleTv.getText().toString());
        // The bean is changed after the first bind and the same holder is bound again, so the
        // title is read from the bean at each bind; E2PAPER shows the mail string.
        rail.printing_option_selected = "E2PAPER";
        model.bind(holder);
        assertEquals(context.getString(R.string.order_rail_ticket_option_mail), holder.titleTv.getText().toString());
    }
}
