/*
 * Builds a two-level refund reason list in an Epoxy adapter. Each top-level reason becomes a
 * ChooseRefundReasonModel, and its child reasons become SubChooseReasonReasonModel rows placed
 * directly after it. bindData adds all rows once and opens only the parent whose children contain
 * the selected reason code. Later, expand and collapse callbacks from a parent row insert or
 * remove its children in the slots after it. A selection from any row is passed on to the
 * ItemSelectListener given to bindData.
 */
package com.ralvonex.adapter;

import com.airbnb.epoxy.EpoxyAdapter;
import com.ralvonex.net.netbeans.refund.RefundTicketBean;

import java.util.List;

/**
 * <pre>
 *     @description：退款的原因 adapter
 * </pre>
 */
public class RefundReasonAdapter extends EpoxyAdapter {

    /**
     * Set by bindData; while it is null, selections are dropped in onSelect.
     */
    public ItemSelectListener mListener;
    /**
     * Stays -1 until bindData sets it; compared against each child's reason_code.
     */
    private int selectedReasonCode = -1;

    public RefundReasonAdapter() {
    }

    /**
     * Appends to the existing models without clearing them. Example: parents A (child codes 3, 4)
     * and B (child code 7) with selectedReason 7 give the rows A, B, B's child 7.
     */
    public void bindData(ItemSelectListener listener, List<RefundTicketBean.ReasonMessagesMultiLevelBean> list, int selectedReason) {
        mListener = listener;
        selectedReasonCode = selectedReason;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<RefundTicketBean.ReasonMessagesMultiLevelBean> listSecond = list.get(i).child_refund_reason;
                // A parent starts expanded only when one of its own children is the selected
                // reason.
                boolean containsSelectedReason = containsSelectedReason(listSecond);
                addModel(new ChooseRefundReasonModel(new SelectListenerImpl(), list.get(i), selectedReasonCode, containsSelectedReason));
                if (containsSelectedReason) {
                    for (int j = 0; j < listSecond.size(); j++) {
                        addModel(new SubChooseReasonReasonModel(new SelectListenerImpl(), listSecond.get(j), selectedReasonCode, list.get(i).title));

                    }
                }
            }
        }
    }


    /**
     * 是否包含选中的二级reason
     */
    private boolean containsSelectedReason(List<RefundTicketBean.ReasonMessagesMultiLevelBean> listSecond) {
        // A null or empty child list cannot hold the selection, so that parent stays collapsed.
        if (listSecond == null || listSecond.isEmpty()) {
            return false;
        }
        for (int i = 0; i < listSecond.size(); i++) {
            if (selectedReasonCode == listSecond.get(i).reason_code) {
                return true;
            }
        }
        return false;
    }


    private class SelectListenerImpl implements SelectListener {

        @Override
        public void onExpand(boolean isExpand, RefundTicketBean.ReasonMessagesMultiLevelBean firstReason, ChooseRefundReasonModel epoxyModel) {
            // Children always sit directly after their parent, so they occupy position + 1 onward.
            int position = getModelPosition(epoxyModel);
            List<RefundTicketBean.ReasonMessagesMultiLevelBean> listSecond = firstReason.child_refund_reason;
            if (isExpand) {
                for (int i = 0; i < listSecond.size(); i++) {
                    // Example: a parent at 2 with three children inserts them at 3, 4 and 5.
                    models.add(position + i + 1, new SubChooseReasonReasonModel(new SelectListenerImpl(), listSecond.get(i), selectedReasonCode, firstReason.title));
                }
                notifyItemRangeInserted(position + 1, listSecond.size());
            } else {
                for (int i = 0; i < listSecond.size(); i++) {
                    // Each removal at position + 1 shifts the next child into that slot, so n
                    // removals drop the n rows that follow the parent. This relies on those rows
                    // still being that parent's children.
                    models.remove(position + 1);
                }

                // models is edited directly, so the RecyclerView is told about the changed range
                // by hand.
                notifyItemRangeRemoved(position + 1, listSecond.size());
            }

        }

        @Override
        public void onSelect(RefundTicketBean.ReasonMessagesMultiLevelBean selectReason) {
            if (null != mListener) {
                mListener.onSelect(selectReason);
            }
        }
    }

    public interface SelectListener {

        /**
         * 一级reason，点击展开/隐藏所有二级reason的回调
         */
        void onExpand(boolean isExpand, RefundTicketBean.ReasonMessagesMultiLevelBean firstReason, ChooseRefundReasonModel epoxyModel);

        /**
         * 点击了选中具体的某个reason
         */
        void onSelect(RefundTicketBean.ReasonMessagesMultiLevelBean selectReason);

    }

    public interface ItemSelectListener {
        void onSelect(RefundTicketBean.ReasonMessagesMultiLevelBean selectReason);
    }

}
