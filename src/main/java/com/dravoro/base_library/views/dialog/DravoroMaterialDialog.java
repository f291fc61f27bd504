/*
 * Collects dialog settings through a chained Builder and turns them into a configured
 * MaterialDialog from the afollestad material-dialogs library when build() is called. Each setter
 * only stores a value; build() then reads the fields in a fixed order: theme, icon, custom view,
 * title, message, shape and cancel flags, callbacks, list content, fonts, and finally action
 * buttons. Most builder fields are read through static getters that take the builder instance,
 * both inside build() and in the private outer constructor. That constructor copies the builder's
 * state into matching outer fields, but build() returns the library dialog directly rather than an
 * instance of the outer class.
 */
package com.dravoro.base_library.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.dravoro.base_library.R;
import com.dravoro.base_library.utils.FontFacade;

import java.util.Arrays;
import java.util.List;

public class DravoroMaterialDialog {

    /**
     * Receives the indices and item texts exactly as the multi-choice callback in initListData
     * passes them on.
     */
    public interface MultiChoiceListener {
        void onMultiChoiceItemClicked(MaterialDialog dialog, int[] selectedIndex, List<? extends CharSequence> selectedObjects);
    }

    /**
     * The index arrives boxed because it is forwarded unchanged from the library's Kotlin
     * callback.
     */
    public interface SingleChoiceListener {
        void onSingleChoiceItemClicked(MaterialDialog dialog, Integer selectedIndex, CharSequence selectedObject);
    }

    public interface ItemListener {
        void onItemClicked(MaterialDialog dialog, Integer selectedIndex, CharSequence selectedObject);
    }

    /**
     * buttonView is the library's action button, looked up with getActionButton for the button
     * that was clicked.
     */
    public interface OperationButtonListener {
        void onButtonClicked(MaterialDialog dialog, View buttonView);
    }

    public interface ShowListener {
        void onShow(MaterialDialog dialog);
    }

    public interface DismissListener {
        void onDismiss(MaterialDialog dialog);
    }

    /**
     * Setters return this so calls can be chained, and nothing is validated until build() runs.
     */
    public static class Builder {

        /**
         * Stays -1 unless singleItems sets it, and is passed unchanged to listItemsSingleChoice.
         */
        private int mInitialSelection = -1;
        /**
         * The value -1 marks this as unset, and build() checks for exactly -1 before using the
         * resource.
         */
        @StringRes
        private int mTitleId = -1;
        /**
         * Stays null when the one-argument recyclerAdapter is used, and is passed to
         * customListAdapter as it is.
         */
        private RecyclerView.LayoutManager mLayoutManager;
        private RecyclerView.Adapter<?> mAdapter;
        private CharSequence mContent;
        @StringRes
        private int mContentId = -1;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mCancelable = true;
        /**
         * When this is -1, build() uses the plain context with no ContextThemeWrapper around it.
         */
        @StyleRes
        private int mThemeId = -1;
        private boolean mNoVerticalPadding = false;
        /**
         * Defaults to true and is passed to setAutoDismissEnabled$core in build().
         */
        private boolean mAutoDismiss = true;
        private boolean mScrollable;
        /**
         * Defaults to 2.0 and goes to cornerRadius with no dimension resource. It has no getter,
         * so only build() reads it.
         */
        private float mCornerRadiusDp = 2.0f;
        /**
         * Applied only to text given as a CharSequence; a message set by resource id gets no
         * line-spacing setting.
         */
        private float mLineSpacing = 1.2f;

        private View mCustomView;
        /**
         * The value -1 means no layout. A View set through customView(View, boolean) is checked
         * first and wins over this.
         */
        private int mCustomViewResId = -1;
        private Typeface mFontBody;
        private Typeface mFontTitle;
        private Typeface mFontButton;
        private CharSequence mNegativeText;
        private OperationButtonListener mNegativeListener;
        private CharSequence mPositiveText;
        private OperationButtonListener mPositiveListener;

        private DialogInterface.OnKeyListener mOnKeyListener;
        private String mTitle;
        private List<String> mItems;
        private SingleChoiceListener mSingleChoiceListener;
        private ItemListener mItemListener;
        private MultiChoiceListener mMultiChoiceListener;
        private List<String> mMultiChoiceItems;
        private List<String> mSingleChoiceItems;

        private ShowListener mShowListener;
        private int mIconResId = -1;
        /**
         * Shared by all three list kinds, so one call to waitForPositive affects plain,
         * single-choice and multi-choice lists alike.
         */
        private boolean mWaitForPositiveButton = false;
        private Context mContext;
        private DismissListener mDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Like the other static getters, this takes the builder explicitly. The build() lambdas
         * and the outer constructor both read state this way.
         */
        public static Context getContext(Builder builder) {
            return builder.mContext;
        }

