/*
 * Builds the list of Epoxy models for the "my YSim" screen from a MyYsimHomeBean. bindData clears
 * every model and keeps only cards whose bind_status is successful. It splits each kept card's
 * packages into active and inactive lists, then lays out either the unbound path (header, optional
 * promotion card, how-it-works steps) or a bound header followed by the first card's package rows.
 * The bound header is kept in a field so that removeAllFlowModel can drop every row after it,
 * leaving the header for bindFlowModel to add new rows below. bindData also changes the bean: it
 * replaces iccid_cards with the filtered list and writes topup_activity_id and both package lists
 * onto each kept card.
 */
package com.ralvonex.adapter.myKsimcard;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.EmptyFlowModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.YSimTipsModel;
import com.ralvonex.R;
import com.ralvonex.activity.MyYSimCardActivity;
import com.ralvonex.adapter.CityActivity.GroupTitleModel;
import com.ralvonex.adapter.SearchActivity.WhiteSectionModel;
import com.ralvonex.bean.MyYsimHomeBean;
import com.ralvonex.bean.ProcessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 我的YSimCard adapter
 */
public class MyYSimCardAdapter extends EpoxyAdapter {

    /**
     * Header added by the bound path; it is null until bindSimcard first runs, and it is the
     * anchor that removeAllFlowModel cuts after.
     */
    public MyYSimBindedHeaderModel mMyYSimBindedHeaderModel;

    /**
     * Callback supplied by the caller; this adapter only invokes onDefaultCardFail, from
     * bindFlowModel, while the listener is also handed to the bound header model.
     */
    public interface PageChangeListener {
        void onChange(int position, MyYsimHomeBean.IccidCardBean currentCard);

        void onDefaultCardFail(MyYsimHomeBean.IccidCardBean defaultCard);
    }

    /**
     * function: 绑定数据源
     */
    public void bindData(Context context, MyYsimHomeBean bean, PageChangeListener pageChangeListener) {
        // Clearing first makes every call a full rebuild, so a bean with a null result leaves the
        // list empty instead of showing rows from an earlier call.
        removeAllModels();
        if (bean.result == null) {
            return;
        }
        List<MyYsimHomeBean.IccidCardBean> iccidCardBeans = bean.result.iccid_cards;
        // Filled by sortActivityAndInactivityData with the cards that bound successfully.
        List<MyYsimHomeBean.IccidCardBean> filterIccidCardBeans = new ArrayList<>();
        // A null or empty card list, or one holding only cards that failed to bind, takes the
        // unbound path.
        if (iccidCardBeans == null || iccidCardBeans.isEmpty()) {
            // 绑定热卖模块和How do work模块
            bindEmptyFlowPackageModel(context, bean);
        } else {
            // Example: cards with bind_status 0, 5, 0 leave two cards in filterIccidCardBeans, and
            // bean.result.iccid_cards becomes that two-card list.
            sortActivityAndInactivityData(bean, iccidCardBeans, filterIccidCardBeans);
            if (filterIccidCardBeans.isEmpty()) {
                bindEmptyFlowPackageModel(context, bean);
                return;
            }
            // 绑定Simcard信息
            bindSimcard(context, filterIccidCardBeans, pageChangeListener, bean.result.top_up_history_count);
        }
    }

