/*
 * Renders a list of extra-info form rows in a RecyclerView and collects what the user enters into
 * each. Each row is drawn as a free-text field, a date or time picker field, a dropdown, or a
 * switch, chosen by the entity's type_flag. Edits go into inputValues, keyed by adapter position.
 * They are copied back into the entities only when save() is called. checkInput() runs
 * findMissingRequired(), stores the missing positions in errorPoses and rebinds, so
 * onBindViewHolder can mark those rows and focus the first one. setFrozen() switches every row
 * between read-only and editable on the next bind.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.widget.MaxHeightView;
import com.ralvonex.R;
import com.ralvonex.bean.ExtraInfoBean;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.dialog.SelectListDialog;
import com.ralvonex.init.RxMDInitializer;
import com.ralvonex.net.paybean.PayGeneralOtherInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.yydcdut.rxmarkdown.RxMDTextView;
import com.yydcdut.rxmarkdown.RxMarkdown;
import com.yydcdut.rxmarkdown.factory.TextFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherInfoAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows, shared by reference with the caller; a null list shows zero rows. The
     * multi-select branch of onBindViewHolder can overwrite an entity's content.
     */
    public List<OtherInfoShowEntity> mEntities;
    public Context mContext;
    /**
     * Position-keyed edits that override each entity's original content until save(); a key that
     * is present with an empty string still counts as an entry.
     */
    public SparseArray<String> inputValues; //保存输入内容

    public boolean isFrozen = false;  //是否是未编辑时的状态。（输入框全部不让编辑）

    /**
     * Raw set of Integer adapter positions found missing by the last failed checkInput(); null
     * until then.
     */
    public HashSet errorPoses;//错误的位置，要提示输入
    /**
     * Reset to false by checkInput(). The first row in errorPoses that gets bound then sets it
     * back to true, so focus is requested only once per failed check.
     */
    public boolean isShowError;//选错误提示的输入框的时候，只提示第一个，之后需要再提交，才能再次提醒

    public OtherInfoAdapter(Context context, List<OtherInfoShowEntity> entities,
                            boolean isFrozen) {
        mEntities = entities;
        mContext = context;
        inputValues = new SparseArray();

        this.isFrozen = isFrozen;
    }

    /**
     * Returns true when no required row is blank. Otherwise it records the blank positions and
     * rebinds every row, so each one can show the required-field error.
     */
    public boolean checkInput() {
        HashSet pos = findMissingRequired();
        if (pos.isEmpty()) {
            return true;
        } else {
            errorPoses = pos;
            isShowError = false;
            notifyDataSetChanged();
            return false;
        }
    }

    public List<OtherInfoShowEntity> getData() {
        return mEntities;
    }

    @Override
    public int getItemCount() {
        if (mEntities == null) {
            return 0;
        }
        return mEntities.size();
    }

    /**
     * Makes a row read-only: the switch and both fields are disabled, the click field loses its
     * listener, the labels turn gray and the picker icon is hidden. enableEditing reverses each of
     * these steps.
     */
    public final void disableEditing(OtherInfoViewHolder holder) {
        holder.mCb.setEnabled(false);
        holder.mEtvClick.setOnClickListener(null);
        holder.mEtvClick.setEnabled(false);//disable了它，也不能点击了
        holder.mEtvNormal.setFocusableInTouchMode(false);
        holder.mEtvNormal.setFocusable(false);
        holder.mEtvNormal.setEnabled(false);
        holder.mTvClickLable.setTextColor(ContextCompat.getColor(mContext, R.color.use_coupon_gray_text_color));
        holder.mTvNormalLable.setTextColor(ContextCompat.getColor(mContext, R.color.use_coupon_gray_text_color));
        holder.mImvClick.setVisibility(View.INVISIBLE);
    }

    /**
     * Also true once a multi-select row whose value is empty or "0" has been bound, because
     * binding that row stores "" for it.
     */
    public boolean haveInputAnything() {
        return inputValues.size() > 0;
    }


    /**
     * A required row is missing when its effective value is blank after trimming. The effective
     * value is the entry in inputValues if there is one, otherwise the entity's content. Example:
     * content "abc" with an input of "  " is missing, while content "abc" with no input is not.
     */
    public final HashSet findMissingRequired() {
        HashSet set = new HashSet();
        if (mEntities != null) {
            for (int pos = 0; pos < mEntities.size(); pos++) {
                if (!mEntities.get(pos).otherInfos.required) {
                    //不需要检查，这项
                    continue;
                }
                // An entry of "" or whitespace counts as cleared, even if the original content had
                // text.
                if (null != inputValues.get(pos)) {//如果输入的值不为空，则检测是否是空串
                    if (StringUtils.isStrTrimEmpty(inputValues.get(pos))) {
                        set.add(pos);
                    }
                } else {//没有输入值，则检测原始值
                    if (StringUtils.isStrTrimEmpty(mEntities.get(pos).otherInfos.content)) {
                        set.add(pos);
                    }
                }

            }
        }

        return set;
    }


    /**
     * Linear search by itemName, compared null-safely with TextUtils.equals. Returns -1 for a null
     * list or when nothing matches, which the select dialog receives as "no previous selection".
     */
    public final int indexOfItemName(List<ExtraInfoBean> list, String itemName) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(itemName, list.get(i).itemName)) {
                return i;
            }
        }
        return -1;
    }

    public final void hideKeyboard(OtherInfoViewHolder holder) {
        ScreenUtil.hideSoftInput(mContext);
    }

    /**
     * Renders the description as Markdown off the main thread and delivers the result on the main
     * thread. The subscription is kept in the text view's tag so that a later bind of the same
     * recycled view can cancel it.
     */
    public final void bindDescription(final OtherInfoViewHolder holder, String description) {
        // Cancels any render still pending for this view; otherwise a late result meant for the
        // row that used this holder before could overwrite the current text.
        if (holder.mRxMDTextView.getTag() instanceof Subscription) {
            ((Subscription) holder.mRxMDTextView.getTag()).unsubscribe();
        }
        // An empty or null description hides the whole description container instead of showing
        // empty text.
        if (!TextUtils.isEmpty(description)) {

            holder.mMhvDesc.setVisibility(View.VISIBLE);
            Subscription subscription = RxMarkdown.with(StringUtils.trimStr(description), mContext)
                    .config(RxMDInitializer.rxMDConfiguration)
                    .factory(TextFactory.create())
                    .intoObservable()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged; the text view keeps whatever it showed
                            // before.
                            LogUtil.e("MarkDown", "格式化数据失败：\n" + e.getMessage());
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            LogUtil.d("MarkDown", "格式化后的数据：\n" + charSequence);
                            holder.mRxMDTextView.setText(charSequence, TextView.BufferType.SPANNABLE);
                        }
                    });
            holder.mRxMDTextView.setTag(subscription);
        } else {
            holder.mMhvDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 非必填时在提示后追加“可选”文字
     */
    public final void bindFields(final String content, final String type_name, final String type_hint, final OtherInfoViewHolder holder, boolean isRequired) {
        String helperText = isRequired ? "" : mContext.getResources().getString(R.string.pay_second_version_other_info_option);
        holder.mEtvClick.setHint(type_hint + helperText);
        holder.mEtvClick.setText(content);
        holder.mTvClickLable.setText(type_name);

        holder.mEtvClick.setHelperTextAlwaysShown(false);
        holder.mEtvClick.setFloatingLabelAlwaysShown(false);
    }

    /**
     * A title appears on the first row of each new individual. Rows with a negative
     * individualIndex never get a title, and a row after such a row always gets one. Example:
     * indices [-1, 0, 0, 1] show titles only at positions 1 and 3.
     */
    public final boolean isTitleVisable(int position) {//个体编号变化时显示标题

        OtherInfoShowEntity entity = mEntities.get(position);
        if (entity.individualIndex < 0) {
            return false;
        }

        if (position == 0) {
            return true;
        }

        int paramPosition = mEntities.get(position - 1).individualIndex;
        if (paramPosition < 0) return true;

        if (paramPosition != entity.individualIndex) {//这个id、之前id有变化，判定为一个新的
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the context is a FragmentActivity, because the dialog needs its support
     * FragmentManager.
     */
    public final void showDatePicker(final OtherInfoShowEntity entity, final OtherInfoViewHolder holder, final int position) {
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();

        // The picker opens on today, unless the special request gives a parseable hint_date. Only
        // then is dateRange read, so an unparseable date leaves the picker without bounds.
        final Calendar calendar = Calendar.getInstance();
        int dateRange = 0;
        if (entity.otherInfos.special_request != null &&
                !TextUtils.isEmpty(entity.otherInfos.special_request.hint_date)) {

            Date date = TimeUtil.parseDate(entity.otherInfos.special_request.hint_date);
            if (null != date) {
                calendar.setTime(date);
                dateRange = entity.otherInfos.special_request.dateRange;
            }
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // The picker reports a zero-based month, as Calendar does, so one is added. Month
                // and day are then zero-padded to yyyy-MM-dd: for example, month index 2 and day 5
                // give yyyy-03-05.
                monthOfYear = monthOfYear + 1;
                String date = null;
                if (monthOfYear < 10) {
                    if (dayOfMonth < 10) {
                        date = year + "-0" + monthOfYear + "-0" + dayOfMonth;
                    } else {
                        date = year + "-0" + monthOfYear + "-" + dayOfMonth;
                    }
                } else {
                    if (dayOfMonth < 10) {
                        date = year + "-" + monthOfYear + "-0" + dayOfMonth;
                    } else {
                        date = year + "-" + monthOfYear + "-" + dayOfMonth;
                    }
                }
                // The value is stored before the field is redrawn, so findMissingRequired and save
                // see the picked date even if the row is never rebound.
                inputValues.put(position, date);
                bindFields(date, entity.otherInfos.type_name, entity.otherInfos.type_hint, holder, entity.otherInfos.required);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        datePickerDialog.setOkText(R.string.make_sure);
        datePickerDialog.setCancelText(R.string.cancel);
        // dateRange 1 caps the choice at the day before the hint date; 2 makes the hint date the
        // earliest allowed day. Any other value leaves the picker open-ended.
        if (dateRange == 1) {//maxTime
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
            datePickerDialog.setMaxDate(calendar);
        } else if (dateRange == 2) {//minTime
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
            datePickerDialog.setMinDate(calendar);
        }

        datePickerDialog.show(fm, "DatePickerDialog");

    }

    /**
     * Opens a time picker on the current time. As with the date picker, it silently returns when
     * the context is not a FragmentActivity.
     */
    public final void showTimePicker(final OtherInfoShowEntity entity, final OtherInfoViewHolder holder, final int position) {
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();

        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                // Both parts are zero-padded to HH:mm from the 24-hour hourOfDay, so 9 and 5 give
                // "09:05". Seconds are dropped.
                String h = String.valueOf(hourOfDay);
                String m = String.valueOf(minute);
                if (hourOfDay < 10) {
                    h = "0" + h;
                }

                if (minute < 10) {
                    m = "0" + m;
                }

                String time = h + ":" + m;
                bindFields(time, entity.otherInfos.type_name, entity.otherInfos.type_hint, holder, entity.otherInfos.required);
                inputValues.put(position, time);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);

        timePickerDialog.setOkText(R.string.make_sure);
        timePickerDialog.setCancelText(R.string.cancel);
        timePickerDialog.show(fm, "TimePickerDialog");

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherInfoViewHolder otherInfoViewHolder = (OtherInfoViewHolder) holder;

        OtherInfoShowEntity entity = mEntities.get(position);

        // The watcher is removed before setText below. Otherwise the programmatic text would be
        // written into inputValues under the position of whichever row last used this recycled
        // holder.
        if (otherInfoViewHolder.mEtvNormal.getTag() != null) {
            //如果之前已经绑定过一个TextWatcher，则取消这个Watcher的绑定
            //（回收利用以后引起否则会错误的绑定另一个个体编号对应的EditView）
            NormalTextWatcher tag = (NormalTextWatcher) otherInfoViewHolder.mEtvNormal.getTag();
            otherInfoViewHolder.mEtvNormal.removeTextChangedListener(tag);
        }

        // Reset on every bind; only a multi-select row in errorPoses shows it again.
        otherInfoViewHolder.mTvCbError.setVisibility(View.GONE);

        if (isTitleVisable(position)) {
            // The title shows a one-based number, so individualIndex 0 appears as 1.
            otherInfoViewHolder.mTvTitle.setText(mContext.getResources().getString(R.string.confirmotherinfo_rl_tv1) + (entity.individualIndex + 1));
            otherInfoViewHolder.mTravelNameLayout.setVisibility(View.VISIBLE);
        } else {
            otherInfoViewHolder.mTravelNameLayout.setVisibility(View.GONE);
        }

        //让checkBox的描述信息也可以支持Markdown 语法
        bindDescription(otherInfoViewHolder, entity.otherInfos.desc);

        //取保存的输入值
        String inputValue = null;
        // A stored value, even "", takes precedence over the entity's content in every branch
        // below.
        if (null != inputValues.get(position)) {
            inputValue = inputValues.get(position);
        }

        ((OtherInfoViewHolder) holder).mCb.setOnCheckedChangeListener(null);
        otherInfoViewHolder.mTvCb.setOnClickListener(null);

        // type_flag 1 = date, 2 = dropdown, 3 = time, 5 = switch; every other value, including 0,
        // is drawn as a free-text field.
        switch (entity.otherInfos.type_flag) {

            default://输入框
                otherInfoViewHolder.mLlNormal.setVisibility(View.VISIBLE);
                otherInfoViewHolder.mLlClick.setVisibility(View.GONE);
                otherInfoViewHolder.mLlCb.setVisibility(View.GONE);

                String helperText = entity.otherInfos.required ?
                        "" : mContext.getResources().getString(R.string.pay_second_version_other_info_option);

                otherInfoViewHolder.mEtvNormal.setHint(entity.otherInfos.type_hint + helperText);

                if (null != inputValue) {
                    otherInfoViewHolder.mEtvNormal.setText(inputValue);
                } else {
                    otherInfoViewHolder.mEtvNormal.setText(entity.otherInfos.content);
                }

                otherInfoViewHolder.mTvNormalLable.setText(entity.otherInfos.type_name);
                otherInfoViewHolder.mEtvNormal.setHelperTextAlwaysShown(false);
                // The error text stays on the field until the user edits it or the next bind
                // clears it, since it is never reset here.
                if (errorPoses != null && errorPoses.contains(position)) {
                    //如果 是错误的位置 则显示一个红点
                    otherInfoViewHolder.mEtvNormal.setError(mContext.getResources().getString(R.string.other_info_required));
                }

                break;
            case 1://日期选择
                otherInfoViewHolder.mLlNormal.setVisibility(View.GONE);
                otherInfoViewHolder.mLlClick.setVisibility(View.VISIBLE);
                otherInfoViewHolder.mLlCb.setVisibility(View.GONE);

                if (null == inputValue) {
                    inputValue = entity.otherInfos.content;
                }

                bindFields(inputValue, entity.otherInfos.type_name, entity.otherInfos.type_hint, otherInfoViewHolder, entity.otherInfos.required);

                if (errorPoses != null && errorPoses.contains(position)) {
                    //如果 是错误的位置 则显示一个红点
                    otherInfoViewHolder.mEtvClick.setError(mContext.getResources().getString(R.string.other_info_required));
                }

                break;
            case 2://下拉
                otherInfoViewHolder.mLlNormal.setVisibility(View.GONE);
                otherInfoViewHolder.mLlClick.setVisibility(View.VISIBLE);
                otherInfoViewHolder.mLlCb.setVisibility(View.GONE);
                // type_hint holds the dropdown title first, then its options. Example:
                // "Size,S,M,L" gives title "Size" and options S, M, L.
                String[] options = entity.otherInfos.type_hint.split(",");
                otherInfoViewHolder.mEtvClick.setHelperTextAlwaysShown(true);
                otherInfoViewHolder.mEtvClick.setFloatingLabelAlwaysShown(false);
                String itemNameContent = "";

                // The saved value is the zero-based index of the chosen option, so it is shifted
                // by one to skip the title. With "Size,S,M,L", a value of "1" shows "M". A value
                // that cannot be parsed falls back to 1.
                if (null != inputValue) {
                    int valPos = StringUtils.convertToInt(inputValue, 1);
                    itemNameContent = options[valPos + 1].trim();
                } else if (!TextUtils.isEmpty(entity.otherInfos.content)) {
                    int valPos = StringUtils.convertToInt(entity.otherInfos.content, 1);
                    itemNameContent = options[valPos + 1].trim();
                }

                // options[0], the title, is passed as the hint, so an empty field shows the
                // dropdown title.
                bindFields(itemNameContent, entity.otherInfos.type_name, options[0], otherInfoViewHolder, entity.otherInfos.required);

                if (errorPoses != null && errorPoses.contains(position)) {
                    //如果 是错误的位置 则显示一个红点
                    otherInfoViewHolder.mEtvClick.setError(mContext.getResources().getString(R.string.other_info_required));
                }

                break;
            case 3://时间选择
                otherInfoViewHolder.mLlNormal.setVisibility(View.GONE);
                otherInfoViewHolder.mLlClick.setVisibility(View.VISIBLE);
                otherInfoViewHolder.mLlCb.setVisibility(View.GONE);

                if (null == inputValue) {
                    inputValue = entity.otherInfos.content;
                }

                bindFields(inputValue, entity.otherInfos.type_name, entity.otherInfos.type_hint, otherInfoViewHolder, entity.otherInfos.required);

                if (errorPoses != null && errorPoses.contains(position)) {
                    //如果 是错误的位置 则显示一个红点
                    otherInfoViewHolder.mEtvClick.setError(mContext.getResources().getString(R.string.other_info_required));
                }

                break;
            case 5://多选
                otherInfoViewHolder.mLlNormal.setVisibility(View.GONE);
                otherInfoViewHolder.mLlClick.setVisibility(View.GONE);
                otherInfoViewHolder.mLlCb.setVisibility(View.VISIBLE);

                if (null == inputValue) {
                    inputValue = entity.otherInfos.content;
                }

                //这里我们在保存初试状态的时候把初始状态给存进去 兼容下面的判断
                if (TextUtils.isEmpty(inputValue) || TextUtils.equals(inputValue, "0")) {
                    otherInfoViewHolder.mCb.setChecked(false);
                    mEntities.get(position).otherInfos.content = "";//返回默认值
                    inputValues.put(position, "");
                } else {
                    otherInfoViewHolder.mCb.setChecked(true);
                }
                otherInfoViewHolder.mTvCb.setText(entity.otherInfos.type_name);

                // Called again with type_hint, which cancels the render started above for desc, so
                // a switch row shows type_hint as its description. An empty type_hint hides the
                // description area.
                bindDescription(otherInfoViewHolder, entity.otherInfos.type_hint);

                if (errorPoses != null && errorPoses.contains(position)) {
                    //如果 是错误的位置 则显示一个红点
                    otherInfoViewHolder.mTvCbError.setText(mContext.getResources().getString(R.string.other_info_required));
                    otherInfoViewHolder.mTvCbError.setVisibility(View.VISIBLE);
                }

                // Attached only after setChecked so that restoring the state does not itself
                // record a value.
                otherInfoViewHolder.mCb.setOnCheckedChangeListener(new OtherCheckChangeListener(position, otherInfoViewHolder.mTvCbError));
                otherInfoViewHolder.mTvCb.setOnClickListener(new OtherCheckClickListener(otherInfoViewHolder));

                break;
        }

        // Only the first error row bound after checkInput() is handled; focus is requested only
        // when it is a plain text field, so the keyboard can open there.
        if (!isShowError && errorPoses != null && errorPoses.contains(position)) {
            isShowError = true;

            if (entity.otherInfos.type_flag == 0) {
                otherInfoViewHolder.mEtvNormal.requestFocus();
            }
        }

        // A new watcher bound to this position is stored in the tag so the next bind can detach
        // it. Every row gets one, even when the text field is hidden.
        NormalTextWatcher watcher = new NormalTextWatcher(position);
        otherInfoViewHolder.mEtvNormal.setTag(watcher);
        otherInfoViewHolder.mEtvNormal.addTextChangedListener(watcher);

        otherInfoViewHolder.mRxMDTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The icon opens the same picker as the field. Unlike the field's listener, it is not
        // cleared when frozen; the icon is only hidden.
        otherInfoViewHolder.mImvClick.setOnClickListener(new ClickableClickListener(position, otherInfoViewHolder));

        // Runs last so the frozen state overrides the listeners and enabled flags set above.
        if (isFrozen) {
            disableEditing(otherInfoViewHolder);
        } else {
            enableEditing(position, otherInfoViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherInfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_otherinfo, parent, false));
    }

    /**
     * Builds the dropdown items from type_hint minus its first entry. The current field text is
     * matched to preselect the previous choice. Nothing opens unless type_hint contains a comma.
     */
    public final void showSelectList(final OtherInfoShowEntity entity, final int pos, final OtherInfoViewHolder holder) {
        List<ExtraInfoBean> allList = new ArrayList();
        String lastSelectName = holder.mEtvClick.getText().toString();//获取上一次选择的内容，以便确定是哪一项
        if (!TextUtils.isEmpty(entity.otherInfos.type_hint) && entity.otherInfos.type_hint.contains(",")) {

            List<String> listNames = Arrays.asList(entity.otherInfos.type_hint.split(","));
            for (int i = 1; i < listNames.size(); i++) {//除第一个外
                ExtraInfoBean bean = new ExtraInfoBean();
                bean.itemName = listNames.get(i).trim();
                allList.add(bean);
            }

            final String[] options = entity.otherInfos.type_hint.split(",");
            int lastSelectPostion = indexOfItemName(allList, lastSelectName);
            new SelectListDialog.NewBuilder(mContext)
                    .setTitle(options[0])
                    .setItems(allList)
                    .setLastSelectIndex(lastSelectPostion)
                    .setSelectListener(new ExtraInfoAdapter.SelectListener() {
                        @Override
                        public void onSelectListener(String value, int position) {//这里的pos 指的是 在下拉菜单中的位置。
                            // Stores the option's index within the dropdown, not its text. The
                            // dropdown branch of onBindViewHolder later maps that index back
                            // through options[index + 1].
                            inputValues.put(pos, String.valueOf(position));
                            bindFields(value, entity.otherInfos.type_name, options[0], holder, entity.otherInfos.required);
                        }
                    })
                    .showDialog();
        }
    }

    /**
     * Reverses disableEditing. It also reattaches the click listener on the field, because
     * disableEditing removed it.
     */
    public final void enableEditing(final int pos, final OtherInfoViewHolder holder) {
        holder.mCb.setEnabled(true);
        holder.mEtvClick.setOnClickListener(new ClickableClickListener(pos, holder));
        holder.mEtvClick.setEnabled(true);
        holder.mEtvNormal.setFocusableInTouchMode(true);
        holder.mEtvNormal.setFocusable(true);
        holder.mEtvNormal.setEnabled(true);
        holder.mTvClickLable.setTextColor(ContextCompat.getColor(mContext, R.color.use_coupon_dark_text_color));
        holder.mTvNormalLable.setTextColor(ContextCompat.getColor(mContext, R.color.use_coupon_dark_text_color));
        holder.mImvClick.setVisibility(View.VISIBLE);
    }

    /**
     * Copies every position that has an input into its entity's content. Positions with no entry
     * keep their original content, and inputValues is not cleared.
     */
    public void save() {
        if (mEntities != null) {
            for (int i = 0; i < mEntities.size(); i++) {
                if (null != inputValues.get(i)) {
                    mEntities.get(i).otherInfos.content = inputValues.get(i);
                }
            }
        }
    }

    /**
     * The new state is applied only when the rows rebind, so the whole list is refreshed.
     */
    public void setFrozen(boolean frozen) {
        isFrozen = frozen;
        notifyDataSetChanged();
    }

    /**
     * Looks up every view of the item layout once and applies the same typeface to both input
     * fields and the description. All three row styles are always inflated; onBindViewHolder
     * switches between them by visibility.
     */
    public class OtherInfoViewHolder extends RecyclerView.ViewHolder {

        public KTextView mTvTitle;
        public LinearLayout mLlNormal;
        public MaterialEditText mEtvNormal;
        public KTextView mTvNormalLable;

        public LinearLayout mLlClick;
        public MaterialEditText mEtvClick;
        public ImageView mImvClick;
        public KTextView mTvClickLable;

        public MaxHeightView mMhvDesc;
        public RxMDTextView mRxMDTextView;

        public LinearLayout mLlCb;
        public KTextView mTvCb;
        public SwitchCompat mCb;
        public KTextView mTvCbError;

        public LinearLayout mTravelNameLayout;

        public OtherInfoViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (KTextView) itemView.findViewById(R.id.item_otherinfo_tv_title);
            mLlNormal = (LinearLayout) itemView.findViewById(R.id.item_otherinfo_ll_normal);
            mEtvNormal = (MaterialEditText) itemView.findViewById(R.id.item_otherinfo_etv_normal);
            mTvNormalLable = (KTextView) itemView.findViewById(R.id.item_otherinfo_tv_normal_lable);
            mLlClick = (LinearLayout) itemView.findViewById(R.id.item_otherinfo_ll_click);
            mEtvClick = (MaterialEditText) itemView.findViewById(R.id.item_otherinfo_etv_click);
            mImvClick = (ImageView) itemView.findViewById(R.id.item_otherinfo_iv_click);
            mTvClickLable = (KTextView) itemView.findViewById(R.id.item_otherinfo_tv_click_lable);
            mMhvDesc = (MaxHeightView) itemView.findViewById(R.id.item_otherinfo_mhv_desc);
            mRxMDTextView = (RxMDTextView) itemView.findViewById(R.id.item_otherinfo_htv_desc);
            mLlCb = (LinearLayout) itemView.findViewById(R.id.item_otherinfo_ll_cb);
            mTvCb = (KTextView) itemView.findViewById(R.id.item_otherinfo_tv_cb_hint);
            mCb = (SwitchCompat) itemView.findViewById(R.id.item_otherinfo_cb_cb);
            mTvCbError = (KTextView) itemView.findViewById(R.id.item_otherinfo_tv_cberror);
            mTravelNameLayout = (LinearLayout) itemView.findViewById(R.id.travel_name_layout);

            mEtvNormal.setTypeface(FontFacade.get45STypeface());
            mEtvNormal.setAccentTypeface(FontFacade.get45STypeface());
            mEtvClick.setTypeface(FontFacade.get45STypeface());
            mEtvClick.setAccentTypeface(FontFacade.get45STypeface());
            mRxMDTextView.setTypeface(FontFacade.get45STypeface());
        }


    }

    /**
     * Writes the full current text of the plain field into inputValues under the position it was
     * created for, after each change. The position stays fixed until onBindViewHolder replaces the
     * watcher.
     */
    public class NormalTextWatcher implements TextWatcher {
        public int position;

        public NormalTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable s) {
            inputValues.put(position, s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * Sends a tap on a click-style row to the dropdown, date picker or time picker according to
     * the row's type_flag. Other types do nothing. The keyboard is hidden first so it does not
     * cover the dialog.
     */
    public class ClickableClickListener implements View.OnClickListener {

        public int position;
        public OtherInfoViewHolder holder;

        public ClickableClickListener(int position, OtherInfoViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            OtherInfoShowEntity entity = mEntities.get(position);
            hideKeyboard(holder);

            if (entity.otherInfos.type_flag == 2) {
                showSelectList(entity, position, holder);

            } else if (entity.otherInfos.type_flag == 1) {
                showDatePicker(entity, holder, position);

            } else if (entity.otherInfos.type_flag == 3) {
                showTimePicker(entity, holder, position);

            }
        }
    }

    /**
     * Lets a tap on the switch's label toggle the switch. The toggle fires the switch's change
     * listener, which records the value.
     */
    public class OtherCheckClickListener implements View.OnClickListener {

        public OtherInfoViewHolder holder;

        public OtherCheckClickListener(OtherInfoViewHolder otherInfoViewHolder) {
            this.holder = otherInfoViewHolder;
        }

        @Override
        public void onClick(View v) {
            holder.mCb.toggle();
        }
    }

    /**
     * Records a switch row's value: "1" when checked and "" when unchecked. Either change hides
     * that row's required-field error at once.
     */
    public class OtherCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        public int pos;
        public View tvCbError;

        public OtherCheckChangeListener(int position, View mTvCbError) {

            this.pos = position;
            this.tvCbError = mTvCbError;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            tvCbError.setVisibility(View.GONE);
            if (isChecked) {
                inputValues.put(pos, "1");
            } else {
                inputValues.put(pos, "");
            }

        }
    }
}