        public Builder autoDismissWhenButtonClick(boolean isAutoDismiss) {
            this.mAutoDismiss = isAutoDismiss;
            return this;
        }

        public static boolean getAutoDismiss(Builder builder) {
            return builder.mAutoDismiss;
        }

        public Builder cancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public static boolean getCancelable(Builder builder) {
            return builder.mCancelable;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            this.mCanceledOnTouchOutside = cancel;
            return this;
        }

        public static boolean getCanceledOnTouchOutside(Builder builder) {
            return builder.mCanceledOnTouchOutside;
        }

        /**
         * Has an effect only through content(CharSequence); see build() for the resource-id path,
         * which ignores it.
         */
        public Builder contentLineSpacing(float lineSpacing) {
            mLineSpacing = lineSpacing;
            return this;
        }

        public static float getLineSpacing(Builder builder) {
            return builder.mLineSpacing;
        }

        public Builder cornerRadius(float radius) {
            mCornerRadiusDp = radius;
            return this;
        }

        public Builder buttonFont(Typeface buttonFont) {
            mFontButton = buttonFont;
            return this;
        }

        public static Typeface getFontButton(Builder builder) {
            return builder.mFontButton;
        }

        public Builder titleFont(Typeface titleFont) {
            mFontTitle = titleFont;
            return this;
        }

        public static Typeface getFontTitle(Builder builder) {
            return builder.mFontTitle;
        }

        public Builder bodyFont(Typeface bodyFont) {
            mFontBody = bodyFont;
            return this;
        }

        public static Typeface getFontBody(Builder builder) {
            return builder.mFontBody;
        }

        /**
         * Both customView overloads write the same mScrollable, so the last call decides it. If a
         * View is also set, the View is used and this id is ignored.
         */
        public Builder customView(@LayoutRes int customViewRes, boolean scrollable) {
            mCustomViewResId = customViewRes;
            mScrollable = scrollable;
            return this;
        }

        public Builder customView(View view, boolean scrollable) {
            mCustomView = view;
            mScrollable = scrollable;
            return this;
        }

        public static boolean getScrollable(Builder builder) {
            return builder.mScrollable;
        }

        public static int getCustomViewResId(Builder builder) {
            return builder.mCustomViewResId;
        }

        public static View getCustomView(Builder builder) {
            return builder.mCustomView;
        }

        /**
         * Routes through the layout-resource customView with scrolling off. A View passed to
         * customView(View, boolean) would still take precedence over this layout.
         */
        public Builder progress() {
            this.customView(R.layout.dialog_horizonal_porgress, false);
            return this;
        }

        /**
         * Leaves any layout manager set earlier in place, so a prior two-argument call keeps its
         * manager.
         */
        public Builder recyclerAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder recyclerAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
            mAdapter = adapter;
            mLayoutManager = layoutManager;
            return this;
        }

        public Builder theme(@StyleRes int themeId) {
            mThemeId = themeId;
            return this;
        }

        public static int getThemeId(Builder builder) {
            return builder.mThemeId;
        }

        /**
         * Forwarded only to the customView calls, so it changes nothing when no custom view is
         * set.
         */
        public Builder noVerticalPadding(boolean disableVerticalPadding) {
            mNoVerticalPadding = disableVerticalPadding;
            return this;
        }