    /**
     * function: 遍历所有的iccid卡片，按照激活和非激活的流量包显示
     */
    private void sortActivityAndInactivityData(MyYsimHomeBean bean, List<MyYsimHomeBean.IccidCardBean> iccidCardBeans, List<MyYsimHomeBean.IccidCardBean> filterIccidCardBeans) {

        // 只保留绑定成功的Simcard
        for (int index = 0; index < iccidCardBeans.size(); index++) {
            // Only cards whose status equals BIND_SUCCESSFUL_STATUS are kept, and each kept card
            // gets the result-level topup_activity_id copied onto it.
            if (iccidCardBeans.get(index).bind_status == YSimCardConstant.BIND_SUCCESSFUL_STATUS) {
                filterIccidCardBeans.add(iccidCardBeans.get(index));
                iccidCardBeans.get(index).topup_activity_id = bean.result.topup_activity_id;
            }
        }
        // The bean's list is replaced, so any later reader of bean.result.iccid_cards sees only
        // bound cards.
        bean.result.iccid_cards = filterIccidCardBeans;

        // Second pass over the kept cards only; a card with a null pack_list still gets two empty
        // lists, never null ones.
        for (int index = 0; index < filterIccidCardBeans.size(); index++) {
            List<MyYsimHomeBean.Package> packageBeans = filterIccidCardBeans.get(index).pack_list;
            List<MyYsimHomeBean.Package> activePackageList = new ArrayList<>();
            List<MyYsimHomeBean.Package> inactivePackageList = new ArrayList<>();
            if (packageBeans != null) {

                for (int packageIndex = 0; packageIndex < packageBeans.size(); packageIndex++) {
                    // Packages whose state is neither inactive nor active go into neither list;
                    // for example, states 1, 0, 1, 2 give two active packages, one inactive
                    // package and one dropped package.
                    if (packageBeans.get(packageIndex).package_state == YSimCardConstant.PACKAGE_STATE_INACTIVE) {
                        inactivePackageList.add(packageBeans.get(packageIndex));
                    } else if (packageBeans.get(packageIndex).package_state == YSimCardConstant.PACKAGE_STATE_ACTIVE) {
                        activePackageList.add(packageBeans.get(packageIndex));
                    }
                }
            }

            // 格式转换，便于显示 （将流量包加载状态变成流量包是否激活）
            filterIccidCardBeans.get(index).active_pack_list = activePackageList;
            filterIccidCardBeans.get(index).inactive_pack_list = inactivePackageList;

        }
    }

    /**
     * With no cards, neither the header nor any rows are added and mMyYSimBindedHeaderModel keeps
     * its previous value.
     */
    public void bindSimcard(Context context, List<MyYsimHomeBean.IccidCardBean> simcardList, PageChangeListener pageChangeListener, int topUpHistoryCount) {
        if (simcardList == null || simcardList.isEmpty()) {
            return;
        }

        // 绑定HeaderModel
        mMyYSimBindedHeaderModel = new MyYSimBindedHeaderModel(context, pageChangeListener, simcardList, topUpHistoryCount);
        // The header must be added before the flow rows, because removeAllFlowModel removes
        // everything after it.
        addModel(mMyYSimBindedHeaderModel);

        // 绑定流量和图文说明
        bindFlowModel(context, simcardList.get(0), pageChangeListener);
    }

    public void bindFlowModel(Context context, MyYsimHomeBean.IccidCardBean defaultCard, PageChangeListener pageChangeListener) {
        // Package rows and tips are added only when the activity's isPackageSuccessful accepts the
        // card's package_load_status; otherwise nothing is added and the listener is told which
        // card failed.
        if (MyYSimCardActivity.isPackageSuccessful(defaultCard.package_load_status)) {
            boolean hasData = false;
            // 绑定已激活的流量包
            hasData = setActiveFlow(defaultCard, context);

            // 绑定未激活的流量包
            hasData |= setInactiveFlow(defaultCard, context);

            // Each helper returns true only when it added rows, so the empty placeholder appears
            // only when both the active and inactive lists are null or empty.
            if (!hasData) {
                // 没有激活和非激活的流量包
                EmptyFlowModel emptyFlowModel = new EmptyFlowModel();
                addModel(emptyFlowModel);
            }

            // 绑定 tip 模块
            YSimTipsModel ySimTipsModel = new YSimTipsModel();
            // The tips row follows every successful load, whether or not any packages were found.
            addModel(ySimTipsModel);
        } else {
            if (pageChangeListener != null) {
                pageChangeListener.onDefaultCardFail(defaultCard);
            }
        }
    }

