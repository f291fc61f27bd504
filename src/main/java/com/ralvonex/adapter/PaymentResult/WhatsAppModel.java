/*
 * Drives a payment-result row where the user enters or changes a WhatsApp number and posts it to
 * the server. bind picks the layout from type: the submitted-info type always shows the input
 * panel, while other types show titles and show or hide the panel from wasSubscribed and
 * subscribed. Submitting, by the button or the keyboard's done action, goes through
 * showSubmittedState, which locks the field and shows a progress view, then submitPhone, whose
 * callbacks restore the idle state and report to the SubmitListener. The flags submitted,
 * subscribed and wasSubscribed and the text phoneInput survive rebinding, and one ConstraintSet is
 * reused by cloning before each change.
 */
package com.ralvonex.adapter.PaymentResult;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Placeholder;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.snackbar.Snackbar;
import com.dravoro.base.business.common.bean.CountryInfosBean;
import com.dravoro.base.business.common.biz.CountryBiz;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.R;
import com.ralvonex.activity.PaymentResultActivity;
import com.ralvonex.view.dialog.DialogManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.regex.Pattern;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WhatsAppModel extends EpoxyModelWithHolder<WhatsAppModel.ViewHolder> {

    public static final String SUBMITTED_INFO_TYPE = "submit_info_type";
    public static final String FIRST_SUBMIT_TYPE = "first_submit_type";

    /**
     * phoneInput mirrors the trimmed field text through the watcher and is written back into the
     * field on every bind; countryCode is the prefix text shown beside the field.
     */
    public String phoneInput = "", countryCode;

    /**
     * True from the moment a submit starts until setIdleState runs in a server callback; while
     * true, new submits are ignored and bind shows the progress view.
     */
    public boolean submitted;

    /**
     * Shared by bind, the focus listener and toggleExpandedState; each use clones a layout first,
     * so no constraints carry over between them.
     */
    public ConstraintSet constraintSet = new ConstraintSet();

    /**
     * Whether the input panel is currently opened by the expand button; reset to false after a
     * successful submit.
     */
    public boolean subscribed;

    /**
     * Set after the first successful submit; bind then shows the panel only when subscribed, and
     * for the first-submit type the analytics events switch to the edited ones.
     */
    public boolean wasSubscribed;
    public Context context;
    public CountryInfosBean countryInfo;
    public SubmitListener submitListener;
    /**
     * Latest bound holder, used only by setKeyBoardState.
     */
    public ViewHolder currentHolder;
    public String type,orderGuid;

    public WhatsAppModel(@NonNull Context context, String phone, String type, String orderGuid,String countryCode) {
        this.context = context;
        this.type = type;
        this.orderGuid = orderGuid;
        this.countryCode = countryCode;
        phoneInput = phone;
        // Country data is loaded once here and later handed to the country-code dialog.
        loadCountryInfo();

    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_pay_result_whatsapp;
    }


    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);

        currentHolder = holder;

        if (TextUtils.equals(SUBMITTED_INFO_TYPE,type)){

            holder.bottomLine.setVisibility(View.GONE);

            holder.firstSubmitTitle.setVisibility(View.GONE);
            //hide
            holder.expandClick.setVisibility(View.GONE);

            holder.submitDesc.setVisibility(View.GONE);

            holder.sendUpdate.setText(R.string.first_submit_whatsapp_button_text);

            holder.placeView.setVisibility(View.VISIBLE);

            holder.constraintLayout.setVisibility(View.VISIBLE);

        }else {

            holder.placeView.setVisibility(View.GONE);

            holder.firstSubmitTitle.setVisibility(View.VISIBLE);

            holder.submitDesc.setVisibility(View.VISIBLE);

            // Starts from the root layout's current constraints so that only the panel's
            // visibility changes when applied.
            constraintSet.clone(holder.rootLayout);

            // Before any successful submit the panel is always open; afterwards it follows
            // subscribed, e.g. wasSubscribed true and subscribed false hides it.
            if(!wasSubscribed){

                constraintSet.setVisibility(holder.constraintLayout.getId(), View.VISIBLE);

                constraintSet.applyTo(holder.rootLayout);

                holder.sendUpdate.setText(R.string.submit_whatsapp_button_text);

            }else{

                holder.sendUpdate.setText(R.string.first_submit_whatsapp_button_text);
                
                if (subscribed){

                    constraintSet.setVisibility(holder.constraintLayout.getId(),View.VISIBLE);

                    constraintSet.applyTo(holder.rootLayout);

                }else{

                    constraintSet.setVisibility(holder.constraintLayout.getId(),View.GONE);

                    constraintSet.applyTo(holder.rootLayout);

                }
            }
            holder.bottomLine.setVisibility(View.VISIBLE);

        }

        // The previous watcher is removed before setText so it neither fires for the restored text
        // nor stays attached next to the new one that bindListeners adds.
        if (holder.phoneWatcher != null) {
            holder.phoneEdit.removeTextChangedListener(holder.phoneWatcher);
        }
        holder.phoneEdit.setText(phoneInput);
        holder.countryCodeView.setText(countryCode);

        holder.phoneEdit.clearFocus();

        holder.phoneEdit.setHideUnderline(true);

        bindListeners(holder);

        // The Placeholder shows the progress bar while submitted and the WhatsApp image otherwise,
        // matching the state set in showSubmittedState and setIdleState.
        holder.placeHolder.setContentId(submitted ? holder.submitProgress.getId() : holder.whatsappImage.getId());
        holder.submitProgress.setVisibility(submitted ? View.VISIBLE : View.GONE);
        holder.whatsappImage.setVisibility(submitted ? View.GONE : View.VISIBLE);

        // Submit is enabled only for non-blank trimmed text; the clear icon additionally needs the
        // field to be focused.
        boolean phoneInfoNotEmpty = !TextUtils.isEmpty(getPhoneText(holder));
        holder.clearIcon.setVisibility(phoneInfoNotEmpty && holder.phoneEdit.hasFocus() ? View.VISIBLE : View.GONE);
        holder.submitClickLayout.setEnabled(phoneInfoNotEmpty);

    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Only the hide case acts: if the field had focus, dropping it runs the focus listener, which
     * thins the line and hides the clear icon.
     */
    public void setKeyBoardState(boolean isShow){
        if (!isShow){
            if (currentHolder!=null){
                currentHolder.phoneEdit.clearFocus();
            }
        }
    }


    /**
     * Receives true with the number prefixed by "+" on success, and false with the number without
     * that prefix on the failures that report, as built in submitPhone.
     */
    public interface SubmitListener{
        void onSubmit(boolean success,String phone);
    }


    public void setOnSubmitListener(SubmitListener listener){
        submitListener = listener;
    }

    public final void bindListeners(final ViewHolder holder) {

        holder.phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The focus line's height lives in the inner layout's constraints, so they are
                // cloned, changed and reapplied: 2dp with the accent colour when focused, 1dp with
                // the line colour otherwise.
                constraintSet.clone(holder.constraintLayout);

                if (hasFocus) {
                    holder.focusLine.setBackgroundResource(R.color.dialog_choice_icon_color);

                    constraintSet.constrainHeight(holder.focusLine.getId(), CommonUtil.dip2px(context,2));

                    constraintSet.applyTo(holder.constraintLayout);

                    holder.clearIcon.setVisibility(TextUtils.isEmpty(holder.phoneEdit.getText().toString()) ? View.GONE : View.VISIBLE);

                } else {

                    holder.focusLine.setBackgroundResource(R.color.line_bg);

                    constraintSet.constrainHeight(holder.focusLine.getId(), CommonUtil.dip2px(context,1));

                    constraintSet.applyTo(holder.constraintLayout);

                    holder.clearIcon.setVisibility(View.GONE);

                }

            }
        });

        // A new watcher is made on each bind and stored on the holder so the next bind can detach
        // it.
        holder.phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank or whitespace-only text disables submit and hides the clear icon, e.g. "
                // " trims to empty.
                holder.submitClickLayout.setEnabled(!TextUtils.isEmpty(s.toString().trim()));

                holder.clearIcon.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the model's copy in step with the field, stored trimmed, so bind restores
                // it after recycling.
                phoneInput = s.toString().trim();
            }
        };
        holder.phoneEdit.addTextChangedListener(holder.phoneWatcher);

        holder.submitClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ScreenUtil.hideSoftInput(context);

                // The submitted flag blocks a second request while one is pending.
                if (!submitted && !TextUtils.isEmpty(getPhoneText(holder))) {

                    showSubmittedState(holder);

                }

            }
        });

        holder.countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogManager.showCountryCodeDialog(context, countryInfo, holder.countryCodeView.getText().toString(), new DialogManager.SelectCountryListener() {
                    @Override
                    public void onSelect(String code) {

                        // find country code
                        String[] data = code.split(Pattern.quote("+"));

                        // Only a code with exactly one "+" followed by text passes: "+62" splits
                        // into "" and "62" and becomes "+62", while text with no "+" or with
                        // several gives another length and is ignored.
                        if (data.length == 2) {

                            String c = "+" + data[1];

                            // Both the field and the shown text are updated; submitPhone reads the
                            // shown text.
                            countryCode = c;

                            holder.countryCodeView.setText(c);

                        }

                    }
                });
            }
        });

        holder.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scrolling on the payment result screen is switched off while the text is cleared
                // and switched back on afterwards.
                if (context instanceof PaymentResultActivity){
                    ((PaymentResultActivity) context).setCanScroll(false);
                }

                // Clearing fires the watcher, which disables submit, hides the clear icon and
                // empties phoneInput.
                holder.phoneEdit.setText(null);

                if (context instanceof PaymentResultActivity){
                    ((PaymentResultActivity) context).setCanScroll(true);
                }

            }
        });


        holder.expandClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Order matters: toggleExpandedState reads subscribed before it is flipped, so
                // from false the panel opens and subscribed becomes true.
                toggleExpandedState(holder);

                subscribed = !subscribed;

            }
        });

        holder.phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action can submit, but the keyboard is hidden for any action;
                // returning false leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    if (!submitted && !TextUtils.isEmpty(getPhoneText(holder))) {
                        showSubmittedState(holder);
                    }
                }
                ScreenUtil.hideSoftInput(context);
                return false;
            }
        });

    }

    /**
     * Shows the panel when subscribed is still false and hides it otherwise, with the label naming
     * the next action; the caller flips subscribed afterwards.
     */
    public final void toggleExpandedState(ViewHolder holder) {
        constraintSet.clone(holder.rootLayout);
        if (!subscribed) {

            constraintSet.setVisibility(holder.constraintLayout.getId(), View.VISIBLE);

            constraintSet.applyTo(holder.rootLayout);

            holder.expandClick.setText(context.getString(R.string.process_with_current_whatsapp_number));
        } else {
            constraintSet.setVisibility(holder.constraintLayout.getId(), View.GONE);

            constraintSet.applyTo(holder.rootLayout);

            holder.expandClick.setText(context.getString(R.string.update_whatsapp_bumber_text));
        }
    }


    /**
     * enableFocus and disableFocus are paired around a request so the field can't be edited while
     * it is pending.
     */
    public final void enableFocus(ViewHolder holder){
        holder.phoneEdit.setFocusableInTouchMode(true);
        holder.phoneEdit.setFocusable(true);
    }

    public final void disableFocus(ViewHolder holder){
        holder.phoneEdit.setFocusable(false);
        holder.phoneEdit.setFocusableInTouchMode(false);
    }

    /**
     * Trimmed field text; both submit paths and bind test it for emptiness.
     */
    public final String getPhoneText(ViewHolder holder) {
        return holder.phoneEdit.getText().toString().trim();
    }

    public class ViewHolder extends EpoxyHolder {

        public MaterialEditText phoneEdit;
        /**
         * Watcher currently attached to phoneEdit, kept so it can be removed on rebind.
         */
        public TextWatcher phoneWatcher;
        public TextView countryCodeView;
        public View bottomLine, focusLine;  // 底部横线，自定义
        public ConstraintLayout constraintLayout;

        public ConstraintLayout submitClickLayout;
        public View submitClickView;

        public ImageView whatsappImage;
        public ProgressBar submitProgress;

        public Placeholder placeHolder;
        public TextView clearIcon;
        public TextView expandClick;
        public TextView firstSubmitTitle;
        public TextView submitDesc;
        public ConstraintLayout rootLayout;
        public View placeView;
        public TextView sendUpdate;

        @Override
        public void bindView(View root) {

            phoneEdit = root.findViewById(R.id.phone_edit_text);
            countryCodeView = root.findViewById(R.id.country_code_tv);
            focusLine = root.findViewById(R.id.focus_line);
            constraintLayout = root.findViewById(R.id.constraint_layout);
            submitClickLayout = root.findViewById(R.id.submit_click_layout);
            submitClickView  = root.findViewById(R.id.submit_click_view);
            whatsappImage  = root.findViewById(R.id.whatsapp_image);
            submitProgress  = root.findViewById(R.id.submit_progress);
            placeHolder  = root.findViewById(R.id.place_holder);
            clearIcon  = root.findViewById(R.id.clear_icon_click);
            expandClick = root.findViewById(R.id.expand_click_tv);
            firstSubmitTitle = root.findViewById(R.id.first_submit_title_tv);
            submitDesc = root.findViewById(R.id.submit_desc_tv);
            rootLayout = root.findViewById(R.id.constraintlayout_root);
            sendUpdate = root.findViewById(R.id.send_update_tv);
            bottomLine = root.findViewById(R.id.bottom_line_view);
            placeView = root.findViewById(R.id.place_view);
        }
    }

    /**
     * Retrofit form-encoded POST; every field is sent as a string.
     */
    public interface SubscribeWhatsAppApi{

        @POST("v3/userserv/user/whatsapp_service/update_whatsapp_info")
        @FormUrlEncoded
        CancelableWithResourceLiveData<BaseResponseBean> subscribe(
                                     @Field("is_subscribe") String is_subscribe,
                                     @Field("mobile") String mobile,
                                     @Field("order_guid") String order_guid
        );

    }

    /**
     * Always sends is_subscribe as "1", the given mobile and this model's order GUID.
     */
    public final CancelableWithResourceLiveData requestSubscribe(String phone){
        return HttpServiceCreator.create(SubscribeWhatsAppApi.class)
                .subscribe("1",phone,orderGuid);
    }

    /**
     * Returns the row to the editable look: image in the placeholder, normal text colours, submit
     * enabled and submitted cleared so a new submit is allowed.
     */
    public final void setIdleState(ViewHolder holder) {
        holder.placeHolder.setContentId(holder.whatsappImage.getId());
        holder.phoneEdit.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
        holder.countryCodeView.setTextColor(ContextCompat.getColor(context, R.color.activity_title));
        holder.submitProgress.setVisibility(View.GONE);
        holder.submitClickLayout.setEnabled(true);

        submitted = false;
    }

    public final void loadCountryInfo() {
        countryInfo = CountryBiz.getCountryCodeBean(context);
    }

    /**
     * Sets submitted and the progress look before the request starts, so repeated taps or done
     * presses during the call are ignored by the submitted check.
     */
    public final void showSubmittedState(ViewHolder holder) {
        // hide keyboard
        holder.phoneEdit.clearFocus();

        disableFocus(holder);

        // show submit message
        submitted = true;
        holder.placeHolder.setContentId(holder.submitProgress.getId());
        holder.whatsappImage.setVisibility(View.GONE);
        holder.submitClickLayout.setEnabled(false);
        holder.phoneEdit.setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price));
        holder.countryCodeView.setTextColor(ContextCompat.getColor(context, R.color.activity_origin_price));

        submitPhone(holder);
    }

    @SuppressLint("SetTextI18n")
    public final void submitPhone(ViewHolder holder) {

        // The request is observed with the activity's lifecycle owner and progress views, so it
        // only runs when the context is a BaseActivity.
        if (!(context instanceof BaseActivity)){
            return;
        }

        BaseActivity context = (BaseActivity) this.context;
        final String phone = getPhoneText(holder);
        final String cc = holder.countryCodeView.getText().toString();
        // Builds the mobile field from the shown prefix without "+": "+62" and "812" give
        // "62-812".
        final String phoneWithCC = cc.replace("+", "") + "-" + phone;

        //  post phone to server
        requestSubscribe(phoneWithCC)
                .observe(context.getLifecycleOwner(),new ObserverWithProgressView<BaseResponseBean>(context.getLoadProgressView(),context.getNetworkErrorView(),false){

                    @Override
                    public void dealSuccess(@NonNull BaseResponseBean data) {
                        super.dealSuccess(data);

                        // Only the first-submit type rewrites the description with the number,
                        // hides the title and shows the expand button; its analytics event depends
                        // on whether a submit already succeeded.
                        if(TextUtils.equals(FIRST_SUBMIT_TYPE,WhatsAppModel.this.type)){

                            String rawText = StringUtils.getStringByPlaceHolder(context, R.string.first_whatsapp_submit_successful_text, new String[]{"phone number"}, new String[]{cc + " " + phone});

                            holder.submitDesc.setText(rawText);
                            holder.firstSubmitTitle.setVisibility(View.GONE);

                            //show
                            holder.expandClick.setVisibility(View.VISIBLE);
                            holder.expandClick.setText(context.getString(R.string.update_whatsapp_bumber_text));

                            if(!wasSubscribed){
                                GTMUtils.pushEvent(ScreenConstant.WHATSAPP_MODEL, "Subscribe To WhatsApp Successful");
                            }else{
                                GTMUtils.pushEvent(ScreenConstant.WHATSAPP_MODEL, "WhatsApp Subscription Edited");
                            }

                        }else{

                          GTMUtils.pushEvent(ScreenConstant.WHATSAPP_MODEL, "WhatsApp Subscription Edited");

                        }

                        if (submitListener != null) {
                            // Success reports the number with "+" restored, e.g. "+62-812".
                            submitListener.onSubmit(true,"+"+phoneWithCC);
                        }

                        holder.sendUpdate.setText(R.string.first_submit_whatsapp_button_text);

                        enableFocus(holder);

                        // Clearing phoneInput first means the setText below and later binds show
                        // an empty field; that setText runs the watcher, which disables submit
                        // again after setIdleState enabled it.
                        phoneInput = "";

                        setIdleState(holder);

                        holder.constraintLayout.setVisibility(View.GONE);

                        holder.phoneEdit.setText(phoneInput);

                        // The panel is collapsed above, so subscribed is reset to match, and
                        // wasSubscribed makes later binds use the subscribed branch.
                        subscribed = false;
                        wasSubscribed = true;

                    }

                    @Override
                    public boolean dealFailed(Resource<BaseResponseBean> response) {

                        setIdleState(holder);

                        // The field still holds the number, so phoneInput is set back to it for
                        // later binds.
                        phoneInput = phone;

                        enableFocus(holder);

                        if (submitListener!=null) {
                            submitListener.onSubmit(false,phoneWithCC);
                        }

                        return super.dealFailed(response);
                    }

                    // A not-logged-in response is handled the same way as a failure.
                    @Override
                    public boolean dealNotLogin(Resource<BaseResponseBean> response) {
                        setIdleState(holder);

                        phoneInput = phone;

                        enableFocus(holder);

                        if (submitListener!=null) {
                            submitListener.onSubmit(false,phoneWithCC);
                        }

                        return super.dealNotLogin(response);
                    }

                    @Override
                    public boolean dealOtherError(Resource<BaseResponseBean> response) {

                        // reset the UI if failed
                        setIdleState(holder);

                        phoneInput = phone;

                        enableFocus(holder);

                        // For the listed error codes a specific snackbar is shown and true is
                        // returned without calling the listener or the superclass handler.
                        if (TextUtils.equals(response.getErrorCode(),"050006")
                                || TextUtils.equals(response.getErrorCode(),"6001")
                        ){

                            Snackbar.make(holder.countryCodeView,context.getString(R.string.invalid_whatsapp_number_error),Snackbar.LENGTH_LONG).show();

                            return true;

                        }else if(TextUtils.equals(response.getErrorCode(),"050010")){

                            Snackbar.make(holder.countryCodeView,context.getString(R.string.whatsapp_submit_too_many_error),Snackbar.LENGTH_LONG).show();

                            return true;

                        }else{

                            // Any other code notifies the listener and, for the first-submit type
                            // before any success, records a failure event with the code.
                            if(submitListener!=null){
                                submitListener.onSubmit(false,phoneWithCC);
                            }

                            if(TextUtils.equals(FIRST_SUBMIT_TYPE,WhatsAppModel.this.type)){

                                if(!wasSubscribed){

                                    GTMUtils.pushEvent(ScreenConstant.WHATSAPP_MODEL, "Subscribe To WhatsApp Failed",response.getErrorCode());

                                }
                            }
                            return super.dealOtherError(response);

                        }
                    }
                });

    }
}
