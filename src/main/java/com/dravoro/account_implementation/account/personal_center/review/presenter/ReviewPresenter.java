package com.dravoro.account_implementation.account.personal_center.review.presenter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;

/**
 * Review page helpers shared by the review screens.
 */
public class ReviewPresenter {

    /**
     * Shows the review credit rules (an HTML string) with a single confirm button.
     */
    public static void showRuleDialog(Context context) {
        Spanned rules = Html.fromHtml(context.getString(R.string._5572), Html.FROM_HTML_MODE_LEGACY);
        new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.review_rule_dialog_title_5_14))
                .content(rules)
                .positiveButton(context.getString(R.string.view_review_rule_dialog_confirm_5_14), null)
                .build().show();
    }
}
