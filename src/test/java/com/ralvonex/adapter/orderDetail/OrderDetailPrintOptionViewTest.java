package com.ralvonex.adapter.orderDetail;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: a Rail Europe ticket in the order detail names how its tickets come: printed at home or mailed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDetailPrintOptionViewTest {

    @Test
    public void printOptionNamesHowTheTicketsCome() {
        Application app = RuntimeEnvironment.getApplication();
        OrderDetailPrintOptionView view = new OrderDetailPrintOptionView(app);
        // Printing at home reads as printing at home, mailing as mailing
        view.setPrintAtHome();
        assertEquals(app.getString(R.string.order_rail_ticket_option_print_home), view.mPrintOptionNameTv.getText().toString());
        OrderDetailBean.MailInfo mail = new OrderDetailBean.MailInfo();
        mail.username = "Ann Lee";
        view.setMailTicket(mail);
        assertEquals(app.getString(R.string.order_rail_ticket_option_mail), view.mPrintOptionNameTv.getText().toString());
    }
}
