/*
 * Holds typed references into the secondary confirmation layout: a content text plus two choices,
 * one to keep disagreeing and one to view the agreement. inflate builds the view tree from the
 * layout and passes it to bind. bind resolves the three children by id and returns only when all
 * are present; otherwise it throws, so callers never receive an instance with missing views.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

/**
 * Binding for R.layout.dialog_mainland_security_secondary_confirmation; the TextViews are the
 * custom com.dravoro.ui.textview.TextView type, not the platform one, so the layout must declare
 * that class for the casts to hold.
 */
public final class DialogMainlandSecuritySecondaryConfirmationBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    @NonNull
    public final TextView dialogTvMainlandSecurityContent;

    @NonNull
    public final TextView dialogTvStillDisagree;

    @NonNull
    public final TextView dialogTvViewAgreement;

    public DialogMainlandSecuritySecondaryConfirmationBinding(LinearLayout rootLayout,
                                                              @NonNull TextView dialogTvMainlandSecurityContent,
                                                              @NonNull TextView dialogTvStillDisagree,
                                                              @NonNull TextView dialogTvViewAgreement) {
        this.rootLayout = rootLayout;
        this.dialogTvMainlandSecurityContent = dialogTvMainlandSecurityContent;
        this.dialogTvStillDisagree = dialogTvStillDisagree;
        this.dialogTvViewAgreement = dialogTvViewAgreement;
    }

    @NonNull
    public static DialogMainlandSecuritySecondaryConfirmationBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so that, when the chain stops, it names the view
        // that was not found; the throw after the labeled block reads it to build the message.
        int id;
        missingId: {
            id = R.id.dialog_tv_mainland_security_content;
            TextView dialogTvMainlandSecurityContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogTvMainlandSecurityContent != null) {
                id = R.id.dialog_tv_still_disagree;
                TextView dialogTvStillDisagree = ViewBindings.findChildViewById(rootView, id);
                if (dialogTvStillDisagree != null) {
                    id = R.id.dialog_tv_view_agreement;
                    TextView dialogTvViewAgreement = ViewBindings.findChildViewById(rootView, id);
                    if (dialogTvViewAgreement != null) {
                        return new DialogMainlandSecuritySecondaryConfirmationBinding((LinearLayout) rootView,
                                dialogTvMainlandSecurityContent, dialogTvStillDisagree, dialogTvViewAgreement);
                    }
                }
            }
            {
                break missingId;
            }
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // such as the entry dialog_tv_still_disagree when that view is absent. It throws
        // Resources.NotFoundException itself if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogMainlandSecuritySecondaryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMainlandSecuritySecondaryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                                             @Nullable ViewGroup container, boolean attachToParent) {
        // The container is passed with attach set to false, so the inflater can derive layout
        // params from it without adding the view. Attaching happens below, and only on request;
        // asking for it with a null container throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_mainland_security_secondary_confirmation,
                container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
