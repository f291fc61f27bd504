/*
 * Mid-page load indicator that a base-library contract drives by integer mode, showing a prompt
 * text and a reload text or hiding itself. setLoadMode maps each mode to one of three visibility
 * states, and a click on the reload text calls the registered reload listener. It starts
 * invisible, so it holds its space until a mode is set.
 */
package com.ralvonex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.R;
import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.views.LoadIndicatorView;

public class MiddleLoadIndicatorView extends LinearLayout implements IIndicatorView {
    public TextView promptDescText;
    public TextView reloadText;
    public LoadIndicatorView.ReloadListener reloadListener;

    public MiddleLoadIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public MiddleLoadIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiddleLoadIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(com.ralvonex.R.layout.view_middle_loadindicator, this, true);
        // Pads 70 dp above and below, converted to pixels for the current screen.
        setPadding(0, CommonUtil.dip2px(getContext(), 70.0F), 0, CommonUtil.dip2px(getContext(), 70.0F));

        promptDescText = findViewById(com.ralvonex.R.id.promptDescTv);
        reloadText = findViewById(com.ralvonex.R.id.reloadTv);
        reloadText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(reloadListener != null){
                    reloadListener.onReload();
                }
            }
        });

        // INVISIBLE rather than GONE keeps the padded height in the layout before the first mode
        // arrives.
        makeInvisible();
    }

    @Override
    public String getDialogDefaultErrorMessage() {
        // Read from the base library's resources, not the app's R used for the layout.
        return getContext().getString(R.string.load_fail);
    }

    @Override
    public void setLoadMode(int mode) {
        // Modes 3 and 5 remove the view from layout; 4, 6 and 2 show both texts; every other value
        // leaves it invisible but still taking space.
        switch (mode) {
            case 3:
            case 5:
                hideView();
                break;
            case 4:
                showVisibleContent();
                break;
            case 6:
                showVisibleContent();
                break;
            case 2:
                showLoadingState();
                break;
            default:
                makeInvisible();
                break;
        }
    }

    public void setReloadListener(LoadIndicatorView.ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    private void showVisibleContent() {
        setVisibility(VISIBLE);
        promptDescText.setVisibility(VISIBLE);
        reloadText.setVisibility(VISIBLE);
        requestLayout();
    }

    private void showLoadingState() {
        setVisibility(VISIBLE);
        promptDescText.setVisibility(VISIBLE);
        reloadText.setVisibility(VISIBLE);
        requestLayout();
    }

    /**
     * Only the container is set GONE; the children keep their last visibility for the next show.
     */
    private void hideView() {
        setVisibility(GONE);
        requestLayout();
    }

    private void makeInvisible() {
        setVisibility(INVISIBLE);
        promptDescText.setVisibility(INVISIBLE);
        reloadText.setVisibility(INVISIBLE);
        requestLayout();
    }
}
