/*
 * Renders the header for the state where no YSIM card is bound: a benefit title, a bullet row for
 * each benefit item, and an add-card image and title. Both add-card views share one listener,
 * which opens the manual-input add-card page with the TYPE_MY_YSIM entrance and logs the click.
 * bind fills the title every time but inflates the bullet rows only while isBind is false. unbind
 * clears isBind, so the next bind rebuilds the rows for whichever holder it gets.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_external.start_params.AddYsimManualInputStartParams;
import com.dravoro.account_external.start_params.EntranceType;
import com.dravoro.account_implementation.R;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

import java.text.MessageFormat;

public class UnbindHeaderModel extends EpoxyModelWithHolder<UnbindHeaderModel.ViewHolder> {

    private final MyYsimHomeBean.HowDoWork mHowDoWork;
    private final Context mContext;
    /**
     * True while the benefit rows are inflated into the bound holder; cleared when it is unbound.
     */
    private boolean isBind;

    public UnbindHeaderModel(Context context, MyYsimHomeBean.HowDoWork howDoWork) {
        mContext = context;
        mHowDoWork = howDoWork;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_unbind_header;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Without a HowDoWork or its benefit, the title and rows are left as the layout or an
        // earlier binding left them. When the benefit is present, its items list must be non-null.
        if (mHowDoWork != null && mHowDoWork.ysim_benefit != null) {
            holder.mDescTitleTv.setText(mHowDoWork.ysim_benefit.title);
            if (!isBind){
                // Clearing first drops rows left by an earlier binding of a recycled holder, so
                // rows are never doubled.
                holder.mDescContentLayout.removeAllViews();
                for (int i = 0; i < mHowDoWork.ysim_benefit.items.size(); i++) {
                    TextView contentTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_ysim_unbind_header_textview, null);
                    // The title is a format argument, not part of the pattern, so it is inserted
                    // as is with a middle-dot bullet; "Fast setup" becomes "· Fast setup".
                    contentTv.setText(MessageFormat.format("\u00b7 {0}", mHowDoWork.ysim_benefit.items.get(i).title));
                    holder.mDescContentLayout.addView(contentTv);
                }
                // Set only after every row is added, so binding this model again while it is still
                // bound skips the inflation.
                isBind = true;
            }
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        // Clearing the flag here makes the next bind rebuild the rows, because that bind may get a
        // different holder.
        super.unbind(holder);
        isBind = false;
    }

    public class ViewHolder extends EpoxyHolder {
        TextView mDescTitleTv;
        LinearLayout mDescContentLayout;
        TextView mAddCardTitleTv;
        ImageView mAddCardImage;

        @Override
        public void bindView(View itemView) {
            mDescTitleTv = itemView.findViewById(R.id.desc_title_tv);
            mDescContentLayout = itemView.findViewById(R.id.desc_content_layout);
            mAddCardTitleTv = itemView.findViewById(R.id.add_card_title_tv);
            mAddCardImage = itemView.findViewById(R.id.add_card_image);


            // A single listener serves both the image and the title, so tapping either one opens
            // the same page and logs the same event.
            View.OnClickListener toAddCardListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KRouter.get().startPage(
                            StartPageConfig.with(mContext, "account/personal_center/add_ysim_card_manual_input")
                                    .startParam(new AddYsimManualInputStartParams(EntranceType.TYPE_MY_YSIM))
                                    .build()
                    );
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Add YSIM Button Clicked without YSIM");
                }
            };

            mAddCardImage.setOnClickListener(toAddCardListener);
            mAddCardTitleTv.setOnClickListener(toAddCardListener);

        }
    }
}
