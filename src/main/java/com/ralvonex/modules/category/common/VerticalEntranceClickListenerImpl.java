/*
 * Routes a tap on a vertical entrance either to a bottom sheet that lists its children or to a
 * deep link. Railway and transportation entries that carry children open their own bottom-sheet
 * fragments on the hosting activity's fragment manager. Every other entry, including one of those
 * two types without children, goes to the deep-link manager.
 */
package com.ralvonex.modules.category.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.adapter.explore.PreBottomSheetDialogFragment;
import com.ralvonex.adapter.explore.RailBottomSheetDialogFragment;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.utils.deeplink.DeepLinkManager;

import java.util.List;

public class VerticalEntranceClickListenerImpl implements IVerticalEntranceClickListener {

    public Context context;

    public VerticalEntranceClickListenerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(VerticalEntranceBean verticalEntranceBean) {
        if (TextUtils.equals(verticalEntranceBean.type, "railways") && null != verticalEntranceBean.children) {
            List<VerticalEntranceBean> children = verticalEntranceBean.children;
            // The context must be a BaseActivity here, because any other context throws
            // ClassCastException on this cast.
            FragmentActivity activity = ((BaseActivity) context);
            // The entry type also serves as the fragment tag, so a railway sheet and a
            // transportation sheet get different tags.
            RailBottomSheetDialogFragment.newInstance(children, verticalEntranceBean.content).show(activity.getSupportFragmentManager(), verticalEntranceBean.type);
        } else if (TextUtils.equals(verticalEntranceBean.type, "transportation") && null != verticalEntranceBean.children) {
            List<VerticalEntranceBean> children = verticalEntranceBean.children;
            FragmentActivity activity = ((BaseActivity) context);
            PreBottomSheetDialogFragment.newInstance(verticalEntranceBean.type, children, verticalEntranceBean.content).show(activity.getSupportFragmentManager(), verticalEntranceBean.type);
        } else {
            DeepLinkManager.newInstance(context).linkTo(verticalEntranceBean.deep_link, verticalEntranceBean.isIterable);
        }
    }
}
