/*
 * Builds a vertical list of checkable term rows from the terms held in SpecialTermsCache. When the
 * cache holds more than one term, a select-all row with term_id -1 is put at index 0, and every
 * other row is indented under it. A single click listener routes taps to either checkbox toggling
 * or opening a term's link. It also keeps the select-all box in step with the rows. The query
 * methods read the checked boxes from index 1 when select-all exists, or from index 0 otherwise.
 * They use this to check that required terms are agreed and to build a comma-separated id list.
 * The static postSpecialTerms sends those ids and, on success, refreshes the cache.
 */
package com.ralvonex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dravoro.R;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.common.AbstractObserver;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.bean.SpecialTermsBean;
import com.ralvonex.data.SpecialTermsCache;
import com.ralvonex.service.BackgroundServices;

import com.dravoro.base.business.util.CommonUtil;

import java.util.ArrayList;

public class SpecialTermsView extends LinearLayout {

    /**
     * Optional callback run after every row, checkbox or text click has been handled.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View checkBox);
    }


    public SpecialTermsView(Context context) {
        this(context, null);
    }

    public SpecialTermsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTermsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        buildTermViews();
    }

    private void buildTermViews() {

        // 24 dp left padding indents the rows under select-all, and 8 dp bottom padding spaces
        // them.
        int paddingLeft = CommonUtil.dip2px(getContext(), 24);
        int paddingBottom = CommonUtil.dip2px(getContext(), 8);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The raw cast requires getAllTerms to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<SpecialTermsBean.Trems> allTerms = (ArrayList) SpecialTermsCache.getInstance().getAllTerms();

        if (allTerms != null && !allTerms.isEmpty()) {

            setVisibility(VISIBLE);

            //添加全选
            if (hasSelectAllTerm() && allTerms.get(0).term_id != -1) {
                SpecialTermsBean.Trems trems = new SpecialTermsBean.Trems();
                trems.term_id = -1;
                trems.default_check_status = allTermsDefaultChecked();//若默认都勾起,则需设置全选默认勾起
                final String selectAllTitle = getResources().getString(R.string.agree_terms_all);
                trems.content = selectAllTitle;
                allTerms.add(0, trems);
            }

            for (int i = 0; i < allTerms.size(); i++) {

                SpecialTermsBean.Trems trems = allTerms.get(i);

                final View specialTermItem = inflater.inflate(R.layout.item_confirm_terms, this, false);
                CheckBox checkBox = specialTermItem.findViewById(R.id.cb_terms_check);
                TextView specialContentTV = specialTermItem.findViewById(R.id.tv_terms_text);

                // The bean is tagged on the row, checkbox and text, so whichever of the three is
                // clicked can read its term.
                specialTermItem.setTag(trems);
                checkBox.setTag(trems);
                specialContentTV.setTag(trems);

                checkBox.setChecked(trems.default_check_status);

                // With select-all present, index 0 is the select-all row and stays unindented and
                // bold. Every later row is indented.
                if (hasSelectAllTerm() && i != 0) {
                    specialTermItem.setPadding(paddingLeft, 0, 0, paddingBottom);
                } else {
                    //全选项或没有全选时,字体加粗
                    specialContentTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                String content = trems.content;
                specialContentTV.setText(content);

                // A term with a link gets underlined text, and tapping that text opens the link
                // instead of toggling the box.
                if (!TextUtils.isEmpty(trems.content_link)) {
                    specialContentTV.getPaint().setFlags(specialContentTV.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }

                //部分设置监听,方便执行逻辑
                specialTermItem.setOnClickListener(clickListener);
                checkBox.setOnClickListener(clickListener);
                specialContentTV.setOnClickListener(clickListener);

                //添加专属条款
                addView(specialTermItem, params);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * CheckBox is a TextView subclass, so the row and checkbox test must come first. Otherwise
     * checkbox taps would fall into the text branch.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!(v instanceof LinearLayout) && !(v instanceof CheckBox)) {
                if (v instanceof TextView) {
                    setTextViewClick((TextView) v);
                }
            } else {
                setCheckStatus(v);
            }

            //恢复第一行条款文字的颜色
            TextView termsName = getChildAt(0).findViewById(R.id.tv_terms_text);
            int color = ContextCompat.getColor(v.getContext(), R.color.bt_black_54);
            termsName.setTextColor(color);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
        }
    };

    /**
     * Sets the select-all box to checked only when every row from index 1 on is checked.
     */
    private void updateSelectAllCheck() {

        //设置全选
        if (hasSelectAllTerm()) {
            View childAt0 = getChildAt(0);
            if (childAt0 instanceof LinearLayout) {
                CheckBox selectAll = childAt0.findViewById(R.id.cb_terms_check);
                selectAll.setChecked(allChildrenChecked());
            }
        }

    }

