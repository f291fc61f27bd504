/*
 * Html.ImageGetter that returns a placeholder drawable at once and swaps in the real image when
 * Glide finishes loading. A background thread waits on the Glide future. On the UI thread it then
 * adds the bitmap to the same LevelListDrawable as level 1, resizes its bounds, selects that level
 * and resets the TextView's text. The context must be an Activity, since the result is posted
 * through runOnUiThread.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.ralvonex.R;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpImageGetter implements Html.ImageGetter {
    public Context context;
    public TextView textView;

    public HttpImageGetter(Context context,TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        final LevelListDrawable levelList = new LevelListDrawable();

        Drawable placeHolderDrawable = context.getResources().getDrawable(R.drawable.loading_w350_full);
        //设置显示占位图
        levelList.addLevel(0,0,placeHolderDrawable);
        // Bounds are set now because the image span sizes itself from them before the real image
        // arrives.
        levelList.setBounds(0,0,placeHolderDrawable.getIntrinsicWidth(),placeHolderDrawable.getIntrinsicHeight());

        final FutureTarget<Bitmap> future = Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);

        // future.get blocks until the load ends, so the wait runs on this separate thread instead
        // of the caller's; shutdown below lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    final Bitmap bitmap =  future.get();
                    //加载成功，替换为加载到的图片
                    final Drawable drawable = new BitmapDrawable(bitmap);

                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            levelList.addLevel(1,1,drawable);
                            levelList.setBounds(0,0,bitmap.getWidth(),bitmap.getHeight());
                            levelList.setLevel(1);
                            CharSequence text = textView.getText();
                            // Setting the same text again makes the TextView lay out its spans
                            // with the new drawable bounds.
                            textView.setText(text);
                        }
                    });

                }catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();

        return levelList;
    }
}
