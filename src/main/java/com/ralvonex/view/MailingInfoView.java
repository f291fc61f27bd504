/*
 * Shows one mailing address (name, phone, address) on a white card and opens the address editor
 * when the card is tapped. bindData stores the address and postage item and installs the click
 * listener, so taps do nothing until it has run with a non-null address. frozen sets a flag that
 * the listener checks on every tap, greys the texts and hides the edit icon, leaving the card
 * readable but not editable. The two getters return what the last successful bindData stored, or
 * null before that.
 */
package com.ralvonex.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.modules.pay.model.MailingInfo;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.modules.pay.view.TicketMailingActivity;
import com.ralvonex.net.paybean.PaySettlementInfo;

public class MailingInfoView extends RelativeLayout {

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private ImageView editIcon;

    private MailingInfo mailingInfo;

    /**
     * Kept only so the host can read it back through getPostagePrice; this view never displays it.
     */
    private PaySettlementInfo.SettltmentSubPriceItem postagePrice;

    /**
     * Set by frozen and never cleared in this class; it is read on each tap, so freezing also
     * blocks a listener installed earlier.
     */
    private boolean isFrozen = false;

    public MailingInfoView(Context context) {
        this(context, null);
    }

    public MailingInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MailingInfoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children are added under this view and the lookups
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_mailing_info, this, true);
        setBackgroundColor(getResources().getColor(R.color.white));

        nameText = (TextView) findViewById(R.id.print_tv_mailing_name);
        phoneText = (TextView) findViewById(R.id.print_tv_mailing_phone);
        addressText = (TextView) findViewById(R.id.print_tv_mailing_address);
        editIcon = (ImageView) findViewById(R.id.print_imv_edit);
    }

    public void bindData(final Activity activity,
                         final MailingInfo mailingInfo,
                         PaySettlementInfo.SettltmentSubPriceItem postagePrice,
                         final String viewTitle,
                         final String titleName,
                         final String familyName,
                         final String firstName,
                         final String countryCode,
                         final String phoneNumber,
                         final String countryName,
                         final String city,
                         final String addressLine,
                         final String postCode,
                         final String provOrZooeCode) {
        // A null address returns before anything changes, so a card bound earlier keeps its old
        // texts, stored fields and listener.
        if (mailingInfo == null) {
            return;
        }
        this.postagePrice = postagePrice;
        this.mailingInfo = mailingInfo;
        nameText.setText(mailingInfo.getName());
        phoneText.setText(mailingInfo.getPhone());
        addressText.setText(mailingInfo.getAddress());

        // Each call replaces the previous listener, so a tap always sends the address and strings
        // of the most recent successful bindData to the editor, in the order received.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFrozen) {
                    return;
                }

                // The tracking label is "outside" when the hosting context is the payment activity
                // and "inside" in every other case.
                final String rent = getContext() instanceof PayActivity ? "outside" : "inside";
                TicketMailingActivity.editTicketMailing(activity,
                        mailingInfo,
                        viewTitle, titleName, familyName, firstName, countryCode, phoneNumber, countryName, city, addressLine, postCode, provOrZooeCode);

                GaEventTracker.pushEvent(ScreenConstant.PAYMENT_SCREEN, "Mailling Address Edit Button Clicked", rent);
            }
        });
    }

    /**
     * The grey colours and hidden icon only change the look; it is the isFrozen check in the
     * listener that stops the editor from opening.
     */
    public void frozen() {
        isFrozen = true;

        int color = getResources().getColor(R.color.use_coupon_gray_text_color);
        nameText.setTextColor(color);
        addressText.setTextColor(color);
        phoneText.setTextColor(color);
        editIcon.setVisibility(INVISIBLE);
    }

    public MailingInfo getMailingInfo() {
        return mailingInfo;
    }

    public PaySettlementInfo.SettltmentSubPriceItem getPostagePrice() {
        return postagePrice;
    }

}