    /**
     * Index 0, the select-all row, is skipped. With no other rows the result is true.
     */
    private boolean allChildrenChecked() {
        for (int i = 1; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof LinearLayout) {
                CheckBox checkBox = childView.findViewById(R.id.cb_terms_check);
                if (!checkBox.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the cache, not the views, so it can run before any rows exist. For example, defaults
     * of true and true give true, and true and false give false.
     */
    private boolean allTermsDefaultChecked() {
        for (SpecialTermsBean.Trems bean : SpecialTermsCache.getInstance().getAllTerms()) {
            if (!bean.default_check_status) {
                return false;
            }
        }
        return true;
    }

    /**
     * A tap on the row container has not reached the checkbox, so that branch flips the box
     * itself. A tap on the checkbox has already flipped it, so that branch only propagates the new
     * state.
     */
    private void setCheckStatus(View v) {

        SpecialTermsBean.Trems trems = (SpecialTermsBean.Trems) v.getTag();

        //按首个Term确定 全选 or 去全选
        if (v instanceof LinearLayout) {
            CheckBox checkBox = v.findViewById(R.id.cb_terms_check);

            // Toggling select-all pushes its new state to every row.
            if (trems.term_id == -1) {//假如点击了全选
                boolean tag = !checkBox.isChecked();
                checkBox.setChecked(tag);
                //checkBox全选
                setAllChildCheck(tag);
            } else {

                //常规逻辑
                boolean newTag = !checkBox.isChecked();
                checkBox.setChecked(newTag);

                //设置全选
                updateSelectAllCheck();
            }
        } else if (v instanceof CheckBox) {
            if (trems.term_id == -1) {
                setAllChildCheck(((CheckBox) v).isChecked());
            } else {
                // A change to an ordinary row only recomputes the select-all box.
                updateSelectAllCheck();
            }
        }
    }

    /**
     * 设置点击了全选时,设置所有checkbox check
     *
     * @param tag 是否勾选
     */
    private void setAllChildCheck(boolean tag) {
        // Starts at 1 so the select-all row is left to the caller.
        for (int i = 1; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof LinearLayout) {
                CheckBox checkBox = childView.findViewById(R.id.cb_terms_check);
                checkBox.setChecked(tag);
            }
        }

        //checkbox改变了状态,view需要重新布局
        requestLayout();
    }

    /**
     * Counts terms in the cache each call. One term gives false, so no select-all row; two or more
     * give true.
     */
    private boolean hasSelectAllTerm() {
        return SpecialTermsCache.getInstance().getAllTerms().size() > 1;
    }

    /**
     * Without a link, text taps behave like checkbox toggles. With a link, the web page opens and
     * no box changes.
     */
    private void setTextViewClick(TextView v) {

        SpecialTermsBean.Trems trems = (SpecialTermsBean.Trems) v.getTag();

        if (TextUtils.isEmpty(trems.content_link)) {
            ViewGroup parent = (ViewGroup) v.getParent();
            CheckBox checkBox = parent.findViewById(R.id.cb_terms_check);

            if (trems.term_id == -1) {//假如点击了全选
                // Example: select-all is unchecked, so every row is set to checked. Then the
                // select-all box itself toggles to checked, and updateSelectAllCheck confirms it.
                boolean tag = checkBox.isChecked();
                //checkBox全选
                setAllChildCheck(!tag);
            }

            //默认text勾起或者取消
            boolean newTag = !checkBox.isChecked();
            checkBox.setChecked(newTag);
            //设置全选
            updateSelectAllCheck();
        } else {
            WebViewActivity.actionStart(v.getContext(), trems.content_link);
        }
    }


    /**
     * 提交已同意的特殊条款
     */
    public static void postSpecialTerms(String termsIds) {
        // A null or empty id list sends no request.
        if (TextUtils.isEmpty(termsIds)) {
            return;
        }
        HttpServiceCreator.create(BackgroundServices.class)
                .postSpecialTerms(termsIds)
                .observeForever(new AbstractObserver<SpecialTermsBean>(null) {
                    @Override
                    public void dealSuccess(@NonNull SpecialTermsBean specialTermsBean) {
                        // Agreed ids are cleared and the cache is updated only when the response
                        // reports success.
                        if (specialTermsBean.success) {
                            //提交成功后清除已同意的条款id
                            SpecialTermsCache.getInstance().clearAllAgreeTermsIds();
                            SpecialTermsCache.getInstance().addOrUpdate(specialTermsBean.result);
                        }
                    }
                });
    }

    /**
     * 是否都同意了必须的条款
     */
    public boolean isAgreedAllRequiredTerms() {
        // Stops at the first required term that is unchecked and returns false. With select-all
        // present, the first row turns red; otherwise that term's own row does. An empty list
        // returns true.
        for (int i = hasSelectAllTerm() ? 1 : 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof LinearLayout) {
                CheckBox checkBox = childView.findViewById(R.id.cb_terms_check);
                SpecialTermsBean.Trems trems = (SpecialTermsBean.Trems) checkBox.getTag();
                if (trems.required && !checkBox.isChecked()) {
                    //有全选时第一行变色,否则未勾选的那一行变色
                    int childIndex = hasSelectAllTerm() ? 0 : i;
                    View firstOrspecChild = getChildAt(childIndex);
                    TextView termsName = firstOrspecChild.findViewById(R.id.tv_terms_text);
                    termsName.setTextColor(Color.parseColor("#e64340"));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否存在被勾选的条款
     */
    public boolean isExistChecked() {
        // The select-all row is skipped, so checking only select-all with no rows counts as
        // nothing checked.
        for (int i = hasSelectAllTerm() ? 1 : 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof LinearLayout) {
                CheckBox checkBox = childView.findViewById(R.id.cb_terms_check);
                if (checkBox.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isShow() {
        // isShown also requires every ancestor to be visible, not just this view.
        return !SpecialTermsCache.getInstance().isTermsEmpty() && isShown();
    }

    /**
     * 条款是否都不是必选的
     */
    public static boolean isAllUnRequiredTerms() {
        // Works from the cache alone, so it can be called without an instance. An empty or null
        // list counts as all unrequired.
        ArrayList<SpecialTermsBean.Trems> allTerms = (ArrayList<SpecialTermsBean.Trems>) SpecialTermsCache.getInstance().getAllTerms();

        if (allTerms == null || allTerms.isEmpty()) {
            return true;
        }

        for (SpecialTermsBean.Trems item : allTerms) {
            if (item.required) {
                return false;
            }
        }

        return true;
    }

    /**
     * @return 获取需要选用的 terms ids, 逗号拼接
     */
    public String getTermsIds() {
        // Example: rows with ids 3 and 7 checked give "3,7". No checked rows give "".
        StringBuffer sb = new StringBuffer();
        //有全选,则跳过第一个
        for (int i = hasSelectAllTerm() ? 1 : 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof LinearLayout) {
                CheckBox checkBox = childView.findViewById(R.id.cb_terms_check);
                SpecialTermsBean.Trems trems = (SpecialTermsBean.Trems) checkBox.getTag();
                if (checkBox.isChecked()) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                    }
                    sb.append(trems.term_id);
                }
            }
        }
        return sb.toString();
    }


    public void postSpecialTerms() {

        // Returns without posting when a required term is unchecked. That check also turns the
        // relevant row red.
        if (!isAgreedAllRequiredTerms()) {
            return;
        }

        String termsIds = getTermsIds();
        postSpecialTerms(termsIds);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
