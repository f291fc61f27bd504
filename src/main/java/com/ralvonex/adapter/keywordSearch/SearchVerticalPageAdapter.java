/*
 * Turns a list of vertical entrance beans into one Epoxy row model per bean, and every row shares
 * the same context and click listener.
 */
package com.ralvonex.adapter.keywordSearch;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.adapter.explore.VerticalPageEntranceModel_;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.VerticalEntranceClickListenerImpl;

import java.util.List;

/**
 * Description:分类列表
 * <p>
 */
public class SearchVerticalPageAdapter extends EpoxyAdapter {

    public void bindData(Context context,List<VerticalEntranceBean> verticalEntranceBeanList, VerticalEntranceClickListenerImpl onClickListener){
        // Models are appended in list order after any already held, so calling bindData twice adds
        // the rows again; an empty list adds nothing.
        for (int k = 0; k < verticalEntranceBeanList.size(); k++) {
            VerticalPageEntranceModel_ model_ = new VerticalPageEntranceModel_();
            model_.mEntranceBean(verticalEntranceBeanList.get(k))
                    .mContext(context)
                    .mOnClickListener(onClickListener);
            addModel(model_);
        }
    }
}
