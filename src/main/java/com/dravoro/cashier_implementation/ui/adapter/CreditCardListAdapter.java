/*
 * Shows saved credit cards in a RecyclerView, followed by one extra row for adding a card. The
 * adapter holds the card list, a callback, the selected method and a public edit-mode flag, and
 * passes all of them to each card row when it is bound. For each card, the row then decides
 * whether a tap selects it, whether the right icon removes it, or whether nothing reacts. Changes
 * to the flag or to the selection show only after the rows are bound again.
 */
package com.dravoro.cashier_implementation.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.common.biz.CreditCardsBizKt;
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.tracker.external.KTracker;

import java.util.List;

public class CreditCardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids that tell card rows apart from the trailing add row.
     */
    private static final int TYPE_CARD = 0;
    private static final int TYPE_ADD = 1;

    private List<CheckoutResultBean.MethodsBean> mData;
    private Callback mCallback;
    private CheckoutResultBean.MethodsBean mSelectedMethod;
    /**
     * Read each time a row is bound, so toggling it takes effect only after the rows are bound
     * again.
     */
    public boolean isEditMode;

    public interface Callback {
        void onCreditCardSelected(CheckoutResultBean.MethodsBean method);
        void onCreditCardRemove(CheckoutResultBean.MethodsBean method);
        void onCreditCardAdd();
    }

    public CreditCardListAdapter(List<CheckoutResultBean.MethodsBean> data) {
        this.mData = data;
        this.isEditMode = false;
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1; //显示额外一个添加按钮
    }

    @Override
    public int getItemViewType(int position) {
        // With three cards, position 3 (equal to the list size) is the add row and positions 0 to
        // 2 are cards.
        if (position == mData.size()) return TYPE_ADD;
        return TYPE_CARD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are created by view type in onCreateViewHolder, so any holder that is not a card
        // holder is the add holder.
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bind(mData.get(position), mCallback, isEditMode, mSelectedMethod);
        } else {
            ((AddViewHolder) holder).bind(mCallback);
            // Tracking is attached again on every bind of the add row, tagging its view as the
            // Add_NewCard module.
            KTracker.trackModule(holder.itemView, "Add_NewCard").trackClick();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CARD) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_card, parent, false));
        }
    }

    /**
     * Holds one card row; its views are looked up once here and reused across rebinds.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCardIcon;
        private ImageView ivRight;
        private TextView tvCardNumber;
        private TextView mDisableView;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCardIcon = itemView.findViewById(R.id.iv_card_icon);
            tvCardNumber = itemView.findViewById(R.id.tv_card_number);
            ivRight = itemView.findViewById(R.id.iv_right);
            mDisableView = itemView.findViewById(R.id.mDisableView);
        }

        /**
         * Prefixes four stars and a space to whatever cardNumberLast4 returns for the method name.
         */
        private String getCardNumber(CheckoutResultBean.MethodsBean method) {
            return "**** " + CreditCardsBizKt.cardNumberLast4(method.name);
        }

        /**
         * Every branch sets both click listeners and the right icon, because a recycled holder
         * otherwise keeps the previous card's behaviour. A disabled card takes precedence over
         * edit mode, and edit mode takes precedence over selection.
         */
        public void bind(CheckoutResultBean.MethodsBean method, final Callback callback, boolean editMode, CheckoutResultBean.MethodsBean selectedMethod) {
            // Falls back to an empty URL when the icon list is null or empty, or when its first
            // entry has no URL; only the first icon is ever used.
            String imageUrl = "";
            if (method.icon != null && !method.icon.isEmpty()) {
                if (method.icon.get(0).url != null) {
                    imageUrl = method.icon.get(0).url;
                    if (imageUrl.isEmpty())
                        imageUrl = "";
                }
            }
            ImageLoaderWrapper.displayImageDirectly(imageUrl, ivCardIcon);
            tvCardNumber.setText(getCardNumber(method));
            boolean isDisable;
            // A null disable flag counts as enabled.
            if (method.disable != null && method.disable) {
                isDisable = true;
            } else {
                isDisable = false;
            }
            mDisableView.setVisibility(isDisable ? View.VISIBLE : View.GONE);
            // A disabled card shows the overlay and ignores taps; image resource 0 clears the
            // right icon.
            if (isDisable) {
                itemView.setOnClickListener(null);
                ivRight.setOnClickListener(null);
                ivRight.setImageResource(0);
            } else if (editMode) {
                itemView.setOnClickListener(null);
                ivRight.setOnClickListener(v -> callback.onCreditCardRemove(method));
                ivRight.setImageResource(R.drawable.ic_icon_trash);
            } else {
                itemView.setOnClickListener(v -> callback.onCreditCardSelected(method));
                ivRight.setOnClickListener(null);
                // Selection is matched by method_key rather than object identity, so a refreshed
                // bean with the same key still shows the check mark; TextUtils.equals also treats
                // two null keys as equal.
                if(selectedMethod != null && TextUtils.equals(method.method_key, selectedMethod.method_key)) {
                    ivRight.setImageResource(R.drawable.ic_icon_selected);
                } else {
                    ivRight.setImageResource(0);
                }
            }
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(final Callback callback) {
            // The add row reports only the tap and carries no card.
            itemView.setOnClickListener(v -> callback.onCreditCardAdd());
        }
    }

    /**
     * Needs to be set before rows are bound, because each bind passes along the callback stored at
     * that moment.
     */
    public void setOnItemClickListener(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Only stores the selection; the rows must be bound again for the check mark to move.
     */
    public void setSelectedMethod(CheckoutResultBean.MethodsBean selectedMethod) {
        mSelectedMethod = selectedMethod;
    }
}
