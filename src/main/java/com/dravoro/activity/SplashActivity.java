/*
 * Shows the splash layout and hands the context, the loading bar and the status text to a new
 * UpdateManager, which is not kept in a field. While the splash is showing, the back key asks for
 * confirmation before leaving the app.
 */
package com.dravoro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.utils.UpdateManager;
import com.dravoro.view.dialog.AlertDialog;

public class SplashActivity extends Activity {
    public Context ct;
    private ImageView splashiv;
    private String imageUri;
    private RelativeLayout splash_rl;
    public ProgressBar ic_loading;
    public TextView splash_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ct = this;
        setContentView(R.layout.splash_activity);

        splashiv = (ImageView) this.findViewById(R.id.splash_iv);
        ic_loading = (ProgressBar) this.findViewById(R.id.ic_loading);
        splash_tv = (TextView) this.findViewById(R.id.splash_tv);

        new UpdateManager(ct, ic_loading,  splash_tv);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 主界面点击back键
            // Back opens a confirmation dialog instead of closing the screen.
            new AlertDialog(this)
                    .builder()
                    .setTitle(
                            getResources().getString(
                                    R.string.outside_app))
                    .setPositiveButton(
                            getResources().getString(
                                    R.string.makesure_outside),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Confirming finishes this screen and then ends the whole
                                    // process with System.exit(0).
                                    finish();
                                    System.exit(0);
                                }
                            })

                    .setNegativeButton(
                            getResources().getString(R.string.cancle),
                            new View.OnClickListener() {

                                // Cancel has no action of its own, so the splash stays in place.
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
            // Returning true consumes the key, so the default back handling does not also close
            // the activity.
            return true;
        }
        // Other keys return false and are left unhandled here.
        return false;

    }
}
