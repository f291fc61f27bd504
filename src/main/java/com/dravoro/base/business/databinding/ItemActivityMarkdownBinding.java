/*
 * Binds the item_activity_markdown layout, whose LinearLayout root must contain three views found
 * by id: two plain View fields and a DravoroMarkdownView. bind checks them in a fixed order and
 * either returns a binding holding all three or throws, naming the first id it could not find.
 */
package com.dravoro.base.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.base.business.R;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;

public final class ItemActivityMarkdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View itemLeftSpace;

    @NonNull
    public final DravoroMarkdownView itemMarkdownview;

    @NonNull
    public final View itemRightSpace;

    private ItemActivityMarkdownBinding(@NonNull LinearLayout rootView,
            @NonNull View itemLeftSpace, @NonNull DravoroMarkdownView itemMarkdownview,
            @NonNull View itemRightSpace) {
        this.rootView = rootView;
        this.itemLeftSpace = itemLeftSpace;
        this.itemMarkdownview = itemMarkdownview;
        this.itemRightSpace = itemRightSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActivityMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityMarkdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root itself, which bind requires; parent only
        // provides layout parameters until addView.
        View root = inflater.inflate(R.layout.item_activity_markdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActivityMarkdownBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing one can be named in the exception.
        int id;
        // Lookups go left space, markdown view, right space; a null at any step jumps past the
        // return to the throw below.
        missingId: {
            id = R.id.item_left_space;
            View itemLeftSpace = ViewBindings.findChildViewById(rootView, id);
            if (itemLeftSpace == null) {
                break missingId;
            }

            id = R.id.item_markdownview;
            // The assignment's target type picks the generic result type; a view with this id of
            // another class fails here with ClassCastException.
            DravoroMarkdownView itemMarkdownview = ViewBindings.findChildViewById(rootView, id);
            if (itemMarkdownview == null) {
                break missingId;
            }

            id = R.id.item_right_space;
            View itemRightSpace = ViewBindings.findChildViewById(rootView, id);
            if (itemRightSpace == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ItemActivityMarkdownBinding((LinearLayout) rootView, itemLeftSpace, itemMarkdownview, itemRightSpace);
        }
        // Example: if only the right space is absent, id is R.id.item_right_space here and
        // getResourceName yields that name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
