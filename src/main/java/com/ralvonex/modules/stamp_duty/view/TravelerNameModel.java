/*
 * Shows one traveler's first-name and family-name inputs in an Epoxy list, together with a
 * numbered label and a delete button, and keeps a TravelNameBean in step with valid typing. bind
 * attaches a CheckTextWatcher to each input; on valid text the watcher copies both inputs into the
 * bean and reports it to the AdapterListener under travelerKey. checkInputNotLegal validates the
 * bound views when a holder exists, otherwise the bean, and sets checkedOnce so later binds
 * re-show required-field errors. The holder field, set in bind and cleared in unbind, decides
 * whether setters touch views or only store values.
 */
package com.ralvonex.modules.stamp_duty.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.stamp_duty.model.bean.TravelNameBean;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TravelerNameModel extends EpoxyModelWithHolder<TravelerNameModel.ViewHolder> {


    private final Context context;
    private final AddTravelerAdapter.AdapterListener adapterListener;
    /**
     * Key handed back to the AdapterListener on delete and on name change, so the listener can
     * tell which traveler the event came from.
     */
    private final String travelerKey;
    /**
     * Written only by the watchers, and only when the edited text passes isText;
     * checkInputNotLegal reads it when no holder is bound.
     */
    private TravelNameBean travelerBean;
    private boolean showDeleteFlag;
    private int travelerIndex;
    public ViewHolder holder;
    /**
     * Must match the whole text: ASCII letters, whitespace and the '+' character, which sits
     * inside the character class.
     */
    private Pattern namePattern = Pattern.compile("^[A-Za-z\\s+]+$");
    /**
     * 是否check过一次了
     */
    private boolean checkedOnce;

    /**
     * Holds no views until bind runs. Until then, holder stays null and the index and
     * delete-button setters only store values that bind applies.
     */
    public TravelerNameModel(Context mContext, AddTravelerAdapter.AdapterListener mAdapterListener, String mTravelerKey, TravelNameBean mTravelerBean) {
        this.context = mContext;
        this.adapterListener = mAdapterListener;
        this.travelerKey = mTravelerKey;
        this.travelerBean = mTravelerBean;
    }

    /**
     * key is a string resource id, resolved through the stored context and shown as the field's
     * error.
     */
    private void showError(MaterialEditText editText, int key) {
        editText.setError(context.getResources().getString(key));
    }

    /**
     * 判断输入是否合法
     */
    public boolean checkInputNotLegal(){
        checkedOnce = true;
        if(holder != null){
            // The result flag and the shown error are worked out separately: the flag is cleared
            // only when the field is non-blank and matches the pattern, since isText alone accepts
            // empty text.
            boolean firstNameErrorExist = true;
            if(!isInputEmpty(holder.firstNameView) && isText(holder.firstNameView.getText())){
                firstNameErrorExist = false;
            }
            // Empty input gets the required message and bad characters get the special-character
            // message; a field that passes keeps whatever error it already shows.
            if(isInputEmpty(holder.firstNameView)){
                showError(holder.firstNameView, R.string.other_info_required);
            }else if(!isText(holder.firstNameView.getText())){
                showError(holder.firstNameView, R.string.special_character_error);
            }

            boolean familyNameErrorExist = true;
            if(!isInputEmpty(holder.familyNameView) && isText(holder.familyNameView.getText())){
                familyNameErrorExist = false;
            }
            if(isInputEmpty(holder.familyNameView)){
                showError(holder.familyNameView, R.string.other_info_required);
            }else if(!isText(holder.familyNameView.getText())){
                showError(holder.familyNameView, R.string.special_character_error);
            }
            // Both fields are checked and marked before this return, so the user sees every error
            // at once; for example first "Anna" with an empty family name marks the family field
            // and returns true.
            return familyNameErrorExist || firstNameErrorExist;
        }
        // Without views, the bean is judged instead, using the same blank-or-bad-characters rule
        // as isNameNotLegal.
        return isNameNotLegal(travelerBean.getFirstName()) || isNameNotLegal(travelerBean.getFamilyName());
    }

    private boolean isNameNotLegal(String name) {
        // Null, whitespace-only, or text outside the pattern all count as not legal.
        return name == null || TextUtils.isEmpty(name.trim()) || !isText(name);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_traveler_name;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    private String buildIndexText(int indexNum) {
        // A positive index fills the "no" placeholder with the number, for example 3; zero or a
        // negative index fills it with an empty string.
        if (indexNum > 0) {
            return StringUtils.getStringByPlaceHolder(context, R.string.traveler_no_frank_receipt_5_22, "no", indexNum);
        } else {
            return StringUtils.getStringByPlaceHolder(context, R.string.traveler_no_frank_receipt_5_22, "no", "");
        }
    }

    public boolean isInputEmpty(EditText inputEt) {
        // A missing view also counts as empty, and text is trimmed first, so "  " is empty.
        return (inputEt == null || TextUtils.isEmpty(inputEt.getText().toString().trim()));
    }

    public boolean isText(CharSequence text) {
        // Empty text is accepted here; for example "Anne Marie" passes, "O'Neil" fails on the
        // apostrophe, and "" passes, so callers test emptiness on their own.
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        Matcher name = namePattern.matcher(text);
        if (name.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The index is always stored. The view is updated only when a holder exists, and bind
     * shows the stored travelerIndex.
     */
    public void setTravelerIndex(int indexNum) {
        travelerIndex = indexNum;
        if (holder != null) {
            holder.indexView.setText(buildIndexText(indexNum));
        }

    }

    /**
     * Like setTravelerIndex, the flag is always kept, because bind reapplies
     * showDeleteFlag.
     */
    public void showDeleteButton(boolean show) {
        showDeleteFlag = show;
        if (holder != null) {
            holder.deleteView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // With holder null, the setters only store values and checkInputNotLegal falls back to the
        // bean.
        this.holder = null;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        this.holder = holder;
        // Recycled views may still carry the watcher from an earlier bind, kept in the view tag;
        // removing it keeps old watchers from firing into this model's bean.
        if (holder.familyNameView.getTag() instanceof TextWatcher) {
            holder.familyNameView.removeTextChangedListener((TextWatcher) holder.familyNameView.getTag());
        }
        if (holder.firstNameView.getTag() instanceof TextWatcher) {
            holder.firstNameView.removeTextChangedListener((TextWatcher) holder.firstNameView.getTag());
        }
        // Text is set before the new watchers are attached, so filling the fields from the bean
        // does not trigger onNameChange.
        holder.firstNameView.setText(travelerBean.getFirstName());
        holder.familyNameView.setText(travelerBean.getFamilyName());

        // Type 1 watches the family name and type 2 the first name; afterTextChanged branches on
        // these codes.
        CheckTextWatcher familyCheckWatcher = new CheckTextWatcher(1, this.holder);
        holder.familyNameView.addTextChangedListener(familyCheckWatcher);
        CheckTextWatcher firstNameCheckWatcher = new CheckTextWatcher(2, this.holder);
        holder.firstNameView.addTextChangedListener(firstNameCheckWatcher);
        // The tag keeps the watcher so the next bind on this view can remove it.
        holder.familyNameView.setTag(familyCheckWatcher);
        holder.firstNameView.setTag(firstNameCheckWatcher);

        // Stored index and delete flag are reapplied because the view may have been shown for
        // another traveler.
        holder.indexView.setText(buildIndexText(travelerIndex));
        holder.deleteView.setVisibility(showDeleteFlag ? View.VISIBLE : View.GONE);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onDeleteTraveler(TravelerNameModel.this, travelerKey);
                }
            }
        });

        // After a validation, a rebind repeats only the required-field check; character errors are
        // not recomputed here.
        if(checkedOnce){//已经check过一次了
            if (TextUtils.isEmpty(this.holder.firstNameView.getText().toString().trim())) {
                showError(this.holder.firstNameView, R.string.other_info_required);
            }
            if (TextUtils.isEmpty(this.holder.familyNameView.getText().toString().trim())) {
                showError(this.holder.familyNameView, R.string.other_info_required);
            }
        }else {
            // Clears errors a recycled view may still show before any validation has run.
            this.holder.firstNameView.setError(null);
            this.holder.familyNameView.setError(null);
        }

    }

    public class ViewHolder extends EpoxyHolder {

        public TextView deleteView;
        public TextView indexView;
        public MaterialEditText firstNameView;
        public MaterialEditText familyNameView;

        @Override
        public void bindView(View view) {
            deleteView = view.findViewById(R.id.delete_click);
            indexView = view.findViewById(R.id.traveler_index_tv);
            firstNameView = view.findViewById(R.id.first_name_et);
            familyNameView = view.findViewById(R.id.family_name_tv);
        }
    }

    /**
     * Keeps the holder it was created with at bind, which is the holder whose fields it reads and
     * marks.
     */
    public class CheckTextWatcher implements TextWatcher {
        private ViewHolder holder;
        private int watchType = 0;

        public CheckTextWatcher(int watchType, ViewHolder holder) {
            this.watchType = watchType;
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The text is checked on every edit, and empty text counts as valid, so clearing a
            // field still updates the bean.
            boolean textValue = isText(editable);
            if (watchType == 1) {
                // Invalid text leaves the bean unchanged and sends no notification.
                if (!textValue) {
                    showError(this.holder.familyNameView, R.string.special_character_error);
                } else {
                    // Both fields are copied, not only the edited one, so the bean holds the
                    // current pair; nothing is copied when no listener is set.
                    this.holder.familyNameView.setError(null);
                    if (adapterListener != null) {
                        travelerBean.setFirstName(this.holder.firstNameView.getText().toString());
                        travelerBean.setFamilyName(editable.toString());
                        adapterListener.onNameChange(travelerBean, TravelerNameModel.this, travelerKey);
                    }
                }
            } else if (watchType == 2) {
                if (!textValue) {
                    showError(this.holder.firstNameView, R.string.special_character_error);
                } else {
                    this.holder.firstNameView.setError(null);
                    if (adapterListener != null) {
                        travelerBean.setFirstName(editable.toString());
                        travelerBean.setFamilyName(this.holder.familyNameView.getText().toString());
                        adapterListener.onNameChange(travelerBean, TravelerNameModel.this, travelerKey);
                    }
                }
            }
        }
    }

}
