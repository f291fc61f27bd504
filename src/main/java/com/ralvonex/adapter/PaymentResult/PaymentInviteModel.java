/*
 * Full-row Epoxy model that shows a referral banner's subtitle and, when the banner image is
 * tapped, opens the account invite route and logs an analytics event. The inner ViewHolder finds
 * its views once in bindView and wires the click there using the model's context, and bind then
 * writes the subtitle text.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.Cable;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class PaymentInviteModel extends EpoxyModelWithHolder<PaymentInviteModel.ViewHolder> {
    public Context context;
    /**
     * Must be non-null before bind, which reads its sub_title directly.
     */
    public PayResultRecommendBean.ReferralBanner referralBanner;

    public PaymentInviteModel(PayResultRecommendBean.ReferralBanner referralBanner, Context context) {

        this.context = context;
        this.referralBanner = referralBanner;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pay_result_invite;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.inviteTitle.setText(referralBanner.sub_title);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always two spans whatever the grid size, so in a two-column grid the banner takes a
        // whole row.
        return 2;
    }

    public class ViewHolder extends EpoxyHolder {
        public RoundedImageView inviteImage;
        public TextView inviteTitle;

        @Override
        public void bindView(View itemView) {
            inviteImage = itemView.findViewById(R.id.invitation_img);
            inviteTitle = itemView.findViewById(R.id.invitation_title);

            // The listener is set once when the view is attached to the holder, not on each bind,
            // and reads context from the model instance that created this holder.
            inviteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Cable.get().openInternal(context, "dravoro-native://account/invite");
                    GTMUtils.pushEvent(ScreenConstant.ORDER_SUMMARY_SCREEN, "Invite Friends Clicked on Order Summary Page");

                }
            });
        }
    }

}
