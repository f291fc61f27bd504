/*
 * Binds the offline voucher redeem dialog: a LinearLayout root with a no and a yes ImageButton and
 * four TextViews, a title and a message for each of the local and ticket variants. inflate builds
 * the tree and passes it to bind, which finds all six children or throws. The resulting fields are
 * final and, on that path, never null, and getRoot gives back the root that was bound.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogOfflineVouncherRedeemBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    @NonNull
    public final ImageButton redeemIbtnNo;

    @NonNull
    public final ImageButton redeemIbtnYes;

    @NonNull
    public final TextView redeemTvMsgLocal;

    @NonNull
    public final TextView redeemTvMsgTicket;

    @NonNull
    public final TextView redeemTvTitleLocal;

    @NonNull
    public final TextView redeemTvTitleTicket;

    /**
     * Four parameters share the TextView type, so a call that swaps redeemTvMsgLocal and
     * redeemTvTitleLocal compiles and binds the wrong text; bind passes them in declaration order.
     */
    public DialogOfflineVouncherRedeemBinding(LinearLayout rootLayout,
                                              @NonNull ImageButton redeemIbtnNo,
                                              @NonNull ImageButton redeemIbtnYes,
                                              @NonNull TextView redeemTvMsgLocal,
                                              @NonNull TextView redeemTvMsgTicket,
                                              @NonNull TextView redeemTvTitleLocal,
                                              @NonNull TextView redeemTvTitleTicket) {
        this.rootLayout = rootLayout;
        this.redeemIbtnNo = redeemIbtnNo;
        this.redeemIbtnYes = redeemIbtnYes;
        this.redeemTvMsgLocal = redeemTvMsgLocal;
        this.redeemTvMsgTicket = redeemTvMsgTicket;
        this.redeemTvTitleLocal = redeemTvTitleLocal;
        this.redeemTvTitleTicket = redeemTvTitleTicket;
    }

    /**
     * Searches rootView's descendants for redeem_ibtn_no and redeem_ibtn_yes, then the two message
     * texts and the two title texts, local before ticket each time. If the yes button is missing,
     * the chain stops at the second check with id equal to R.id.redeem_ibtn_yes, and the later
     * four ids are never looked up.
     */
    @NonNull
    public static DialogOfflineVouncherRedeemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.redeem_ibtn_no;
            ImageButton redeemIbtnNo = ViewBindings.findChildViewById(rootView, id);
            if (redeemIbtnNo != null) {
                id = R.id.redeem_ibtn_yes;
                ImageButton redeemIbtnYes = ViewBindings.findChildViewById(rootView, id);
                if (redeemIbtnYes != null) {
                    id = R.id.redeem_tv_msg_local;
                    TextView redeemTvMsgLocal = ViewBindings.findChildViewById(rootView, id);
                    if (redeemTvMsgLocal != null) {
                        id = R.id.redeem_tv_msg_ticket;
                        TextView redeemTvMsgTicket = ViewBindings.findChildViewById(rootView, id);
                        if (redeemTvMsgTicket != null) {
                            id = R.id.redeem_tv_title_local;
                            TextView redeemTvTitleLocal = ViewBindings.findChildViewById(rootView, id);
                            if (redeemTvTitleLocal != null) {
                                id = R.id.redeem_tv_title_ticket;
                                TextView redeemTvTitleTicket = ViewBindings.findChildViewById(rootView, id);
                                if (redeemTvTitleTicket != null) {
                                    return new DialogOfflineVouncherRedeemBinding((LinearLayout) rootView,
                                            redeemIbtnNo,
                                            redeemIbtnYes, redeemTvMsgLocal,
                                            redeemTvMsgTicket, redeemTvTitleLocal,
                                            redeemTvTitleTicket);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the id left over by the failed lookup, so each failure names
        // exactly one view even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogOfflineVouncherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOfflineVouncherRedeemBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup container, boolean attachToParent) {
        // Passing container while keeping attach false lets the inflater build layout params from
        // the parent without adding the view; the explicit addView below is the only way the root
        // gets attached.
        View root = inflater.inflate(R.layout.dialog_offline_vouncher_redeem, container, false);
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