        /**
         * A non-empty CharSequence from content(CharSequence) takes precedence; this id is used
         * only when that text is null or empty.
         */
        public Builder content(@StringRes int contentId) {
            mContentId = contentId;
            return this;
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        /**
         * A non-empty title string wins over title(int). An empty string counts as unset, so the
         * resource id is used instead.
         */
        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder title(@StringRes int id) {
            mTitleId = id;
            return this;
        }

        public Builder items(List<String> items) {
            mItems = items;
            return this;
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the argument array.
         */
        public Builder items(String... items) {
            mItems = Arrays.asList(items);
            return this;
        }

        public Builder itemListener(ItemListener listener) {
            mItemListener = listener;
            return this;
        }

        /**
         * initialSelection is stored as given with no range check. The listener may be null, and
         * the click callback tests for that.
         */
        public Builder singleItems(List<String> items, int initialSelection,
                                   @Nullable SingleChoiceListener singleChoiceListener) {
            mSingleChoiceItems = items;
            mInitialSelection = initialSelection;
            mSingleChoiceListener = singleChoiceListener;
            return this;
        }

        /**
         * Sets no initial selection. initListData always passes an empty index array for that
         * argument.
         */
        public Builder multiItems(List<String> items, MultiChoiceListener listener) {
            mMultiChoiceItems = items;
            mMultiChoiceListener = listener;
            return this;
        }

        /**
         * The button is added only when text is non-empty. A null listener makes a click simply
         * dismiss the dialog.
         */
        public Builder negativeButton(CharSequence text, OperationButtonListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder positiveButton(CharSequence text, OperationButtonListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder showListener(ShowListener listener) {
            mShowListener = listener;
            return this;
        }

        public Builder keyListener(DialogInterface.OnKeyListener onKeyListener) {
            mOnKeyListener = onKeyListener;
            return this;
        }

        public Builder icon(@DrawableRes int resId) {
            this.mIconResId = resId;
            return this;
        }

        /**
         * Forwarded to each list call as its wait-for-positive-button flag.
         */
        public Builder waitForPositive(boolean positive) {
            mWaitForPositiveButton = positive;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public static DismissListener getDismissListener(Builder builder) {
            return builder.mDismissListener;
        }

        public static OperationButtonListener getNegativeListener(Builder builder) {
            return builder.mNegativeListener;
        }

        public static CharSequence getNegativeText(Builder builder) {
            return builder.mNegativeText;
        }

        public static OperationButtonListener getPositiveListener(Builder builder) {
            return builder.mPositiveListener;
        }

        public static CharSequence getPositiveText(Builder builder) {
            return builder.mPositiveText;
        }

        public static int getTitleId(Builder builder) {
            return builder.mTitleId;
        }

        public static String getTitle(Builder builder) {
            return builder.mTitle;
        }


        public static List getItems(Builder builder) {
            return builder.mItems;
        }


        public static SingleChoiceListener getSingleChoiceListener(Builder builder) {
            return builder.mSingleChoiceListener;
        }

        public static ItemListener getItemListener(Builder builder) {
            return builder.mItemListener;
        }

        /**
         * Each font falls back to a FontFacade typeface when none was set. Buttons and body use
         * the same default, and the title uses a different one. The names ending in
         * "$core" are the library's internal setters as they are
         * exposed to Java.
         */
        private void initTextFont(MaterialDialog dialog) {
            dialog.setButtonFont$core(null != mFontButton ? mFontButton : FontFacade.get45STypeface());
            dialog.setTitleFont$core(null != mFontTitle ? mFontTitle : FontFacade.get65STypeface());
            dialog.setBodyFont$core(null != mFontBody ? mFontBody : FontFacade.get45STypeface());
        }

        /**
         * The click lambdas fetch the listener through the getter at click time, not when the
         * button is built. Calling positiveButton or negativeButton on this builder after build()
         * therefore changes the click handler but not the button text.
         */
        private void initButton(MaterialDialog dialog) {
            if (!TextUtils.isEmpty(mNegativeText)) {
                // The null first argument means no string resource, so the button label comes from
                // mNegativeText.
                dialog.negativeButton(null, mNegativeText, dialog1 -> {
                    final OperationButtonListener listener = Builder.getNegativeListener(Builder.this);
                    if (null != listener) {
                        // With a listener set, this wrapper does not call dismiss itself. Whether
                        // the dialog closes then depends on the auto-dismiss flag set in build().
                        listener.onButtonClicked(dialog1, DialogActionExtKt.getActionButton(dialog1, WhichButton.NEGATIVE));
                    } else {
                        dialog1.dismiss();
                    }
                    // The Kotlin function type expects a return value, and Java lambdas return
                    // null to meet it.
                    return null;
                });
            }

            if (!TextUtils.isEmpty(mPositiveText)) {
                dialog.positiveButton(null, mPositiveText, dialog1 -> {
                    final OperationButtonListener listener = Builder.getPositiveListener(Builder.this);
                    if (null != listener) {
                        listener.onButtonClicked(dialog1, DialogActionExtKt.getActionButton(dialog1, WhichButton.POSITIVE));
                    } else {
                        dialog1.dismiss();
                    }
                    return null;
                });
            }
        }

        /**
         * The library's list helpers return the dialog for chaining, and those return values are
         * ignored here.
         */
        @SuppressLint("CheckResult")
        private void initListData(MaterialDialog dialog) {

            // Each non-null source is applied to the same dialog in this order: adapter, plain
            // items, single-choice items, multi-choice items.
            if (null != mAdapter) {
                DialogListExtKt.customListAdapter(dialog, mAdapter, mLayoutManager);
            }


            if (null != mItems) {
                // getItems returns a raw List, so this assignment is unchecked and relies on the
                // setters having stored List<String>.
                List<String> items = Builder.this.getItems(Builder.this);
                DialogListExtKt.listItems(dialog, null, items, null, mWaitForPositiveButton, (dialog1, index, text) -> {
                    // The item listener is optional, and clicks with none set do nothing beyond
                    // the library's own handling.
                    if (Builder.getItemListener(Builder.this) != null) {
                        Builder.getItemListener(Builder.this).onItemClicked(dialog1, index, text);
                    }
                    return null;
                });
            }

            if (null != mSingleChoiceItems) {
                List<String> items = Builder.this.getSingleChoiceItems(Builder.this);
                // mInitialSelection is -1 unless singleItems set it. Any value is passed through
                // without a check against the list size.
                DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, items, null, mInitialSelection, mWaitForPositiveButton, -1, -1,
                    (dialog1, index, text) -> {
                        if (null != Builder.getSingleChoiceListener(Builder.this)) {
                            Builder.getSingleChoiceListener(Builder.this).onSingleChoiceItemClicked(dialog1, index, text);
                        }
                        return null;
                    });
            }

            if (null != mMultiChoiceItems) {
                List<String> items = Builder.this.getMultiChoiceItems(Builder.this);
                // The listener is read again at click time, so replacing it on the builder after
                // build() takes effect on the next click.
                DialogMultiChoiceExtKt.listItemsMultiChoice(dialog, null, items,
                        null, new int[]{}, mWaitForPositiveButton, false,
                        (dialog1, indices, items1) -> {
                            if (null != Builder.getMultiChoiceListener(Builder.this)) {
                                Builder.getMultiChoiceListener(Builder.this).onMultiChoiceItemClicked(dialog1, indices, items1);
                            }
                            return null;
                        });
            }
        }


        public static DialogInterface.OnKeyListener getOnKeyListener(Builder builder) {
            return builder.mOnKeyListener;
        }

        public static ShowListener getShowListener(Builder builder) {
            return builder.mShowListener;
        }

        public static int getContentId(Builder builder) {
            return builder.mContentId;
        }

        public static CharSequence getContent(Builder builder) {
            return builder.mContent;
        }


        public static MultiChoiceListener getMultiChoiceListener(Builder builder) {
            return builder.mMultiChoiceListener;
        }

        public static List getMultiChoiceItems(Builder builder) {
            return builder.mMultiChoiceItems;
        }

        public static List getSingleChoiceItems(Builder builder) {
            return builder.mSingleChoiceItems;
        }

        public static int getInitialSelection(Builder builder) {
            return builder.mInitialSelection;
        }


        /**
         * For example, theme(someStyle) makes the dialog use a ContextThemeWrapper around the
         * builder's context, while the default -1 passes the context unchanged.
         */
        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(-1 != mThemeId
                    ? new ContextThemeWrapper(Builder.this.getContext(Builder.this), mThemeId) : Builder.this.getContext(Builder.this),
                    MaterialDialog.getDEFAULT_BEHAVIOR());

            // Only a value other than -1 adds an icon, and 0 would be passed as is.
            if (-1 != mIconResId) {
                dialog.icon(mIconResId, null);
            }

            // The View path is checked first, so customView(View, ...) overrides both
            // customView(int, ...) and progress().
            if (null != mCustomView) {
                DialogCustomViewExtKt.customView(dialog, null, mCustomView, Builder.this.getScrollable(Builder.this),
                        mNoVerticalPadding, false, false);
            } else if (-1 != mCustomViewResId) {
                DialogCustomViewExtKt.customView(dialog, mCustomViewResId, null,
                        Builder.this.getScrollable(Builder.this),
                        mNoVerticalPadding, false, false);
            }

            // Title text takes precedence over the title resource id; if neither is set, no title
            // is added.
            if (!TextUtils.isEmpty(mTitle)) {
                dialog.title(null, mTitle);
            } else if (-1 != mTitleId) {
                dialog.title(mTitleId, null);
            }


            // Only text content gets the line-spacing setting, inside the message-settings lambda.
            if (!TextUtils.isEmpty(mContent)) {
                dialog.message(null, mContent, messageSettings -> {
                    messageSettings.lineSpacing(Builder.this.getLineSpacing(Builder.this));
                    return null;
                });
            } else if (-1 != mContentId) {
                // With a resource id there is no settings lambda, so mLineSpacing does not apply
                // on this path.
                dialog.message(mContentId, null, null);
            }

            dialog.cornerRadius(mCornerRadiusDp, null);
            // Both flags default to true, so a dialog built without these setters can be cancelled
            // by back press and by touching outside.
            dialog.cancelable(Builder.this.getCancelable(Builder.this))
                    .cancelOnTouchOutside(Builder.this.getCanceledOnTouchOutside(Builder.this));

            // This library flag is separate from the dismiss call in initButton. That call happens
            // only when a button has no listener.
            dialog.setAutoDismissEnabled$core(Builder.this.getAutoDismiss(Builder.this));
            // The dismiss and show callbacks are always registered and check for a listener each
            // time they fire, so a listener set on the builder after build() is still picked up.
            DialogCallbackExtKt.onDismiss(dialog, dialog1 -> {
                if (null != Builder.getDismissListener(Builder.this)) {
                    Builder.getDismissListener(Builder.this).onDismiss(dialog1);
                }
                return null;
            });
            DialogCallbackExtKt.onShow(dialog, dialog1 -> {
                if (null != Builder.getShowListener(Builder.this)) {
                    Builder.getShowListener(Builder.this).onShow(dialog1);
                }
                return null;
            });

            // Passes null when no key listener was set, which leaves the dialog with no key
            // listener.
            dialog.setOnKeyListener(Builder.this.getOnKeyListener(Builder.this));

            // List content goes in before fonts and buttons, and action buttons are added last.
            initListData(dialog);
            initTextFont(dialog);
            initButton(dialog);

            return dialog;
        }
    }

    /**
     * Copies each builder value through the static getters into the fields below. The corner
     * radius, line spacing, icon, adapter, layout manager, padding and wait flags are not copied.
     */
    private DravoroMaterialDialog(Builder builder) {
        // init parameters
        mContext = Builder.getContext(builder);
        mCustomView = Builder.getCustomView(builder);
        mCustomViewResId = Builder.getCustomViewResId(builder);
        mScrollable = Builder.getScrollable(builder);
        mTitle = Builder.getTitle(builder);
        mTitleId = Builder.getTitleId(builder);
        mContent = Builder.getContent(builder);
        mContentId = Builder.getContentId(builder);
        mItems = Builder.getItems(builder);
        mItemListener = Builder.getItemListener(builder);
        mMultiChoiceItems = Builder.getMultiChoiceItems(builder);
        mMultiChoiceListener = Builder.getMultiChoiceListener(builder);
        mSingleChoiceItems = Builder.getSingleChoiceItems(builder);
        mInitialSelection = Builder.getInitialSelection(builder);
        mSingleChoiceListener = Builder.getSingleChoiceListener(builder);

        mFontBody = Builder.getFontBody(builder);
        mFontTitle = Builder.getFontTitle(builder);
        mFontButton = Builder.getFontButton(builder);
        mNegativeText = Builder.getNegativeText(builder);
        mNegativeListener = Builder.getNegativeListener(builder);
        mPositiveText = Builder.getPositiveText(builder);
        mPositiveListener = Builder.getPositiveListener(builder);

        mThemeId = Builder.getThemeId(builder);
        mCanceledOnTouchOutside = Builder.getCanceledOnTouchOutside(builder);
        mCancelable = Builder.getCancelable(builder);
        mAutoDismiss = Builder.getAutoDismiss(builder);

        mDismissListener = Builder.getDismissListener(builder);
        mOnKeyListener = Builder.getOnKeyListener(builder);
        mShowListener = Builder.getShowListener(builder);
    }

    /**
     * These fields mirror the builder's state, but only the constructor above writes them.
     */
    @StyleRes
    private int mThemeId = -1;
    private View mCustomView;
    private int mCustomViewResId;
    private Typeface mFontBody;
    private Typeface mFontTitle;
    private Typeface mFontButton;
    private CharSequence mNegativeText;
    private OperationButtonListener mNegativeListener;
    private CharSequence mPositiveText;
    private OperationButtonListener mPositiveListener;
    private boolean mCanceledOnTouchOutside;
    private boolean mCancelable;
    private boolean mAutoDismiss;
    private boolean mScrollable;
    private CharSequence mContent;
    private String mTitle;
    private List<String> mItems;
    private SingleChoiceListener mSingleChoiceListener;
    private ItemListener mItemListener;
    private MultiChoiceListener mMultiChoiceListener;
    private List<String> mMultiChoiceItems;
    private List<String> mSingleChoiceItems;
    /**
     * Final and assigned only in the constructor, from the builder's initial selection.
     */
    private final int mInitialSelection;
    private DismissListener mDismissListener;
    private DialogInterface.OnKeyListener mOnKeyListener;
    private ShowListener mShowListener;
    private Context mContext;
    @StringRes
    private int mContentId;
    @StringRes
    private int mTitleId;
}
