package com.ralvonex.modules.order_detail.view.widget.content;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dravoro.base_platform.AppContextHolder;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rail reminder line of the order detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RailSpecialReminderModelTest {

    @Test
    public void openRailEuropeTicketWithoutRailEuropeSectionHidesTheLine() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        app.setTheme(R.style.AppTheme);
        OrderDetailBean.Ticket ticket = new OrderDetailBean.Ticket();
        ticket.activity_template_id = 11; // rail Europe
        ticket.ticket_status = "Confirmed";
        ticket.other_fields = new OrderDetailBean.TicketOtherField();
        RailSpecialReminderModel model = new RailSpecialReminderModel(ticket, app, "Confirmed");
        FrameLayout parent = new FrameLayout(app);
        View row = LayoutInflater.from(app).inflate(model.getDefaultLayout(), parent, false);
        RailSpecialReminderModel.ViewHolder holder = model.createNewHolder(parent);
        holder.bindView(row);

        // An open rail Europe booking whose extra fields have no rail Europe section shows its order
        // detail without the reminder line, instead of crashing the list.
        model.bind(holder);
        assertEquals(View.GONE, holder.countdownTextView.getVisibility());
    }
}
