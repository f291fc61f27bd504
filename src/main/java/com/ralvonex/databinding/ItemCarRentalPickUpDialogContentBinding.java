/*
 * Binds a layout rooted in a NestedScrollView that holds one LinearLayout found by id, either by
 * inflating the layout or by wrapping an existing view tree. Every inflate path ends in bind,
 * which throws a NullPointerException naming the id when the LinearLayout is absent.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

/**
 * Initializer, binder and inflater for ItemCarRentalPickUpDialogContentBinding
 */
public final class ItemCarRentalPickUpDialogContentBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayout llPickDropAdd;

    public ItemCarRentalPickUpDialogContentBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout llPickDropAdd) {
        this.rootView = rootView;
        this.llPickDropAdd = llPickDropAdd;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarRentalPickUpDialogContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarRentalPickUpDialogContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the step below, so attachToParent set to true requires a non-null
        // parent. A null parent leaves the root detached.
        View root = inflater.inflate(R.layout.item_car_rental_pick_up_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarRentalPickUpDialogContentBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // A break from this labeled block skips the return and falls through to the throw, with id
        // still set.
        missingId: {
            id = R.id.ll_pick_drop_add;
            LinearLayout llPickDropAdd = ViewBindings.findChildViewById(rootView, id);
            if (llPickDropAdd == null) {
                break missingId;
            }

            // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
            return new ItemCarRentalPickUpDialogContentBinding((NestedScrollView) rootView,
                    llPickDropAdd);
        }
        // For example, a layout without ll_pick_drop_add produces "Missing required view with ID:
        // <package>:id/ll_pick_drop_add".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
