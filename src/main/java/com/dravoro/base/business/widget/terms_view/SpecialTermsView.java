/*
 * Renders a list of terms as a vertical layout. Terms that need a choice go into a rounded box of
 * checkbox rows, with a select-all row added on top when there is more than one such term,
 * followed by a hidden error line. Display-only terms come after as plain text. setData rebuilds
 * everything and must run before the query methods, which walk the box's rows and skip row 0 when
 * there is more than one row. Clicks on a row, its checkbox or its text all go through one shared
 * listener that toggles state, keeps select-all in step, re-validates once validate has run, and
 * then notifies the outer listener. postSpecialTerms validates, joins the checked ids, posts them
 * with a scene, and on success refreshes SpecialTermsCache.
 */
package com.dravoro.base.business.widget.terms_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.webview.IWebViewService;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.router.Cable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.markdown4j.Markdown4jProcessor;

/**
 * 通用服务条款视图
 * 单个服务条款：需要检验必选，出现错误提示并修改样式
 * 多个服务条款：第一项为全选，出现错误提示，并修改其样式
 */
public class SpecialTermsView extends LinearLayout {

    /**
     * 全选按钮的 id
     */
    private final static int SELECT_ALL_TERM_ID = -1;

    /**
     * Holds one inflated row per choice term, select-all included; stays null when setData got no
     * choice terms, which is why every query method checks it first.
     */
    private LinearLayout mTermsContainer;
    private TextView mErrorTextView;
    /**
     * Kept as the box background so updateErrorState can add or clear a border without rebuilding
     * the box.
     */
    private GradientDrawable mContainerDrawable;

    /**
     * 点击、选择事件
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * 校验的时候设置状态，点击-如果校验状态，设置错误状态
     */
    private boolean mCheckValid = false;

    public SpecialTermsView(Context context) {
        this(context, null);
    }

