/*
 * Epoxy footer row holding a terms-agreement checkbox, a line whose terms phrase opens a web page,
 * and the save button. The adapter drives it: the constructor flag seeds the checkbox on bind,
 * setSaveButtonStatus enables or disables the button, and getCheckStatus reads the live checkbox.
 * While unbound the row reports unchecked and ignores enable requests. Save clicks and checkbox
 * changes go to the shared callbacks, which decide when the button is checked again.
 */
package com.ralvonex.modules.insurance.view.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.SpanBuilder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.insurance.view.adapter.UpgradesInsuranceAdapter;
import com.ralvonex.modules.order_detail.view.InsuranceView;
import com.dravoro.eventtrack.ga.GTMUtils;

public class UpgradesInfoSaveModel extends EpoxyModelWithHolder<UpgradesInfoSaveModel.ViewHolder> {
    private ViewHolder mViewHolder;
    private boolean isChecked;
    private UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks mCallbacks;
    /**
     * Remembered so that a rebind restores the button state. It only changes while a holder is
     * attached.
     */
    private boolean mEnabled;

    public UpgradesInfoSaveModel(boolean ischecked, UpgradesInsuranceAdapter.onUpgradesInsuranceCallbacks callbacks) {
        isChecked = ischecked;
        mCallbacks = callbacks;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;

        // The button state comes from mEnabled, not from the checkbox.
        mViewHolder.mSaveBtn.setEnabled(mEnabled);
        // If this changes the box, the agreement callback fires during bind.
        mViewHolder.mCheck.setChecked(isChecked);
    }

    public void setSaveButtonStatus(boolean enable) {
        // Requests before the first bind are dropped without updating mEnabled, so a later bind
        // still shows the button disabled.
        if(mViewHolder != null) {
            mEnabled = enable;
            mViewHolder.mSaveBtn.setEnabled(enable);
        }
    }

    public boolean getCheckStatus() {
        // Reads the view rather than isChecked, so it reflects the user's taps; unbound gives
        // false.
        if(mViewHolder != null) {
            return mViewHolder.mCheck.isChecked();
        }
        return false;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_upgrades_info_save;
    }

    class ViewHolder extends EpoxyHolder {
        CheckBox mCheck;

        TextView mInfo;
        TextView mSaveBtn;
        @Override
        protected void bindView(@NonNull View view) {
            mCheck = view.findViewById(R.id.upgrade_info_check);
            mInfo = view.findViewById(R.id.upgrade_info);
            mSaveBtn = view.findViewById(R.id.upgrade_info_save);

            // The button first follows the box's layout default until bind applies mEnabled.
            mSaveBtn.setEnabled(mCheck.isChecked());
            mSaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mCallbacks != null) {
                        mCallbacks.onSaveClickListener();
                    }
                }
            });
            mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (mCallbacks != null) {
                        mCallbacks.onAgreeCheckedChangeListener();
                    }
                }
            });

            Context context = mCheck.getContext();
            // The var1 placeholder in the agreement text is filled with the terms phrase.
            mCheck.setText(StringUtils.getStringByPlaceHolder(context, R.string.upgrade_agree_terms, "var1", context.getString(R.string.upgrade_terms_and_conditions)));

            // LinkMovementMethod is needed for the clickable span to receive taps.
            mInfo.setMovementMethod(LinkMovementMethod.getInstance());
            String term = context.getString(R.string.upgrade_terms_and_conditions);
            String content = StringUtils.getStringByPlaceHolder(context, R.string.upgrade_have_read_policy, "var1", term);
            // Both styles target the term substring inside content. One makes it open the flex
            // claim introduction page and push a screen name; the other colors it.
            CharSequence builder = new SpanBuilder(content).addStyle(new SpanBuilder.ClickStyle(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebViewActivity.actionStart(widget.getContext(), InsuranceView.getFlexClaimIntroduceUrl());
                    GTMUtils.pushScreenName(ScreenConstant.DRAVORO_FLEX_INTRO_PAGE_SCREEN);
                }
            }, term)).addStyle(new SpanBuilder.ForegroundColorStyle("#de00699e", term)).builder();
            mInfo.setText(builder);
        }
    }
}
