/*
 * Shows one tappable promotional image in the payment result list. The holder only looks up the
 * rounded image view. bind loads imageUrl into it with Glide and sets a click that hands link to
 * the deep-link manager built from the model's context.
 */
package com.ralvonex.adapter.PaymentResult;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.ralvonex.R;
import com.ralvonex.utils.deeplink.DeepLinkManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class PaymentSrvModel extends EpoxyModelWithHolder<PaymentSrvModel.ViewHolder> {

    public Context context;
    public String imageUrl;
    public String link;

    public PaymentSrvModel(Context context, String imageUrl, String link) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    @Override
    public PaymentSrvModel.ViewHolder createNewHolder(ViewParent parent) {
        return new PaymentSrvModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pay_result_srv_recommend;
    }

    @Override
    public void bind(PaymentSrvModel.ViewHolder holder) {
        super.bind(holder);
        // Runs on every bind, unlike the holder lookup, so a recycled view gets this model's image
        // and link.
        Glide.with(context).load(imageUrl).into(holder.image);
        holder.image.setOnClickListener(view -> DeepLinkManager.newInstance(context).linkTo(link));
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes two spans in the grid; how wide that is depends on the list's total span count.
        return 2;
    }

    public static class ViewHolder  extends EpoxyHolder{
        public RoundedImageView image;
        @Override
        public void bindView(View itemView) {
            image = itemView.findViewById(R.id.imgUrlRoundedIv);
        }
    }
}
