/*
 * Epoxy model for the FAQ row. It shows a related-content link only when a URL is present and
 * always shows a help-centre link. Both links start an activity and push a tracking event, and the
 * event category comes from the template id via GTMBiz.getActivityCategory.
 */
package com.ralvonex.adapter.specificActivity;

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
import com.dravoro.eventtrack.ga.GTMUtils;

public class ActivityFAQModel extends EpoxyModelWithHolder<ActivityFAQModel.ViewHolder> {
    private String url;
    private int mTemplateId;

    public ActivityFAQModel(String url, int templateId) {
        this.url = url;
        this.mTemplateId = templateId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // TextUtils.isEmpty is true for both null and "". In that case the related link and its
        // divider are both set to GONE.
        if (TextUtils.isEmpty(url)) {
            holder.related.setVisibility(View.GONE);
            holder.relatedLine.setVisibility(View.GONE);
        } else {
            holder.related.setVisibility(View.VISIBLE);
            holder.relatedLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_faq;
    }

    /**
     * The holder is an inner class, so the click handler reads url and mTemplateId from the
     * enclosing model.
     */
    class ViewHolder extends EpoxyHolder implements View.OnClickListener {
        View related, relatedLine;

        @Override
        protected void bindView(View itemView) {
            related = itemView.findViewById(R.id.related);
            relatedLine = itemView.findViewById(R.id.related_line);
            // The divider gets this listener too, but onClick acts only on the related and
            // help-centre ids.
            related.setOnClickListener(this);
            relatedLine.setOnClickListener(this);
            itemView.findViewById(R.id.help_center).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            if (v.getId() == (related.getId())) {
                // Opens the URL in WebViewActivity and passes false for the reset-url extra.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("intent_data_weblink", url);
                intent.putExtra("intent_data_reset_url", false);
                context.startActivity(intent);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "Activity FAQ Q&A Clicked");
            } else if (v.getId() == R.id.help_center) {
                HelpCentreActivity.actionStart(context);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "Activity FAQ Help Center Clicked");
            }
        }
    }
}
