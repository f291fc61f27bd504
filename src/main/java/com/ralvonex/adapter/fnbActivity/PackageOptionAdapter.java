/*
 * Fills an Epoxy list with one header row followed by one OptionItemModel per package result,
 * replacing any earlier content on each call. Each item's callback first runs the DismissListener,
 * then logs the tapped row's one-based position to GTM.
 */
package com.ralvonex.adapter.fnbActivity;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.bean.FnbPackageBean;

import java.util.List;

public class PackageOptionAdapter extends EpoxyAdapter {

    public void bindData(List<FnbPackageBean.Result> results, final int packageIndex, final DismissListener dismissListener) {
        models.clear();
        models.add(new OptionTitleModel());
        for(int i = 0;i < results.size();i++){
            // Copied into a final local so each anonymous listener keeps its own index; the third
            // result logs "3".
            final int position = i;
            models.add(new OptionItemModel(results.get(i), packageIndex, new OptionItemModel.Listener() {
                @Override
                public void onClick() {
                    dismissListener.onClick();
                    GTMUtils.pushEvent(ScreenConstant.F_N_B_VERTICAL_SCREEN, "Activity Card See More Options Package Selected", "" + (position + 1));
                }
            }));
        }

        notifyDataSetChanged();
    }

    public interface DismissListener{
        public void onClick();
    }
}
