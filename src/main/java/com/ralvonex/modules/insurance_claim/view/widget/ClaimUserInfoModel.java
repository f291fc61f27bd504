/*
 * Renders the traveler form (title, family name, first name, email) and reports each edit to a
 * TextChangeListener, which the adapter fills with the presenter. Text watchers are attached once
 * when the holder's views are found, and bind then fills the fields from the response's user info,
 * which runs those same watchers and so pushes the prefilled values to the listener. Names are
 * checked against a letters-and-spaces pattern and only reported when they pass; email is checked
 * for format but reported either way; the title is reported in its English form.
 */
package com.ralvonex.modules.insurance_claim.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.widget.EmailSuffixSuggestView;
import com.ralvonex.R;
import com.ralvonex.bean.InsuranceClaimBean;
import com.ralvonex.view.dialog.DialogManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.regex.Pattern;

public class ClaimUserInfoModel extends EpoxyModelWithHolder<ClaimUserInfoModel.ViewHolder> {

    public Context context;
    public TextChangeListener listener;
    /**
     * Inside the brackets, \s and + are both members of the character class, so letters,
     * whitespace and the plus sign are accepted: "Anne Marie" matches, "O'Neil" does not. The
     * outer + needs at least one character, which is why empty input is handled separately.
     */
    public Pattern namePattern = Pattern.compile("^[A-Za-z\\s+]+$");
    public final InsuranceClaimBean.UserInfo userInfo;

    public ClaimUserInfoModel(Context context, TextChangeListener listener, InsuranceClaimBean.UserInfo userInfo) {
        this.context = context;
        this.listener = listener;
        this.userInfo = userInfo;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_claim_user_info;
    }

    public class ViewHolder extends EpoxyHolder {

        /**
         * Starts as the model that built this holder and is reset in bind, so the watchers read
         * the listener of whichever model is currently bound.
         */
        ClaimUserInfoModel model = ClaimUserInfoModel.this;
        public MaterialEditText titleEditText;
        public MaterialEditText familyNameEditText;
        public MaterialEditText firstNameEditText;
        public MaterialEditText emailEditText;
        public ImageButton titleButton;
        public EmailSuffixSuggestView emailSuggestView;

        @Override
        public void bindView(View itemView) {
            titleEditText = itemView.findViewById(R.id.account_etv_titlename);
            familyNameEditText = itemView.findViewById(R.id.account_etv_familyname);
            firstNameEditText = itemView.findViewById(R.id.account_etv_firstname);
            emailEditText = itemView.findViewById(R.id.account_etv_emial);
            titleButton = itemView.findViewById(R.id.account_ibtn_titlename);
            emailSuggestView = itemView.findViewById(R.id.account_email_suggest);
            // The text field and the button share one handler; the dialog writes its choice into
            // titleEditText, which then fires the title watcher.
            View.OnClickListener titleClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.showTitleNameDialog(context, titleEditText);
                }
            };
            titleEditText.setOnClickListener(titleClickListener);
            titleButton.setOnClickListener(titleClickListener);

            addTitleWatcher();
            // The number picks which field CheckTextWatcher validates and which listener method it
            // calls: 1 for family name, 2 for first name.
            familyNameEditText.addTextChangedListener(new CheckTextWatcher(1, this));
            firstNameEditText.addTextChangedListener(new CheckTextWatcher(2, this));

            emailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // An empty field clears the error instead of flagging it, so the form does not
                    // show an email error before anything is typed.
                    if (editable.length() > 0 && !StringUtils.isEmailCorrect(editable.toString())) {
                        showErrorMessage(emailEditText, R.string.pay_second_version_enter_email);
                    } else {
                        emailEditText.setError(null);
                    }
                    // Suggestions update only while the field has focus, so text set from code
                    // while the field is unfocused does not open the suggestion list.
                    if (emailEditText.isFocused()) {
                        emailSuggestView.onEmailInputChange(editable.toString());
                    }
                    // Unlike the name fields, the email is reported even when its format is
                    // invalid, trimmed of surrounding spaces.
                    if (model.listener != null) {
                        model.listener.onEmailChange(editable.toString().trim());
                    }
                }
            });
            emailSuggestView.setOnEmailSuffixSelect(new EmailSuffixSuggestView.OnEmailSuffixSelect() {
                @Override
                public void onEmailSuffixSelect(String emailSuffix) {
                    // The selected string replaces the whole field; the cursor is then moved to
                    // its end and the keyboard is hidden.
                    emailEditText.setText(emailSuffix);
                    emailSuggestView.setVisibility(View.GONE);
                    emailEditText.setSelection(emailSuffix.length());
                    ScreenUtil.hideSoftInput(context);
                }
            });
        }

        public final void addTitleWatcher() {
            titleEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (model.listener != null) {
                        // The displayed title is in the current language, so it is converted back
                        // to English before it reaches the listener.
                        model.listener.onTitleChange(StringUtils.convertTitleName2En(context, titleEditText.getText().toString().trim()));
                    }
                }
            });
        }
    }

    /**
     * 校验是否符合要求
     */
    public boolean isTextOrNumber(CharSequence firstName) {

        // Empty input counts as valid, letting a field be cleared without an error and still be
        // reported as an empty name.
        if (TextUtils.isEmpty(firstName)) {
            return true;
        }
        if (namePattern.matcher(firstName).matches()) {
            return true;
        }
        return false;
    }

    public class CheckTextWatcher implements TextWatcher {

        public int checkType;
        public ViewHolder holder;

        public CheckTextWatcher(int checkType, ViewHolder holder) {
            this.checkType = checkType;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For invalid input the watcher shows the error and returns without calling the
            // listener, so the listener keeps the last valid name.
            boolean canInput = isTextOrNumber(editable);
            if (checkType == 1) {
                if (!canInput) {
                    showErrorMessage(holder.familyNameEditText, R.string.special_character_error);
                    return;
                } else {
                    holder.familyNameEditText.setError(null);
                    if (holder.model.listener != null) {
                        holder.model.listener.onFamilyNameChange(holder.familyNameEditText.getText().toString().trim());
                    }
                }
            } else if (checkType == 2) {
                if (!canInput) {
                    showErrorMessage(holder.firstNameEditText, R.string.special_character_error);
                    return;
                } else {
                    holder.firstNameEditText.setError(null);
                    if (holder.model.listener != null) {
                        holder.model.listener.onFirstNameChange(holder.firstNameEditText.getText().toString().trim());
                    }
                }
            }
        }
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Holders can be rebound to another model instance, so the back-reference is pointed at
        // this one before any text is set.
        holder.model = this;
        if (userInfo != null) {
            // Each setText fires the watchers attached in bindView, which validate the value and
            // forward it to the listener as if typed.
            holder.firstNameEditText.setText(userInfo.first_name);
            holder.familyNameEditText.setText(userInfo.last_name);
            holder.emailEditText.setText(userInfo.email);
            if (!TextUtils.isEmpty(userInfo.title)) {
                // The stored title is shown in the current language; the listener is also told the
                // English form directly here.
                holder.titleEditText.setText(StringUtils.convertTitleName2CurLanguage(context, userInfo.title));
                if (listener != null) {
                    listener.onTitleChange(StringUtils.convertTitleName2En(context, userInfo.title));
                }
            }
        }

    }

    /**
     * 错误信息提示
     */
    public final void showErrorMessage(MaterialEditText editText, int errorId) {
        // Looks up the message through this model's context and sets it as the field's error text.
        Resources re = context.getResources();
        String message = re.getString(errorId);
        editText.setError(message);
    }

    /**
     * Receives trimmed field values as the user edits; the title arrives already converted to
     * English.
     */
    public interface TextChangeListener {

        void onTitleChange(String title);

        void onFamilyNameChange(String name);

        void onFirstNameChange(String name);

        void onEmailChange(String text);
    }

}
