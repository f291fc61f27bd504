package com.dravoro.account_implementation.register.view.widget.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;

/**
 * A "verify with ..." button in the layout of its login way; a tap runs the listener.
 */
public class LoginWayButtonItem extends EpoxyModelWithHolder<LoginWayButtonItem.Holder> {
    @LayoutRes
    private final int mLayoutRes;
    private final String mText;
    private final View.OnClickListener mListener;

    public LoginWayButtonItem(@LayoutRes int layoutRes, String text, View.OnClickListener listener) {
        mLayoutRes = layoutRes;
        mText = text;
        mListener = listener;
        // Each login way's button is one row, so its layout tells the rows apart.
        id(layoutRes);
    }

    @Override
    protected int getDefaultLayout() {
        return mLayoutRes;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The third-party layouts name their label "name"; others show their own text.
        if (holder.nameTv != null) {
            holder.nameTv.setText(mText);
        }
        holder.itemView.setOnClickListener(mListener);
    }

    public static class Holder extends EpoxyHolder {
        View itemView;
        TextView nameTv;

        @Override
        protected void bindView(@NonNull View itemView) {
            this.itemView = itemView;
            nameTv = itemView.findViewById(R.id.name);
        }
    }
}
