/*
 * Wraps the item_currency_sub_title layout: a ConstraintLayout root with one required child,
 * content. Each inflate overload inflates the layout and passes it to bind, which finds content by
 * ID and returns the holder. bind can also be used on an already inflated view.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Binding类，对应 res/layout/item_currency_sub_title.xml
 */
public final class ItemCurrencySubTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed with the imported TextView class rather than android.widget.TextView, so the view
     * under R.id.content must be of that imported class or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final TextView content;

    public ItemCurrencySubTitleBinding(@NonNull ConstraintLayout root, @NonNull TextView content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemCurrencySubTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCurrencySubTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. When attachToParent is true, a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_currency_sub_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrencySubTitleBinding bind(@NonNull View rootView) {
        int i;
        String missingId;
        i = R.id.content;
        TextView content = ViewBindings.findChildViewById(rootView, i);
        // A missing child is reported by its full resource name, not its raw integer ID, so the
        // failure message is readable.
        if (content == null) {
            missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemCurrencySubTitleBinding((ConstraintLayout) rootView, content);
    }
}