    public SpecialTermsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTermsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are stacked in insertion order: box, error line, then display-only texts.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 设置数据
     *
     * @param data 数据源
     */
    public void setData(List<SpecialTermsBean.Trems> data) {
        // Clears views and every cached reference so a second call starts fresh and no method acts
        // on rows from earlier data.
        removeAllViews();
        mTermsContainer = null;
        mErrorTextView = null;
        mContainerDrawable = null;
        mCheckValid = false;
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Only these local lists are changed later; inserting the select-all entry never
            // touches the caller's list, though the term objects themselves are shared.
            ArrayList<SpecialTermsBean.Trems> termChoiceData = new ArrayList<>(); // 需要选择的数据
            ArrayList<SpecialTermsBean.Trems> termDisplayData = new ArrayList<>(); // 仅展示的数据
            // 分类数据
            for (SpecialTermsBean.Trems datum : data) {
                if (datum.display_only) {
                    termDisplayData.add(datum);
                } else {
                    termChoiceData.add(datum);
                }
            }
            // With only display-only terms no box is built, so isAgreedAllRequiredTerms returns
            // true and getTermsIds returns an empty string.
            if (!termChoiceData.isEmpty()) {
                // 需要选择的条款才初始化全选，错误提示，条款点击容器等
                addSelectAllTermIfNeeded(termChoiceData); // 非单条数据，判断是否需要添加全选(如果已经包含，就不添加)。
                initTermsContainer(termChoiceData); // 初始化需要选择的条款的选择项点击容器
                initErrorView(); // 初始化错误提示控件
            }
            // Runs after the box and error line so these texts always sit at the bottom.
            initDisplayOnlyTerms(termDisplayData); // 初始仅展示的于条款的控件，控件添加在最后
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 判断是否包含 id 为 -1 的全选条款，没有则添加。
     */
    private void addSelectAllTermIfNeeded(ArrayList<SpecialTermsBean.Trems> data) {
        // Skips a single term, and also skips when the first term already carries the select-all
        // id; in that case that term is treated as select-all because row 0 is skipped in multi
        // mode.
        if (data.size() > 1 && data.get(0).term_id != SELECT_ALL_TERM_ID) {
            SpecialTermsBean.Trems trems = new SpecialTermsBean.Trems();
            trems.term_id = SELECT_ALL_TERM_ID;
            // Starts checked only if every real term defaults to checked, e.g. defaults true,
            // true, false give an unchecked select-all row.
            trems.default_check_status = isAllChecked(data);
            trems.content = getResources().getString(R.string.agree_terms_all);
            data.add(0, trems);
        }
    }

    /**
     * 初始化条款点击容器
     */
    private void initTermsContainer(ArrayList<SpecialTermsBean.Trems> data) {
        int dp4 = CommonUtil.dip2px(getContext(), 4);
        int dp8 = CommonUtil.dip2px(getContext(), 8);
        int dp12 = CommonUtil.dip2px(getContext(), 12);
        int dp16 = CommonUtil.dip2px(getContext(), 16);
        int dp24 = CommonUtil.dip2px(getContext(), 24);
        mTermsContainer = new LinearLayout(getContext());
        mTermsContainer.setOrientation(LinearLayout.VERTICAL);
        mTermsContainer.setPadding(dp16, dp16, dp16, dp16);
        mContainerDrawable = new GradientDrawable();
        mContainerDrawable.setShape(GradientDrawable.RECTANGLE);
        mContainerDrawable.setColor(Color.WHITE);
        mContainerDrawable.setCornerRadius(dp4);
        mTermsContainer.setBackground(mContainerDrawable);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int index = 0; index < data.size(); index++) {
            SpecialTermsBean.Trems trems = data.get(index);
            View view = inflater.inflate(R.layout.item_confirm_terms, mTermsContainer, false);
            CheckBox checkBox = view.findViewById(R.id.cb_terms_check);
            TextView text = view.findViewById(R.id.tv_terms_text);

            // The same bean is tagged on the row, checkbox and text so whichever of the three is
            // clicked, the listener can read the term from the view it gets.
            view.setTag(trems);
            checkBox.setTag(trems);
            text.setTag(trems);
            //保持 check 状态和数据一致
            checkBox.setChecked(trems.default_check_status);
            //单个条款或第一项（全选）使用深色文字，多个条款时其余子项缩进
            if (data.size() <= 1 || index == 0) {
                text.setTextColor(Color.parseColor("#FF212121"));
            } else {
                view.setPadding(dp24, 0, 0, dp8);
            }
            if (!TextUtils.isEmpty(trems.content_md)) {
                // Link spans take the text view's current colour, so the colour set above must be
                // applied before this call.
                text.setText(markdownToSpannable(trems.content_md, text.getCurrentTextColor()));
                // Needed for the clickable spans from the markdown to react to taps.
                text.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                text.setText(trems.content);
            }
            if (!TextUtils.isEmpty(trems.content_link)) {// 如果点击内容设置了跳转，修改 view 的样式。
                //添加下划线
                text.getPaint().setFlags(text.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            // One shared listener serves all three targets and tells them apart by view type.
            view.setOnClickListener(mClickListener);
            checkBox.setOnClickListener(mClickListener);
            text.setOnClickListener(mClickListener);
            mTermsContainer.addView(view);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp12, 0, 0);
        addView(mTermsContainer, params);
    }

    /**
     * 初始化错误提示控件
     */
    private void initErrorView() {
        int dp8 = CommonUtil.dip2px(getContext(), 8);
        mErrorTextView = new TextView(getContext());
        mErrorTextView.setTextColor(Color.parseColor("#FFF44622"));
        mErrorTextView.setText(R.string._17440);
        mErrorTextView.setTextSize(12);
        // Stays hidden until a failed validate shows it; it sits directly under the box because it
        // is added right after it.
        mErrorTextView.setVisibility(GONE);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp8, 0, 0);
        addView(mErrorTextView, params);
    }

    /**
     * 初始仅展示的于条款的控件，控件添加在最后
     */
    private void initDisplayOnlyTerms(ArrayList<SpecialTermsBean.Trems> data) {
        int dp16 = CommonUtil.dip2px(getContext(), 16);
        for (SpecialTermsBean.Trems datum : data) {
            TextView textView = new TextView(getContext());
            // Display-only texts get no tag and no click listener, so they never affect selection
            // or validation.
            textView.setTextColor(Color.parseColor("#FF757575"));
            textView.setTextSize(12);
            if (!TextUtils.isEmpty(datum.content_md)) {
                textView.setText(markdownToSpannable(datum.content_md, textView.getCurrentTextColor()));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                textView.setText(datum.content);
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, dp16, 0, 0);
            addView(textView, params);
        }
    }

    /**
     * 返回所有点击的条款 ids
     */
    public String getTermsIds() {
        // Returns an empty string when there are no choice terms, and the static postSpecialTerms
        // then sends nothing.
        if (mTermsContainer == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // Skips the select-all row in multi mode, e.g. rows [all, 5, 7, 9] with 5 and 9 checked
        // give "5,9".
        for (int index = isMultiTerms() ? 1 : 0; index < mTermsContainer.getChildCount(); index++) {
            View childAt = mTermsContainer.getChildAt(index);
            CheckBox checkBox = childAt.findViewById(R.id.cb_terms_check);
            if (checkBox != null) {
                SpecialTermsBean.Trems data = (SpecialTermsBean.Trems) checkBox.getTag();
                if (checkBox.isChecked()) {
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    buffer.append(data.term_id);
                }
            }
        }
        return buffer.toString();
    }

    /**
     * 是否多个条款
     */
    private boolean isMultiTerms() {
        if (mTermsContainer == null) {
            return false;
        }
        // 多个条款，第一个是全选
        return mTermsContainer.getChildCount() > 1;
    }

    /**
     * 是否存在已选择的条款
     */
    public boolean isExistChecked() {
        if (mTermsContainer == null) {
            return false;
        }
        // Looks only at real terms, so a checked select-all row alone does not count.
        for (int index = isMultiTerms() ? 1 : 0; index < mTermsContainer.getChildCount(); index++) {
            View childAt = mTermsContainer.getChildAt(index);
            CheckBox checkBox = childAt.findViewById(R.id.cb_terms_check);
            if (checkBox != null && checkBox.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否所有必选条款都已选择
     */
    public boolean isAgreedAllRequiredTerms() {
        if (mTermsContainer == null) {
            // With no box there is nothing to agree to, so validation passes.
            return true;
        }
        //多个条款时跳过第一个全选项
        for (int index = isMultiTerms() ? 1 : 0; index < mTermsContainer.getChildCount(); index++) {
            View childAt = mTermsContainer.getChildAt(index);
            CheckBox checkBox = childAt.findViewById(R.id.cb_terms_check);
            if (checkBox != null) {
                SpecialTermsBean.Trems trems = (SpecialTermsBean.Trems) checkBox.getTag();
                // Unchecked optional terms do not fail the check; only a required unchecked term
                // returns false.
                if (trems.required && !checkBox.isChecked()) {
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * 注册/结算场景的条款是否都是非必选的
     */
    public static boolean isAllUnRequiredTerms() {
        // Checks the terms held in the shared cache rather than this view's rows.
        return isAllUnRequiredTerms(SpecialTermsCache.getInstance().getAllTerms());
    }

    /**
     * 是否都是非必选的条款
     */
    public static boolean isAllUnRequiredTerms(List<SpecialTermsBean.Trems> termsViewData) {
        // Empty or missing data counts as all optional, and null entries are skipped.
        if (termsViewData == null || termsViewData.isEmpty()) {
            return true;
        }
        for (SpecialTermsBean.Trems trems : termsViewData) {
            if (trems != null && trems.required) {
                return false;
            }
        }
        return true;
    }

    /**
     * 校验下展示，主动调用
     */
    public boolean validate() {
        // From now on every click re-runs validation, so the border and error line clear as soon
        // as the user fixes the selection.
        mCheckValid = true;
        boolean agreedAllRequiredTerms = isAgreedAllRequiredTerms();
        updateErrorState(!agreedAllRequiredTerms);
        return agreedAllRequiredTerms;
    }

    /**
     * 更改错误状态
     */
    private void updateErrorState(boolean error) {
        if (mContainerDrawable != null) {
            if (error) {
                // The drawable is the box background, so the stroke shows as a border around all
                // rows.
                mContainerDrawable.setStroke(CommonUtil.dip2px(getContext(), 1), Color.parseColor("#E53000"));
            } else {
                mContainerDrawable.setStroke(0, 0);
            }
        }
        if (mErrorTextView != null) {
            mErrorTextView.setVisibility(error ? VISIBLE : GONE);
        }
    }

    /**
     * 是否显示
     */
    public boolean isShow() {
        // A view made visible by setData always has children, so the child count mainly guards
        // against an empty layout.
        return getVisibility() == VISIBLE && getChildCount() > 0;
    }

    /**
     * 校验并且提交根据当前选中状态提交
     */
    public void postSpecialTerms() {
        boolean validate = validate();
        // Nothing is posted when a required term is unchecked; the error state is already shown by
        // validate.
        if (!validate) {
            return;
        }
        String termIds = getTermsIds();
        // Resolves to the static overload, which uses the register scene and does nothing when no
        // term is checked.
        postSpecialTerms(termIds);
    }

    /**
     * 点击，选择
     */
    OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // CheckBox is itself a TextView, so it must be matched here before the TextView
            // branch; the inflated row root reaches setCheckStatus only if it is a LinearLayout.
            if (v instanceof LinearLayout || v instanceof CheckBox) {
                setCheckStatus(v);
            } else if (v instanceof TextView) {
                setTextViewClick((TextView) v);
            }
            // Runs after the state change so validation sees the new selection.
            if (mCheckValid) {
                validate();
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v);
            }
        }
    };

    /**
     * 内容点击事件
     */
    private void setTextViewClick(TextView v) {
        SpecialTermsBean.Trems trems = (SpecialTermsBean.Trems) v.getTag();
        // Text without a link acts like tapping its checkbox; text with a link opens it and leaves
        // the selection unchanged.
        if (TextUtils.isEmpty(trems.content_link)) {// 如果没有设置跳转，选择当前选项。
            CheckBox checkBox = ((ViewGroup) v.getParent()).findViewById(R.id.cb_terms_check);
            if (trems.term_id == SELECT_ALL_TERM_ID) {
                // For select-all the children get the new value first, then the select-all box is
                // toggled and recomputed from them, which leaves both in step.
                setAllChildCheck(!checkBox.isChecked());
            }
            checkBox.setChecked(!checkBox.isChecked());
            setFirstCheckBoxStatus();
        } else {// 如果设置跳转，就跳转 webview
            // Looks up the web view service by interface and name through the router and opens the
            // term's link.
            KRouter.get().getService(IWebViewService.class, "WebViewService")
                    .startWebViewPage(v.getContext(), trems.content_link);
        }
    }

    /**
     * 设置当前选择状态
     */
    private void setCheckStatus(View v) {
        SpecialTermsBean.Trems data = (SpecialTermsBean.Trems) v.getTag();
        if (v instanceof LinearLayout) {
            CheckBox checkBox = v.findViewById(R.id.cb_terms_check);
            if (data.term_id == SELECT_ALL_TERM_ID) {
                // Row clicks do not toggle the checkbox themselves, so it is flipped here before
                // the children follow it.
                checkBox.setChecked(!checkBox.isChecked());
                setAllChildCheck(checkBox.isChecked());
            } else {
                checkBox.setChecked(!checkBox.isChecked());
                setFirstCheckBoxStatus();
            }
        } else if (v instanceof CheckBox) {
            // A tapped CheckBox has already toggled itself before the listener runs, so its
            // current state is the new one and must not be flipped again.
            if (data.term_id == SELECT_ALL_TERM_ID) {
                setAllChildCheck(((CheckBox) v).isChecked());
            } else {
                setFirstCheckBoxStatus();
            }
        }
    }

    /**
     * 第一个 checkbox 设置选中状态，比较所有是否选中
     */
    private void setFirstCheckBoxStatus() {
        //多个条款，设置全选的全选状态
        if (isMultiTerms()) {
            // Row 0 is select-all here; it becomes checked only when every later row is checked,
            // e.g. unchecking any child also unchecks it.
            View childAt = mTermsContainer.getChildAt(0);
            CheckBox checkBox = childAt.findViewById(R.id.cb_terms_check);
            if (checkBox != null) {
                checkBox.setChecked(isAllCheck());
            }
        }
    }

    /**
     * 设置所有 checkbox 的选中状态
     */
    private void setAllChildCheck(boolean checked) {
        if (mTermsContainer == null) {
            return;
        }
        // Starts at 1 so the select-all row is left to its caller; callers only reach this for the
        // select-all term, which exists only in multi mode.
        for (int index = 1; index < mTermsContainer.getChildCount(); index++) {
            View childAt = mTermsContainer.getChildAt(index);
            if (childAt instanceof LinearLayout) {
                CheckBox checkBox = childAt.findViewById(R.id.cb_terms_check);
                if (checkBox != null) {
                    checkBox.setChecked(checked);
                }
            }
        }
    }

    /**
     * 所有的数据是否都是选中的(用于判断全选判断)
     */
    private boolean isAllChecked(ArrayList<SpecialTermsBean.Trems> result) {
        for (SpecialTermsBean.Trems terms : result) {
            // Reads default states from the data before any rows exist, since the select-all row
            // is decided before the box is built.
            if (!terms.default_check_status) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否全选
     */
    private boolean isAllCheck() {
        if (mTermsContainer == null) {
            // Also starts at 1 and is only called in multi mode, where row 0 is select-all.
            return true;
        }
        for (int index = 1; index < mTermsContainer.getChildCount(); index++) {
            View childAt = mTermsContainer.getChildAt(index);
            CheckBox checkBox = childAt.findViewById(R.id.cb_terms_check);
            if (checkBox != null && !checkBox.isChecked()) {
                return false;
            }

        }
        return true;
    }

    /**
     * 内容解析，markdown解析
     */
    private CharSequence markdownToSpannable(String markdownString, final int colorLink) {
        try {
            final Markdown4jProcessor simpleHtmlGeneratorMarkdown4jProcessor = new Markdown4jProcessor();

            // Markdown becomes HTML, then a Spanned via Html.fromHtml.
            String process = simpleHtmlGeneratorMarkdown4jProcessor.process(markdownString);
            final Spanned spanned = Html.fromHtml(process);
            SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
            // 去除末尾的空白
            while (ssb.length() > 0 && Character.isWhitespace(ssb.charAt(ssb.length() - 1))) {
                ssb.delete(ssb.length() - 1, ssb.length());
            }
            // links
            int end = ssb.length();
            // The spans are read once up front, so removing and adding spans in the loop does not
            // disturb iteration.
            Object spans[] = ssb.getSpans(0, end, URLSpan.class);
            for (Object span1 : spans) {
                final URLSpan span = (URLSpan) span1;
                int start = ssb.getSpanStart(span);
                end = ssb.getSpanEnd(span);
                int flags = ssb.getSpanFlags(span);
                // Each URL span is swapped for a clickable span on the same range with the same
                // flags, so link taps go through Cable.openExternal instead of the default URL
                // handling.
                ssb.removeSpan(span);
                ClickableSpan myActivityLauncher = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Cable cable = Cable.get();
                        cable.openExternal(getContext(), span.getURL());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Links use the colour passed in, which is the surrounding text colour,
                        // plus an underline.
                        ds.setColor(colorLink);
                        ds.setUnderlineText(true);
                    }
                };
                ssb.setSpan(myActivityLauncher, start, end, flags);
            }
            return ssb;
        } catch (Exception e) {
            // Any parse failure falls back to the raw markdown string, so the term still shows as
            // plain text.
            return markdownString;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * 提交
     *
     * @param termsIds : String
     */
    public static void postSpecialTerms(String termsIds) {
        // An empty id list sends no request, for example when no term is checked.
        if (TextUtils.isEmpty(termsIds)) {
            return;
        }
        // Without a scene argument the register scene is used.
        postTerms(termsIds, SpecialTermsCache.Scene.REGISTER.getValue());
    }

    public static void postSpecialTerms(String termsIds, SpecialTermsCache.Scene specialTermsScene) {
        if (TextUtils.isEmpty(termsIds)) {
            return;
        }
        postTerms(termsIds, specialTermsScene.getValue());
    }

    public static void postSpecialTerms(String termsIds, String specialTermsScene) {
        if (TextUtils.isEmpty(termsIds)) {
            return;
        }
        postTerms(termsIds, specialTermsScene);
    }

    private static void postTerms(String termsIds, final String specialTermsScene) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body is a JSON object holding the comma-joined ids and the scene value.
            jsonObject.put("term_ids", termsIds);
            // 提交的时候需要提交类型
            jsonObject.put("scene", specialTermsScene);
            String json = jsonObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            AbstractObserver<SpecialTermsBean> observer = new AbstractObserver<SpecialTermsBean>(null) {
                @Override
                public void dealSuccess(@NonNull SpecialTermsBean dataEntity) {
                    // Only a response with success set changes the cache: agreed ids are cleared,
                    // then any returned terms replace the stored ones for the scene matched from
                    // the sent value.
                    if (dataEntity.success) {
                        // 提交成功后清空缓存中已同意的条款 ids
                        SpecialTermsCache.getInstance().clearAllAgreeTermsIds();
                        if (dataEntity.result != null && dataEntity.result.terms != null) {
                            SpecialTermsCache.getInstance().addOrUpdate(SpecialTermsCache.Scene.match(specialTermsScene), dataEntity.result.terms);
                        }
                    }
                }
            };
            // The result arrives through the observer; this method returns at once and reports
            // nothing to its caller.
            HttpServiceCreator.create(BackgroundServices.class).postSpecialTerms(body).observeForever(observer);
        } catch (JSONException e) {
            // A JSON build error is only logged and no request is sent.
            LogUtil.d("SpecialTermsView", "error: " + e.getMessage());
        }
    }

}
