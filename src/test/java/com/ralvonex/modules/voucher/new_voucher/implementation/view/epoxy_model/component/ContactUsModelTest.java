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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ContactUsResult;
import com.ralvonex.myApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class ContactUsModelTest {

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
        bind(row, tokyo);
        bind(row, osaka);
        ViewGroup contacts = bind(row, tokyo).findViewById(R.id.contact_us_layout);
        assertEquals(1, contacts.getChildCount());
        assertEquals("+81 3 1234 5678", ((TextView) contacts.getChildAt(0)).getText().toString());

        // A voucher without Dravoro contacts hides the rows the recycled row held; the next voucher shows its
        // title and rows again
        EpoxyViewHolder other = row(context);
        bind(other, tokyo);
        assertTrue(bind(other, none).findViewById(R.id.contact_us_layout).getVisibility() != View.VISIBLE);
        View second = bind(other, model("+81 6 8765 4321"));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_contact_us_dravoro_title).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.contact_us_layout).getVisibility());
    }
}