    /**
     * function: 当YSim卡为空时，绑定热卖ysim套餐
     */
    public void bindEmptyFlowPackageModel(Context context, MyYsimHomeBean bean) {
        // 绑定热卖模块
        if (bean.result == null) {
            return;
        }
        // The header is added whenever result is non-null, even with a null how_do_work, because
        // UnbindHeaderModel checks that itself in bind.
        UnbindHeaderModel unbindHeaderModel = new UnbindHeaderModel(context, bean.result.how_do_work);
        addModel(unbindHeaderModel);

        // The promotion card and its two white spacer rows appear only when the server sent an
        // activity_card.
        if (bean.result.activity_card != null) {
            GetSimcardModel getSimcardModel = new GetSimcardModel(context, bean.result.activity_card, bean.result.topup_activity_id);
            addModel(getSimcardModel);
            addModel(new WhiteSectionModel());
            addModel(new WhiteSectionModel());
        }

        // 绑定How do YSim work模块
        MyYsimHomeBean.HowDoWork howDoWork = bean.result.how_do_work;
        // The how-it-works block needs ysim_usage; without it only the header and the optional
        // promotion card are shown.
        if (howDoWork != null && howDoWork.ysim_usage != null) {
            // 两个间隔
            addModel(new YSimcardSectionModel());
            addModel(new YSimcardSectionModel());
            ProcessTitleModel processTitleModel = new ProcessTitleModel(howDoWork.ysim_usage.question);
            addModel(processTitleModel);

            List<ProcessBean> processBeanList = howDoWork.ysim_usage.questions;
            if (processBeanList != null) {
                for (int index = 0; index < processBeanList.size(); index++) {
                    ProcessBean processBean = processBeanList.get(index);
                    // Numbering is 1-based, and only the final step is flagged isLast; for
                    // example, three steps get 1, 2 and 3, with isLast true on the third. The step
                    // beans themselves are changed.
                    processBean.index = index + 1;
                    processBean.isLast = index == processBeanList.size() - 1;
                    addModel(new ProcessStyleModel(context, processBean));
                }
            }
        }
    }

    /**
     * function: 移除header之后所有的flow数据
     */
    public void removeAllFlowModel() {
        // getModelPosition gives -1 when the header is not among the adapter's models, as after an
        // unbound rebuild or before any bound one, and then nothing is removed.
        int position = getModelPosition(mMyYSimBindedHeaderModel);
        if (position != -1) {
            removeAllAfterModel(mMyYSimBindedHeaderModel);
        }
    }

    /**
     * function: 绑定非激活的流量包
     */
    private boolean setInactiveFlow(MyYsimHomeBean.IccidCardBean defaultCard, Context context) {
        List<MyYsimHomeBean.Package> inactivePackages = defaultCard.inactive_pack_list;
        // The inactive section adds a title, an activation hint row, then the packages, with two
        // spacer rows between consecutive packages but none after the last; three packages
        // therefore add four spacers.
        if (inactivePackages != null && !inactivePackages.isEmpty()) {
            GroupTitleModel titleModel = new GroupTitleModel(context.getString(R.string.ysim_inactive_package_title));
            addModel(titleModel);
            HowActivityYsimModel howActivityYsimModel = new HowActivityYsimModel(context);
            addModel(howActivityYsimModel);
            for (int index = 0; index < inactivePackages.size(); index++) {
                InactiveFlowPackageModel inactiveFlowPackageModel = new InactiveFlowPackageModel(context, inactivePackages.get(index));
                addModel(inactiveFlowPackageModel);
                if (index < inactivePackages.size() - 1) {
                    addModel(new YSimcardSectionModel());
                    addModel(new YSimcardSectionModel());
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * function: 绑定激活的流量包
     */
    private boolean setActiveFlow(MyYsimHomeBean.IccidCardBean defaultCard, Context context) {
        List<MyYsimHomeBean.Package> activePackages = defaultCard.active_pack_list;
        if (activePackages != null && !activePackages.isEmpty()) {
            // 使用中的流量包标题
            GroupTitleModel titleModel = new GroupTitleModel(R.string.ysim_using_data_package_list_title);
            addModel(titleModel);

            // The spacing rule matches setInactiveFlow: two spacer rows between packages and none
            // after the final one.
            for (int index = 0; index < activePackages.size(); index++) {
                FlowPackageModel flowPackageModel = new FlowPackageModel(context, activePackages.get(index));
                addModel(flowPackageModel);
                if (index < activePackages.size() - 1) {
                    addModel(new YSimcardSectionModel());
                    addModel(new YSimcardSectionModel());
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
