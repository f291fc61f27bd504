/*
 * Builds the Epoxy model list for the YSim card page from a MyYsimHomeBean. bindData clears the
 * adapter and keeps only cards whose bind_status is 0. It splits each kept card's packages into
 * active and inactive lists. It then shows either the no-card layout (header, optional get-card
 * promo, numbered usage steps) or the card header followed by the first card's package sections.
 * The header model is an anchor: removeAllFlowModel drops everything below it so that
 * bindFlowModel can append another card's packages.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.account_external.bean.MyYsimHomeBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.ysim.view.MyYSimCardActivity;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.EmptyFlowModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.FlowPackageModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.GetSimcardModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.HowActivityYsimModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.InactiveFlowPackageModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.MyYSimBindedHeaderModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.UnbindHeaderModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.YSimTipsModel;
import com.dravoro.account_implementation.account.personal_center.ysim.view.widget.recycler_model.YSimcardSectionModel;
import com.dravoro.base.business.common.bean.ProcessBean;
import com.dravoro.base.business.recycle_model.GroupTitleModel;
import com.dravoro.base.business.recycle_model.ProcessStyleModel;
import com.dravoro.base.business.recycle_model.ProcessTitleModel;
import com.dravoro.base.business.recycle_model.WhiteSectionModel;

import java.util.ArrayList;
import java.util.List;

public class MyYSimCardAdapter extends EpoxyAdapter {
    /**
     * Header that holds every kept card. removeAllFlowModel cuts the list after it, and it stays
     * null until bindSimcard runs.
     */
    public MyYSimBindedHeaderModel mMyYSimBindedHeaderModel;

    /**
     * Callbacks handed to the header model and to bindFlowModel. onDefaultCardFail fires from
     * bindFlowModel when a card's package load status is not successful.
     */
    public interface PageChangeListener {
        void onChange(int index, MyYsimHomeBean.IccidCardBean iccidCardBean);

        void onDefaultCardFail(MyYsimHomeBean.IccidCardBean iccidCardBean);
    }

    /**
     * Rebuilds from scratch. A null result leaves the adapter empty. A missing or empty card list,
     * or one where no card has bind_status 0, falls back to the no-card layout. For example, three
     * cards with bind_status 0, 1, 0 put two cards in the header, and the first of those two
     * drives the package sections.
     */
    public void bindData(Context context, MyYsimHomeBean myYsimHomeBean, PageChangeListener pageChangeListener) {
        removeAllModels();
        if (myYsimHomeBean.result == null) {
            return;
        }
        List<MyYsimHomeBean.IccidCardBean> iccidCardBeans = myYsimHomeBean.result.iccid_cards;
        List<MyYsimHomeBean.IccidCardBean> iccidCardBeansList = new ArrayList<>();
        if (iccidCardBeans == null || iccidCardBeans.isEmpty()) {
            bindEmptyFlowPackageModel(context, myYsimHomeBean);
            return;
        }
        // Mutates myYsimHomeBean: result.iccid_cards is replaced by the filtered list and each
        // kept card gains active and inactive lists, so later readers of the bean see only the
        // kept cards.
        sortActivityAndInactivityData(myYsimHomeBean, iccidCardBeans, iccidCardBeansList);
        if (iccidCardBeansList.isEmpty()) {
            bindEmptyFlowPackageModel(context, myYsimHomeBean);
            return;
        }
        bindSimcard(context, iccidCardBeansList, pageChangeListener, myYsimHomeBean.result.top_up_history_count);
    }

    /**
     * Appends without clearing, so a direct caller must clear first, as bindData does. Pairs of
     * spacer models separate the promo card and the usage steps.
     */
    public void bindEmptyFlowPackageModel(Context context, MyYsimHomeBean myYsimHomeBean) {
        if (myYsimHomeBean.result == null) {
            return;
        }

        addModel(new UnbindHeaderModel(context, myYsimHomeBean.result.how_do_work));

        if (myYsimHomeBean.result.activity_card != null) {
            addModel(new GetSimcardModel(context, myYsimHomeBean.result.activity_card, myYsimHomeBean.result.topup_activity_id));
            addModel(new WhiteSectionModel());
            addModel(new WhiteSectionModel());
        }
        MyYsimHomeBean.HowDoWork howDoWork = myYsimHomeBean.result.how_do_work;
        // Without usage data the layout ends after the header and the promo, if there is one.
        if (howDoWork == null || howDoWork.ysim_usage == null) {
            return;
        }

        addModel(new YSimcardSectionModel());
        addModel(new YSimcardSectionModel());

        addModel(new ProcessTitleModel(howDoWork.ysim_usage.question));

        List<ProcessBean> processBeans = howDoWork.ysim_usage.questions;
        if (processBeans != null) {
            for (int i = 0; i < processBeans.size(); i++) {
                ProcessBean processBean = processBeans.get(i);
                // Writes display numbering back into the beans: three steps get index 1, 2, 3, and
                // only the third has isLast true.
                processBean.index = i + 1;
                processBean.isLast = i == processBeans.size() - 1;
                addModel(new ProcessStyleModel(context, processBean));
            }
        }

    }

    /**
     * Keeps cards with bind_status 0 in their original order and copies the page-level
     * topup_activity_id onto each one. Packages with state 0 go to inactive_pack_list and those
     * with state 1 to active_pack_list; any other state is dropped. A card with a null pack_list
     * still gets two empty lists, so later code never sees null there.
     */
    private void sortActivityAndInactivityData(MyYsimHomeBean myYsimHomeBean, List<MyYsimHomeBean.IccidCardBean> iccidCardBeans, List<MyYsimHomeBean.IccidCardBean> iccidCardBeansList) {
        for (int j = 0; j < iccidCardBeans.size(); j++) {
            if (iccidCardBeans.get(j).bind_status == 0) {
                iccidCardBeansList.add(iccidCardBeans.get(j));
                iccidCardBeans.get(j).topup_activity_id = myYsimHomeBean.result.topup_activity_id;
            }
        }

        //已绑定卡列表
        myYsimHomeBean.result.iccid_cards = iccidCardBeansList;

        //已绑定卡列表，根据不同状态的流量包分类
        for (int i = 0; i < iccidCardBeansList.size(); i++) {
            List<MyYsimHomeBean.Package> pack_list = iccidCardBeansList.get(i).pack_list;
            List<MyYsimHomeBean.Package> active_pack_list = new ArrayList<>();
            List<MyYsimHomeBean.Package> inactive_pack_list = new ArrayList<>();
            if (pack_list != null) {
                for (int m = 0; m < pack_list.size(); m++) {
                    if (pack_list.get(m).package_state == 0) {//0: 未激活套餐
                        inactive_pack_list.add(pack_list.get(m));
                    } else if (pack_list.get(m).package_state == 1) {//1: 正在使用的流量包
                        active_pack_list.add(pack_list.get(m));
                    }
                }
            }
            iccidCardBeansList.get(i).active_pack_list = active_pack_list;
            iccidCardBeansList.get(i).inactive_pack_list = inactive_pack_list;
        }
    }

    /**
     * Appends one card's package sections at the end of the adapter, active before inactive. When
     * neither list has entries, an EmptyFlowModel takes their place, and the tips model follows in
     * both cases. If the load status is not successful, nothing is added and the listener, when
     * present, gets onDefaultCardFail.
     */
    public void bindFlowModel(Context context, MyYsimHomeBean.IccidCardBean iccidCardBean, PageChangeListener pageChangeListener) {
        if (MyYSimCardActivity.isPackageSuccessful(iccidCardBean.package_load_status)) {
            boolean activeModeShow = setActiveFlow(iccidCardBean, context);
            boolean inactiveModeShow = setInactiveFlow(iccidCardBean, context);

            if (!activeModeShow && !inactiveModeShow) {
                addModel(new EmptyFlowModel());
            }
            addModel(new YSimTipsModel());

        } else {
            if (pageChangeListener != null) {
                pageChangeListener.onDefaultCardFail(iccidCardBean);
            }
        }
    }

    /**
     * Adds a title and one model per active package, with a spacer pair between packages but not
     * after the last. Returns whether anything was added.
     */
    private boolean setActiveFlow(MyYsimHomeBean.IccidCardBean iccidCardBean, Context context) {
        ///1:正在使用的流量包
        List<MyYsimHomeBean.Package> activePackList = iccidCardBean.active_pack_list;
        if (activePackList != null && !activePackList.isEmpty()) {
            addModel(new GroupTitleModel(R.string.ysim_using_data_package_list_title));
            for (int i = 0; i < activePackList.size(); i++) {
                addModel(new FlowPackageModel(context, activePackList.get(i)));
                if (i < activePackList.size() - 1) {
                    addModel(new YSimcardSectionModel());
                    addModel(new YSimcardSectionModel());
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Follows the same pattern as setActiveFlow, with an activation-help model added under the
     * title.
     */
    private boolean setInactiveFlow(MyYsimHomeBean.IccidCardBean iccidCardBean, Context context) {
        ///0:未激活套餐
        List<MyYsimHomeBean.Package> inactivePackList = iccidCardBean.inactive_pack_list;
        if (inactivePackList != null && !inactivePackList.isEmpty()) {
            addModel(new GroupTitleModel(context.getString(R.string.ysim_inactive_package_title)));
            addModel(new HowActivityYsimModel(context));
            for (int i = 0; i < inactivePackList.size(); i++) {
                addModel(new InactiveFlowPackageModel(context, inactivePackList.get(i)));
                if (i < inactivePackList.size() - 1) {
                    addModel(new YSimcardSectionModel());
                    addModel(new YSimcardSectionModel());
                }
            }

            return true;
        }

        return false;
    }


    /**
     * Adds the header with every card, plus the package sections of the first card only. A null or
     * empty list adds nothing.
     */
    public void bindSimcard(Context context, List<MyYsimHomeBean.IccidCardBean> iccidCardBeans, PageChangeListener pageChangeListener, int topUpHistoryCount) {
        if (iccidCardBeans == null || iccidCardBeans.isEmpty()) {
            return;
        }

        mMyYSimBindedHeaderModel = new MyYSimBindedHeaderModel(context, pageChangeListener, iccidCardBeans, topUpHistoryCount);
        addModel(mMyYSimBindedHeaderModel);

        MyYsimHomeBean.IccidCardBean iccidCardBean = iccidCardBeans.get(0);
        bindFlowModel(context, iccidCardBean, pageChangeListener);
    }

    /**
     * Clears the shown package sections but keeps the header and anything before it. Does nothing
     * when the header is not in the adapter.
     */
    public void removeAllFlowModel() {
        if (getModelPosition(mMyYSimBindedHeaderModel) != -1) {
            removeAllAfterModel(mMyYSimBindedHeaderModel);
        }
    }
}
