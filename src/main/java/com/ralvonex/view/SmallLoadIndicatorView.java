/*
 * A compact loading indicator that switches among a progress bar, a failed panel, an error panel
 * that reuses the failed layout, and a no-data panel, or hides itself entirely. Callers drive it
 * through setLoadMode, which maps integer modes onto private state methods; showNoData is also
 * public. Each state method sets this view's own visibility, toggles the child panels so one of
 * them shows, and requests layout. Tapping the failed layout in either its failure or error form
 * calls the reload listener if one is set.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;

public class SmallLoadIndicatorView extends FrameLayout implements IIndicatorView {
    public LinearLayout failedLayout;//请求失败的界面
    public ImageView failedImage;
    public TextView failedText;
    public ProgressBar progressBar;
    /**
     * Stays null until setReloadListener is called. The click handler checks for null, so taps on
     * the failed panel before then do nothing.
     */
    public LoadIndicatorView.ReloadListener reloadListener;
    public LinearLayout noDataLayout;
    public ImageView noDataImage;
    public TextView noDataText;


    public SmallLoadIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public SmallLoadIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallLoadIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_small_loadindicator, this, true);

        failedLayout = findViewById(R.id.small_load_ll_failed);
        failedImage = findViewById(R.id.small_load_imv_failed);
        failedText = findViewById(R.id.small_load_tv_failed);
        progressBar = findViewById(R.id.small_load_progressbar);
        noDataLayout = findViewById(R.id.ll_load_no_data);
        noDataImage = findViewById(R.id.img_no_data);
        noDataText = findViewById(R.id.txt_no_data);
        failedLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(reloadListener != null){
                    reloadListener.onReload();
                }
            }
        });
        // The view starts visible with the progress bar showing, so it looks like it is loading
        // without any setLoadMode call.
        showLoading();
    }

    @Override
    public String getDialogDefaultErrorMessage() {
        return getContext().getString(com.dravoro.base_library.R.string.load_fail);
    }

    @Override
    public void setLoadMode(int mode) {
        // Modes 2, 4 and 6 all use the failed panel but with different text and image. Modes 3 and
        // 5 hide the whole view, and mode 7 shows the no-data panel. Any other value, including
        // unknown ones, falls back to loading.
        switch (mode) {
            case 2:
                showFailedState();
                break;
            case 3:
            case 5:
                hideView();
                break;
            case 4:
            case 6:
                showErrorState();
                break;
            case 7:
                showNoData();
                break;
            default:
                showLoading();
                break;
        }
    }

    /**
     * 无数据操作
     */
    public final void showNoData(){
        setVisibility(VISIBLE);
        noDataLayout.setVisibility(VISIBLE);
        failedLayout.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        requestLayout();
    }

    /**
     * 失败操作
     */
    private void showFailedState() {
        setVisibility(VISIBLE);
        failedLayout.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // The failed and error states differ only in this text and image. The layout and its
        // reload click stay the same.
        failedText.setText(R.string.common_loadview_failed);
        failedImage.setImageResource(R.drawable.load_failed);
        requestLayout();
    }

    /**
     * 显示错误码界面
     */
    private void showErrorState() {
        setVisibility(VISIBLE);
        failedLayout.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        failedText.setText(R.string.load_fail);
        failedImage.setImageResource(R.drawable.icon_error_code);
        requestLayout();
    }

    /**
     * 隐藏该界面
     */
    private void hideView() {
        // Only this view's visibility changes. The child panels keep their last state, and each
        // state method resets them when the view is shown again.
        setVisibility(GONE);
        requestLayout();
    }

    /**
     * 显示loading界面
     */
    private void showLoading() {
        setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
        failedLayout.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        requestLayout();
    }

    /**
     * 设置无数据界面icon
     * @param resource
     */
    public void setNoDataImg(int resource){
        // Changes only the icon. The no-data panel stays hidden until showNoData runs, either
        // directly or through mode 7.
        noDataImage.setImageResource(resource);
    }

    public void setNoDataTips(String tips){
        // Null or empty tips are ignored, which leaves the text from the layout or from the
        // previous call.
        if(!TextUtils.isEmpty(tips)){
            noDataText.setText(tips);
        }
    }
    /**
     * 完成点击重新加载数据的接口
     *
     * @param listener
     */
    public void setReloadListener(LoadIndicatorView.ReloadListener listener){
        reloadListener = listener;
    }
}
