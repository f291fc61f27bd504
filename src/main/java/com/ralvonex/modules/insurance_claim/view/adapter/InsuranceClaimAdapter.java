/*
 * Builds the vertical list for an insurance-claim screen from one claim response and the order's
 * ticket, appending Epoxy models in display order: the activity header, one selectable row per
 * claim unit, the traveler form, a reason input and a submit button, then terms and FAQ blocks.
 * The same presenter is handed to the unit rows, the user-info form, the reason input and the
 * submit button, so it must satisfy each of their listener types and receives all user input from
 * them. Models are only appended, never cleared, so each call adds a full set to whatever the
 * adapter already holds.
 */
package com.ralvonex.modules.insurance_claim.view.adapter;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.recycle_model.ActivityMarkdownViewModel;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.adapter.applyRefund.RefundItemTitleModel;
import com.ralvonex.adapter.applyRefund.RefundLineModel;
import com.ralvonex.bean.InsuranceClaimBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.europe_rail.entrance.model.DirectHelpCenterModel;
import com.ralvonex.europe_rail.entrance.model.FaqModel;
import com.ralvonex.modules.insurance_claim.presenter.InsuranceClaimPresenter;
import com.ralvonex.modules.insurance_claim.view.widget.ClaimActivityModel;
import com.ralvonex.modules.insurance_claim.view.widget.ClaimUserInfoModel;
import com.ralvonex.modules.insurance_claim.view.widget.PersonSelectModel;
import com.ralvonex.modules.insurance_claim.view.widget.ReasonInputModel;
import com.ralvonex.modules.insurance_claim.view.widget.SubmitButtonModel;

import java.util.List;

/**
 * desc: 保险索赔
 */
public class InsuranceClaimAdapter extends EpoxyAdapter {

    public void bindData(Context context, InsuranceClaimPresenter presenter, InsuranceClaimBean bean, OrderDetailBean.Ticket ticket) {
        addModel(new ClaimActivityModel(context, ticket));
        addModel(new RefundItemTitleModel(context.getString(R.string.insurance_select_units_5_18)));
        // When claim_unit is null, only the activity header and the unit title are added; the
        // form, submit button, terms and FAQ all sit inside this branch.
        List<InsuranceClaimBean.ClaimUnit> unitList = bean.result.claim_unit;
        if (unitList != null) {
            for (int i = 0; i < unitList.size(); i++) {
                // Every unit starts unchecked on each build, because PersonSelectModel shows its
                // checkbox from this flag and writes user choices back into it.
                unitList.get(i).checked = false;
                addModel(new PersonSelectModel(context, unitList.get(i), presenter, ticket.voucher_get_method));
                // A divider goes between units but not after the last, so three units give three
                // rows and two dividers.
                if (i < unitList.size() - 1) {
                    addModel(new RefundLineModel());
                }
            }
            addModel(new RefundItemTitleModel(context.getString(R.string.insurance_traveler_info_5_18)));
            addModel(new ClaimUserInfoModel(context, presenter, bean.result.user_info));
            addModel(new RefundItemTitleModel(context.getString(R.string.insurance_reason_cancel_5_18)));
            addModel(new ReasonInputModel(presenter));
            addModel(new SubmitButtonModel(presenter));
            List<MarkdownBean> termsList = bean.result.terms_condition;
            if (termsList != null) {
                for (int i = 0; i < termsList.size(); i++) {
                    // Each terms entry becomes its own markdown model, with a fresh link-click
                    // listener per entry.
                    ActivityMarkdownViewModel model = new ActivityMarkdownViewModel(termsList.get(i), false, false, false, false, new CommonLinkClickableSpanClickedListener());
                    model.setBackgroundColor(R.color.gray_down_background);
                    addModel(model);
                }
            }
            List<EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean> faqList = bean.result.faq_dravoro_flex;
            // The FAQ title, the FAQ rows and the help-center entry appear only when there is at
            // least one FAQ item; a null or empty list shows none of them.
            if (faqList != null && faqList.size() > 0) {
                addModel(new RefundItemTitleModel(context.getString(R.string.europe_rail_entrance_title_faq)));
                for (int i = 0; i < faqList.size(); i++) {
                    addModel(new FaqModel(faqList.get(i)));
                }

                // Tapping the help-center entry opens the in-app help center through the router,
                // using the same context the adapter was built with.
                addModel(new DirectHelpCenterModel(context, (View v) -> Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://common/help_center").build())));
            }
        }
    }
}
