/*
 * Full-screen dialog that hosts an OtherInfoListView form built from OtherInfoShowEntity entries.
 * onCreate inflates the layout, binds the entries and the read-only flag to the list view, and
 * wires the title bar. Its left button acts as back. Its right button validates through checkInput
 * and, on success, hands getInputData to the Callback and closes. Back hides the keyboard and asks
 * for confirmation only when haveInputAnything reports something entered. listView is set only in
 * onCreate.
 */
package com.ralvonex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.modules.pay.view.OtherInfoListView;

import java.util.List;

/** * 该类作为其他资料填写界面的容器容器 */
public class OtherInfoDialog extends Dialog {

    /**
     * 声明常量，各种表单类型
     */
    public static final int TYPE_TXT = 0; //输入框
    /**
     * Form type codes run 0 to 3 and then 5; no 4 is declared here.
     */
    public static final int TYPE_DATE = 1; //日期选择
    public static final int TYPE_LIST = 2; //列表选择
    public static final int TYPE_TIME = 3; //时间选择
    public static final int TYPE_CHECK = 5; //多选框
    public OtherInfoListView listView = null;
    public List entries;
    /**
     * Must be an Activity, because onCreate casts it to Activity for bindDataOnView.
     */
    public Context context;
    public boolean readOnly;
    public Callback callback;

    public OtherInfoDialog(@NonNull Context context, List<OtherInfoShowEntity> entries, boolean readonly, Callback callback) {
        super(context);
        this.context = context;
        this.entries = entries;
        this.readOnly = readonly;
        this.callback = callback;
    }

    /**
     * Acts only when a view inside the dialog has focus, since the window token comes from that
     * view.
     */
    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Confirmation before discarding input. Inside the lambda, dismiss() belongs to this
     * OtherInfoDialog, so confirming closes the whole form without calling the callback.
     */
    public final void showExitConfirm() {
        new DravoroMaterialDialog.Builder(context)
                .title(R.string.other_info_exit_title)
                .content(R.string.other_info_exit_message)
                .positiveButton(context.getString(R.string.other_info_exit_sure), (materialDialog, view) -> {
                    dismiss();
                })
                .negativeButton(context.getString(R.string.other_info_exit_cancle), null)
                .build()
                .show();
    }

    /**
     * Also reached from the title bar's left button, so both exits share the same confirm-or-close
     * rule.
     */
    @Override public void onBackPressed() {
        hideKeyboard();
        if (listView.haveInputAnything()) {
            showExitConfirm();
        }else{
            dismiss();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // With no window, setup stops here, before the layout is set and before listView is
        // assigned.
        if (window == null)
            return;
        // The window feature is requested before setContentView, because features cannot be
        // requested once content is set.
        window.requestFeature(1);
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        View view = mLayoutInflater.inflate(R.layout.dialog_other_info, null);
        setContentView(view);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout is drawn.
        // MATCH_PARENT in both directions then makes the dialog fill the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        listView = view.findViewById(R.id.other_info_list);
        listView.bindDataOnView(entries, readOnly, (Activity) context);
        DravoroTitleView titleView = view.findViewById(R.id.other_info_title);
        // In read-only mode the right action is disabled, so the form can only be left through
        // back.
        if (readOnly) {
            titleView.setRightTvEnable(false);
        }
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        // On failed validation the dialog stays open and the callback is not called.
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                hideKeyboard();
                if (listView.checkInput()) {
                    callback.onResult(listView.getInputData());
                    dismiss();
                }
            }
        });

    }

    public interface Callback {
        void onResult(List<OtherInfoShowEntity> result);
    }

}
