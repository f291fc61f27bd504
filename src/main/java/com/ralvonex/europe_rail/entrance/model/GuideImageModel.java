/*
 * Epoxy model that shows the guide section's title and makes its rounded image open the guide's
 * article URL in WebViewActivity. It then pushes a tracking event for that click.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class GuideImageModel extends EpoxyModelWithHolder<GuideImageModel.ViewHolder> {

    private Context mContext;
    private EuropeRailHomeBean.ResultBean.GuideBean mGuideBean;

    public GuideImageModel(Context context, EuropeRailHomeBean.ResultBean.GuideBean guideBean) {
        this.mContext = context;
        this.mGuideBean = guideBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // No image is loaded here; only the title text and the click target come from the bean.
        holder.mTitleTv.setText(mGuideBean.title);
        holder.mGuideRoundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL travels in the "intent_data_weblink" extra. The tracking event is pushed
                // after startActivity returns, on the same click.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("intent_data_weblink", mGuideBean.article_url);
                mContext.startActivity(intent);
                GTMUtils.pushEvent("Europe Rail Vertical Page", "View Pass Guide Button Clicked");
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_guide;
    }

    /**
     * Looks up the views once per inflated layout so each bind only sets text and the listener.
     */
    class ViewHolder extends EpoxyHolder {

        private RoundedImageView mGuideRoundIv;
        private ImageView mIconIv;
        private TextView mTitleTv;

        @Override
        protected void bindView(View itemView) {
            mGuideRoundIv = itemView.findViewById(R.id.guideRoundIv);
            mIconIv = itemView.findViewById(R.id.iconIv);
            mTitleTv = itemView.findViewById(R.id.titleTv);
        }
    }
}
