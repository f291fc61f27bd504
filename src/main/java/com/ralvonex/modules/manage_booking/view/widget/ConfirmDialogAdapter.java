/*
 * Fills an Epoxy adapter for a booking confirmation dialog from a ConfirmDataBean. It appends a
 * header, then up to three sections, each led by a title model only when its list is non-empty.
 */
package com.ralvonex.modules.manage_booking.view.widget;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.R;
import com.ralvonex.modules.manage_booking.model.bean.ConfirmDataBean;

import java.util.List;

public class ConfirmDialogAdapter extends EpoxyAdapter {

    /**
     * Models are only appended, in the order header, participation, traveler, extra info; nothing
     * here removes models added before.
     */
    public void bindData(Context context, ConfirmDataBean data) {

        //add header
        addModel(new ConfirmDialogHeaderModel());

        //participation date
        List<ConfirmDataBean.ChildrenItem> participate = data.participate;
        if (participate != null && participate.size() > 0) {
            addModel(new ConfirmDialogTitleModel(context.getString(R.string.participation_date_title_5_18)));
            for (int i = 0; i < participate.size(); i++) {
                addModel(new ConfirmDialogItemModel(participate.get(i)));
            }
        }

        //traveler info
        List<ConfirmDataBean.ChildrenItem> traveler_info = data.travel_info;
        if (traveler_info != null && traveler_info.size() > 0) {
            addModel(new ConfirmDialogTitleModel(context.getString(R.string.traveler_info_title_5_18)));
            for (int i = 0; i < traveler_info.size(); i++) {
                addModel(new ConfirmDialogItemModel(traveler_info.get(i)));
            }
        }

        //Extra info
        List<ConfirmDataBean.ExtraInfo> extra_info = data.extra_info;
        // The extra-info title is added once the list is non-empty, even if every entry has an
        // empty name and null content and adds no rows under it.
        if (extra_info != null && extra_info.size() > 0) {
            addModel(new ConfirmDialogTitleModel(context.getString(R.string.extra_info_title_5_18)));
            for (int i = 0; i < extra_info.size(); i++) {
                // A name row is added per entry only when travel_name is non-empty, so entries
                // without a name list their rows directly under the previous content.
                if (!TextUtils.isEmpty(extra_info.get(i).travel_name)) {
                    addModel(new ConfirmDialogTravellerNameModel(extra_info.get(i).travel_name));
                }
                List<ConfirmDataBean.ChildrenItem> content = extra_info.get(i).content;
                // A null content list adds no rows.
                for (int j = 0; content != null && j < content.size(); j++) {
                    addModel(new ConfirmDialogItemModel(content.get(j)));
                }
            }
        }
    }
}
