/*
 * Shows a partner-credit card on the payment result list, filled from
 * payResult.result.extra_info.citi_redeem_info with a title, a description, a button label and a
 * picture sized to the screen. All setup happens in ViewHolder.bindView, which Epoxy runs when the
 * holder's view is created. The inner class reads the model's payResult and context fields
 * directly, so both must be set through the constructor before binding. Tapping the button opens
 * the redeem link on the current mobile web host externally, and tapping the title opens a modal
 * dialog listing the non-empty tips.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.router.Cable;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.view.KButton;

public class PaymentCitiOffsetModel extends EpoxyModelWithHolder<PaymentCitiOffsetModel.ViewHolder> {


    public PayResultBean payResult;


    public Context context;

    public PaymentCitiOffsetModel(PayResultBean pr, Context context) {
        this.payResult = pr;
        this.context = context;

    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pay_result_citi;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always claims two spans, whatever totalSpanCount the grid reports.
        return 2;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
    }

    public class ViewHolder extends EpoxyHolder implements View.OnClickListener {

        @Override
        public void bindView(View view) {
            ((TextView)view.findViewById(R.id.payment_citi_title_tv)).setText(payResult.result.extra_info.citi_redeem_info.title);
            ((TextView)view.findViewById(R.id.payment_citi_desc_tv)).setText(payResult.result.extra_info.citi_redeem_info.description);
            ((KButton)view.findViewById(R.id.payment_citi_offset_btn)).setText(payResult.result.extra_info.citi_redeem_info.button_text);

            View citiButton = view.findViewById(R.id.payment_citi_offset_btn);

            KImageView kImageView = view.findViewById(R.id.payment_citi_picture);
            kImageView.load(payResult.result.extra_info.citi_redeem_info.picture);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) kImageView.getLayoutParams();

            // The picture is as wide as the screen less 60dp and keeps a 315:60 aspect ratio; on a
            // 1080px screen at density 3, w = 1080 - 180 = 900 and h = 900 * 60 / 315 = 171 after
            // integer division.
            int w = ScreenUtil.getScreenWidth(context)- CommonUtil.dip2px(context, 60.0F);
            int h = w * 60 / 315;


            // The existing params are cast to LinearLayout.LayoutParams, so the picture's parent
            // in the layout must be a LinearLayout.
            layoutParams.width = w;
            layoutParams.height = h;

            kImageView.setLayoutParams(layoutParams);

            citiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Cable.get().openExternal(context, "https://" + UrlUtils.getCurMobileWebHost(false) + payResult.result.extra_info.citi_redeem_info.redeem_link);
                }
            });

            // Registers the button as a tracked module with a partner-name extra, so both its
            // exposure and its clicks are reported.
            KTracker.trackModule(citiButton, "PartnerCredits")
                    .addExtraData("PartnerName", "Citibank")
                    .trackExposure()
                    .trackClick();

            view.findViewById(R.id.payment_citi_title_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View custumView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_result_citi_content, null);
                    // The dialog cannot be cancelled by the back key or by touches outside it, so
                    // the close view wired below is the only way to dismiss it.
                    final MaterialDialog dialog = new DravoroMaterialDialog.Builder(context)
                            .customView(custumView, false)
                            .cancelable(false)
                            .noVerticalPadding(true)
                            .canceledOnTouchOutside(false)
                            .build();
                    TextView tips_tv = custumView.findViewById(R.id.dialog_tv_tips_content);

                    StringBuffer contentContact = new StringBuffer();
                    // Empty tips are skipped, and each kept tip becomes a dash line followed by a
                    // blank line; tips "A", "" and "B" produce "-A\n\n-B\n\n".
                    for (String c : payResult.result.extra_info.citi_redeem_info.tips) {
                        if (!c.isEmpty()) {
                            contentContact.append("-");
                            contentContact.append(c);
                            contentContact.append("\n\n");
                        }
                    }

                    tips_tv.setText(contentContact);

                    custumView.findViewById(R.id.dialog_citi_tips_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

        }

        // Clicks are handled by the listeners set in bindView.
        @Override
        public void onClick(View view) {
        }

    }

}
