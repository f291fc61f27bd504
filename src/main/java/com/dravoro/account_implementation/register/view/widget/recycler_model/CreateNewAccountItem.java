/*
 * An Epoxy row with one text view. Its label and click listener come from the constructor; the
 * Holder finds the view once, and bind sets both each time the row is shown.
 */
package com.dravoro.account_implementation.register.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

/**
 * "Create a new account instead" at the end of the sign-up verification list.
 */
public class CreateNewAccountItem extends EpoxyModelWithHolder<CreateNewAccountItem.Holder> {
    private final String mText;
    private final View.OnClickListener mListener;

    public CreateNewAccountItem(String text, View.OnClickListener listener) {
        mText = text;
        mListener = listener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_register_verify_create_new_account;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        holder.createNewAccountTv.setText(mText);
        // The listener is set on every bind, so a reused view takes this item's listener rather
        // than an earlier one's. A null listener leaves the view with none.
        holder.createNewAccountTv.setOnClickListener(mListener);
    }

    public static class Holder extends EpoxyHolder {
        TextView createNewAccountTv;

        @Override
        protected void bindView(@NonNull View itemView) {
            createNewAccountTv = itemView.findViewById(R.id.createNewAccountTv);
        }
    }
}
