/*
 * Header row for the state with no bound card. It shows the benefit title and one bullet line per
 * benefit item, and both the add-card image and its title open the manual card entry screen and
 * push an analytics event. Bullet rows are inflated into a LinearLayout at bind time, guarded by
 * the isBind flag that unbind resets, so binding the same model again does not stack duplicate
 * bullets.
 */
package com.ralvonex.adapter.myKsimcard;

import android.view.ViewParent;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.ManualInputActivity;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

import java.text.MessageFormat;

/**
 * function: 未绑定ysimcard header
 */
public class UnbindHeaderModel extends EpoxyModelWithHolder<UnbindHeaderModel.ViewHolder> {

    private final Context mContext;
    private final MyYsimHomeBean.HowDoWork mHowDoWork;

    /**
     * True while the benefit rows are inflated into the bound holder; cleared when it is unbound.
     */
    private boolean isBind;

    public UnbindHeaderModel(Context context, MyYsimHomeBean.HowDoWork how_do_work) {
        mContext = context;
        mHowDoWork = how_do_work;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Without a benefit section, bind returns before touching the title or bullet views,
        // leaving them as they are.
        if (mHowDoWork == null || mHowDoWork.ysim_benefit == null) {
            return;
        }

        holder.mDescTitleTv.setText(mHowDoWork.ysim_benefit.title);

        // 只添加一次，避免多次绑定时数据叠加
        if (!isBind){
            // Clearing before inflating drops rows that a recycled view may still hold from an
            // earlier binding, so the layout ends with exactly one row per item.
            holder.mDescContentLayout.removeAllViews();
            for (int i = 0; i < mHowDoWork.ysim_benefit.items.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_ysim_unbind_header_textview, null);
                // MessageFormat puts a bullet in front of each item's title; a title of "Free
                // roaming" shows as "· Free roaming".
                textView.setText(MessageFormat.format("· {0}", mHowDoWork.ysim_benefit.items.get(i).title));
                holder.mDescContentLayout.addView(textView);
            }
            isBind = true;
        }

    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // Resetting the flag makes the next bind rebuild the bullet rows in whatever holder it
        // receives.
        isBind = false;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_unbind_header;
    }

    class ViewHolder extends EpoxyHolder {

        TextView mDescTitleTv;
        LinearLayout mDescContentLayout;
        TextView mAddCardTitleTv;
        ImageView mAddCardImage;

        @Override
        protected void bindView(View itemView) {
            mDescTitleTv = (TextView) itemView.findViewById(R.id.desc_title_tv);
            mDescContentLayout = (LinearLayout) itemView.findViewById(R.id.desc_content_layout);
            mAddCardTitleTv = (TextView) itemView.findViewById(R.id.add_card_title_tv);
            mAddCardImage = (ImageView) itemView.findViewById(R.id.add_card_image);

            // One listener is shared by the image and the title, so a tap on either starts the
            // manual entry flow from this screen and logs the click under the MY_YSIM screen
            // constant.
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ManualInputActivity.startActionFromMyYSim(mContext);
                    GTMUtils.pushEvent(ScreenConstant.MY_YSIM_SCREEN, "Add YSIM Button Clicked without YSIM");
                }
            };
            mAddCardImage.setOnClickListener(onClickListener);
            mAddCardTitleTv.setOnClickListener(onClickListener);
        }
    }
}
