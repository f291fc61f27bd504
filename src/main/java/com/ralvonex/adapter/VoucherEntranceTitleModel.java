/*
 * Epoxy model for a voucher's header: a language-specific head image, the activity title, and a
 * redeemed label whose visibility follows the redeem state. bind stores the holder first, because
 * setHeadBackground and setRedeemed both work through mViewHolder rather than the holder argument.
 * setRedeemed can also be called again after binding to switch the header between its active and
 * disabled look.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.RedeemedChangedListener;
import com.ralvonex.adapter.VouncherDetail.VoucherHeaderTitleView;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

public class VoucherEntranceTitleModel extends EpoxyModelWithHolder<VoucherEntranceTitleModel.ViewHolder> implements RedeemedChangedListener {
    public Context mContext;
    public VoucherDetailBean.ResultBean mResult;
    public boolean mIsActived;
    public ViewHolder mViewHolder;

    public VoucherEntranceTitleModel(Context context, @NonNull VoucherDetailBean bean, boolean isActive) {
        this.mContext = context;
        mResult = bean.result;
        mIsActived = isActive;
    }

    public class ViewHolder extends EpoxyHolder {
        public VoucherHeaderTitleView titleView;
        public LinearLayout headLayout;
        public ImageView headIcon;
        public TextView redeemedText;

        @Override
        public void bindView(View itemView) {
            headIcon = itemView.findViewById(R.id.voucher_imv_head_icon);
            headLayout = itemView.findViewById(R.id.voucher_ll_head);
            redeemedText = itemView.findViewById(R.id.voucher_tv_head_redeemed);
            titleView = itemView.findViewById(R.id.voucher_title);
        }
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_voucher_entrance_title;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Must come before setHeadBackground, which reads mViewHolder and would otherwise find
        // null on the first bind.
        mViewHolder = holder;
        holder.redeemedText.setText(StringUtils.getStringByLanguage(mContext, mResult.ticket_language, R.string.voucher_offline_redeem_redeemed));
        setHeadBackground();
        // The title view receives the local title, the English name and the ticket language
        // together.
        holder.titleView.setActivityTitle(mResult.activity_title,mResult.activity_en_name,mResult.ticket_language);
        setRedeemed(mIsActived);
    }

    @Override
    public void setRedeemed(boolean enable) {
        if(mViewHolder != null) {
            // The header gets the active look only when enable is false and the ticket is
            // redeemable. For example, enable=true or redeemable=false each give the disabled
            // background with the redeemed label shown.
            if(!enable && mResult.redeemable) {
                //被激活，可以使用
                mViewHolder.headLayout.setBackgroundResource(R.drawable.ticket_android_top);
                mViewHolder.redeemedText.setVisibility(View.GONE);
            } else {
                //disable
                mViewHolder.headLayout.setBackgroundResource(R.drawable.ticket_android_top_disable);
                mViewHolder.redeemedText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses between two header images: Chinese ticket languages get one, and every other
     * language gets the other.
     */
    private void setHeadBackground() {
        if (LanguageUtils.isZhLanguage(mResult.ticket_language)) {
            mViewHolder.headIcon.setImageResource(R.drawable.vouncher_header_cn);
        } else {
            mViewHolder.headIcon.setImageResource(R.drawable.vouncher_header_en);
        }
    }
}
