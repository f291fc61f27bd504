/*
 * Builds the lineup page as an Epoxy model list from LineupData. bindPageData clears everything
 * and adds, in order, an optional leave-notify block, a notification prompt, and then the ticket
 * steps, important info and terms blocks. Each of these blocks appears only when its list is
 * non-empty, with title, spacing and section models around it. showOrHideNotifyModel can also be
 * called alone later to add or remove the prompt as the notification setting changes. It works
 * from the two model references kept in fields.
 */
package com.ralvonex.modules.snatch.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMarkdownViewModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivitySectionModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityTopBottomSpaceModel;
import com.ralvonex.modules.activity_detail.view.recycler_model.ModelTitleModel;
import com.ralvonex.net.netbeans.SnatchPageBean;
import com.ralvonex.modules.snatch.view.widget.LeaveNotifyModel;
import com.ralvonex.modules.snatch.view.widget.NotificationSetModel;
import com.ralvonex.modules.snatch.view.widget.StepModel;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.utils.AppUtil;

public class LineupAdapter extends EpoxyAdapter {
    /**
     * Non-null exactly while the notification prompt is in models; showOrHideNotifyModel relies on
     * this to avoid adding it twice.
     */
    private EpoxyModel mNotifyModel;
    private EpoxyModel mLeaveNotifyModel;
    private Context mContext;

    public LineupAdapter(Context context) {
        mContext = context;
        // With diffing enabled, notifyModelsChanged compares the old and new model lists instead
        // of refreshing every row.
        enableDiffing();
    }

    public void bindPageData(SnatchPageBean.LineupData data) {
        // Rebuilds the page from scratch. mLeaveNotifyModel and mNotifyModel are reset along with
        // the models.
        removeAllModels();
        mNotifyModel = null;
        mLeaveNotifyModel = null;

        if (data.queue_middle_text != null) {
            mLeaveNotifyModel = new LeaveNotifyModel(data.queue_middle_text.name, data.queue_middle_text.content);
            addModel(mLeaveNotifyModel);
        }

        showOrHideNotifyModel();

        //Section
        if (!models.isEmpty()) {
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
        }

        //How to get ticket
        if (data.how_to_get_ticket != null && !data.how_to_get_ticket.isEmpty()) {
            addModel(new ModelTitleModel(R.string.lineup_ticket_how_to_get_ticket));
            for (int i = 0; i < data.how_to_get_ticket.size(); i++) {
                // The spacing goes before the first step only; step numbers are 1-based, so two
                // entries become steps 1 and 2.
                if (i == 0) {
                    addModel(new ActivityTopBottomSpaceModel());
                    addModel(new ActivityTopBottomSpaceModel());
                    addModel(new ActivityTopBottomSpaceModel());
                }
                addModel(new StepModel(i + 1, data.how_to_get_ticket.get(i).name, data.how_to_get_ticket.get(i).content));
            }
            addModel(new ActivitySectionModel());
        }

        //important info
        if (data.flash_sale_need_attention != null && !data.flash_sale_need_attention.isEmpty()) {
            addModel(new ModelTitleModel(R.string.lineup_ticket_import_info));
            for (MarkdownBean info : data.flash_sale_need_attention) {
                addModel(new ActivityMarkdownViewModel(info, true, true, false, false));
            }
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
        }

        if (data.teams_conditions != null && !data.teams_conditions.isEmpty()) {
            addModel(new ModelTitleModel(R.string.lineup_terms_conditions_50));
            for (MarkdownBean terms : data.teams_conditions) {
                addModel(new ActivityMarkdownViewModel(terms, true, true, true, false));
            }
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivityTopBottomSpaceModel());
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
            addModel(new ActivitySectionModel());
        }
    }

    /**
     * Uses the current system notification setting: if enabled, any prompt is removed; if disabled
     * and no prompt exists, one is inserted.
     */
    public void showOrHideNotifyModel() {
        if (AppUtil.isNotificationEnable(mContext)) {
            if (mNotifyModel != null) {
                // Editing models directly needs notifyModelsChanged; clearing the field lets a
                // later call add the prompt again.
                models.remove(mNotifyModel);
                notifyModelsChanged();
                mNotifyModel = null;
            }
        } else {
            if (mNotifyModel == null) {
                mNotifyModel = new NotificationSetModel();

                //Place after the leave-notify model if there is one, otherwise at the top
                if (mLeaveNotifyModel == null) {
                    // With no leave-notify model, the prompt goes to index 0, ahead of everything
                    // else.
                    models.add(0, mNotifyModel);
                    notifyModelsChanged();
                } else {
                    // insertModelAfter updates the adapter itself, so no separate
                    // notifyModelsChanged follows.
                    insertModelAfter(mNotifyModel, mLeaveNotifyModel);
                }
            }
        }
    }
}
