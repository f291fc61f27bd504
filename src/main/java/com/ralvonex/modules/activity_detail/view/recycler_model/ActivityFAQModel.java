/*
 * Renders the FAQ block of an activity page: an optional related-questions row that opens the
 * given URL in the in-app web view, and a help-centre entry. The row and its divider line are
 * shown only when a URL was supplied. Each handled click pushes an analytics event whose category
 * comes from the template id passed in.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.HelpCentreActivity;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.modules.activity_detail.common.interfaces.INavigationModel;
import com.dravoro.eventtrack.ga.GTMUtils;

public class ActivityFAQModel extends EpoxyModelWithHolder<ActivityFAQModel.ViewHolder> implements INavigationModel {

    private String url;
    private int mTemplateId;

    public ActivityFAQModel(String url , int templateId){
        this.url = url;
        mTemplateId = templateId;
    }

    @Override
    protected ActivityFAQModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ActivityFAQModel.ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // An empty or null URL hides both the row and its line, so the web-view click path cannot
        // be reached without a link.
        if(TextUtils.isEmpty(url)){
            holder.related.setVisibility(View.GONE);
            holder.relatedLine.setVisibility(View.GONE);
        }else{
            holder.related.setVisibility(View.VISIBLE);
            holder.relatedLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_faq;
    }

    @Override
    public int getNavigationTitleTextResId() {
        // The navigation title is a fixed string resource that does not depend on the URL or the
        // template.
        return R.string.speact_title_FAQ;
    }

    class ViewHolder extends EpoxyHolder implements View.OnClickListener{
        View related , relatedLine;

        @Override
        protected void bindView(View itemView) {
            related = itemView.findViewById(R.id.related);
            relatedLine = itemView.findViewById(R.id.related_line);
            related.setOnClickListener(this);
            relatedLine.setOnClickListener(this);
            itemView.findViewById(R.id.help_center).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are told apart by view id: the row is matched by its looked-up id and the
            // help centre by its resource id. The holder is an inner class, so url and mTemplateId
            // are read from the owning model at click time.
            Context context = v.getContext();
            if(v.getId() == related.getId()) {
                Intent mIntent = new Intent(context, WebViewActivity.class);
                mIntent.putExtra("intent_data_weblink", url);
                mIntent.putExtra("intent_data_reset_url", false);
                context.startActivity(mIntent);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "Activity FAQ Q&A Clicked");
            }else if(v.getId() == R.id.help_center){
                HelpCentreActivity.actionStart(context);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "Activity FAQ Help Center Clicked");
            }
        }
    }
}
