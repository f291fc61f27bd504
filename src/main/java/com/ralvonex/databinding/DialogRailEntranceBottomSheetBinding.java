/*
 * Binds the rail-entrance bottom-sheet layout to typed fields; its NestedScrollView root contains
 * a title TextView, an EpoxyRecyclerView and a top divider View. inflate creates the view, and
 * bind resolves the three children by id. The root is also exposed a second time as
 * nestedScrollingLayout, so both fields refer to one object.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralvonex.R;

public final class DialogRailEntranceBottomSheetBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Same instance as rootView, not a separate child; bind assigns it from the root cast.
     */
    @NonNull
    public final NestedScrollView nestedScrollingLayout;

    @NonNull
    public final TextView preTitleNameTv;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    /**
     * Declared as plain View, so any view type with the top_line id is accepted.
     */
    @NonNull
    public final View topLine;

    public DialogRailEntranceBottomSheetBinding(@NonNull NestedScrollView rootView,
            @NonNull NestedScrollView nestedScrollingLayout, @NonNull TextView preTitleNameTv,
            @NonNull EpoxyRecyclerView recyclerView, @NonNull View topLine) {
        this.rootView = rootView;
        this.nestedScrollingLayout = nestedScrollingLayout;
        this.preTitleNameTv = preTitleNameTv;
        this.recyclerView = recyclerView;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRailEntranceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRailEntranceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps root as the NestedScrollView itself, which bind casts twice.
        View root = inflater.inflate(R.layout.dialog_rail_entrance_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRailEntranceBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view itself is the nested scrolling layout
            NestedScrollView nestedScrollingLayout = (NestedScrollView) rootView;
            // The root's own id is never searched, because findChildViewById looks only among the
            // root's children and their descendants. That is why the root is taken by cast instead
            // of by lookup.
            id = R.id.pre_title_name_tv;
            TextView preTitleNameTv = ViewBindings.findChildViewById(rootView, id);
            if (preTitleNameTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The root must be a NestedScrollView. A different root type throws ClassCastException
            // at the cast at the top of the block, before any lookup runs.
            return new DialogRailEntranceBottomSheetBinding((NestedScrollView) rootView,
                    nestedScrollingLayout, preTitleNameTv, recyclerView, topLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
