/*
 * Builds an Epoxy list of package descriptions. For each PackageInfoDesc, bindData appends a title
 * model holding its name, followed by one markdown model for each tips_render_obj entry. Models
 * are added after whatever the adapter already holds, so calling bindData again appends a second
 * copy.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.recycle_model.ActivityMarkdownViewModel;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;

import java.util.List;

public class YsimMarkDownAdapter extends EpoxyAdapter {
    /**
     * Null or empty data adds nothing. Only the first bean gets showTitle, and only when isTitle
     * is true.
     */
    private void addMarkDownModel(List<MarkdownBean> data, boolean isTitle) {
        if (data == null || data.size() < 1) {
            return;
        }
        int index = 0;
        for (MarkdownBean bean : data) {
            boolean showTitle = index == 0 && isTitle;
            addModel(new ActivityMarkdownViewModel(bean, showTitle, false, false, new CommonLinkClickableSpanClickedListener()));
            index++;
        }
    }

    public void bindData(Context context, List<MyYsimHomeBean.PackageInfoDesc> deecList) {
        if (deecList == null) {
            return;
        }
        // Example: two descs with three and zero tips give title, markdown(showTitle), markdown,
        // markdown, title.
        for (int k = 0; k < deecList.size(); k++) {
            addModel(new YsimMarkdownTitleModel(context, deecList.get(k).name));
            addMarkDownModel(deecList.get(k).tips_render_obj, true);
        }
    }
}
