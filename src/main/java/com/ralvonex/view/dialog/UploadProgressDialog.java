/*
 * Shows a modal upload progress dialog: callers push progress through setProcess while a
 * self-reposting runnable animates trailing dots every 500 ms. The animation starts when the view
 * is created and all pending callbacks are removed when the view is destroyed. In onStart the
 * dialog is made non-cancelable, so it closes only through dismiss.
 */
package com.ralvonex.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.base_library.base.BaseDialogFragment;
import com.ralvonex.R;
import com.ralvonex.view.ProgressWheel;

public class UploadProgressDialog extends BaseDialogFragment {

    public TextView processingText;
    public ProgressWheel wheel;

    /**
     * Bound to the looper of the thread that constructs the fragment, where the dots are updated.
     */
    public Handler handler = new Handler();
    public int tickCount = 0;

    /**
     * Does nothing until onCreateView has assigned the wheel, so progress sent earlier is dropped.
     */
    public void setProcess(float process) {
        if (wheel != null) {
            wheel.setProgress(process);
        }
    }

    // Cycles the trailing dots of the processing text every 500 ms
    public Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // tickCount modulo 4 picks the dot count; e.g. tickCount 5 gives 1, showing ".".
            if (tickCount % 4 == 0) {
                processingText.setText("");
            } else if (tickCount % 4 == 1) {
                processingText.setText(".");
            } else if (tickCount % 4 == 2) {
                processingText.setText("..");
            } else {
                processingText.setText("...");
            }
            tickCount++;
            handler.postDelayed(animationRunnable, 500);
        }
    };

    @Override
    public void dismiss() {
        // Routes every dismiss through the state-loss variant so closing after the host has saved
        // its state does not throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.TransparentdDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_upload_progress, container);
        wheel = (ProgressWheel) view.findViewById(R.id.dialog_review_progress);

        processingText = (TextView) view.findViewById(R.id.dialog_review_tv_processing);
        handler.postDelayed(animationRunnable, 500);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the reposting loop; without it the runnable would keep rescheduling itself and
        // writing to a destroyed view's TextView.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside touches are both ignored, so only code can close the
            // dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }
}
