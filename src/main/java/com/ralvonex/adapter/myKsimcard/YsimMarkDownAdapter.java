/*
 * Epoxy adapter listing package descriptions. For each PackageInfoDesc it adds a title row with
 * the entry's name, followed by one markdown row per item in its tips_render_obj. bindData only
 * appends models and does not clear existing ones first.
 */
package com.ralvonex.adapter.myKsimcard;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.adapter.specificActivity.ActivityMarkdownViewModel;
import com.ralvonex.net.netbeans.MarkdownBean;

import java.util.List;

public class YsimMarkDownAdapter extends EpoxyAdapter {

    public void bindData(Context context, List<MyYsimHomeBean.PackageInfoDesc> descList){
        // A null list adds nothing.
        if (descList == null){
            return;
        }

        for (int index = 0; index < descList.size(); index++){
            YsimMarkdownTitleModel titleModel = new YsimMarkdownTitleModel(context,descList.get(index).name);
            addModel(titleModel);

            // intervalView is always true here, so the first markdown row of each description
            // shows the top separator line.
            addMarkDownModel(descList.get(index).tips_render_obj, true);
        }

    }

    private void addMarkDownModel(List<MarkdownBean> mRenderModelList, boolean intervalView) {
        // A null or empty render list leaves the description with just its title row.
        if (mRenderModelList == null || mRenderModelList.size() < 1) {
            return;
        }

        int position = 0;
        for (MarkdownBean markdownBean : mRenderModelList) {
            // 是否显示上分割线
            boolean showSpacingLineTop = false;
            // Only the first row gets the top line; three markdown items give true, false, false.
            if (position == 0 && intervalView) {
                showSpacingLineTop = true;
            }
            ActivityMarkdownViewModel viewModel = new ActivityMarkdownViewModel(markdownBean,
                    showSpacingLineTop, false, false);
            addModel(viewModel);
            position++;
        }

    }
}
