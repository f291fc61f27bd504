/*
 * Debug screen that sends a GET to a typed http or https address through the shared OkHttp client
 * and shows the response body or the error text. The click handler checks the scheme and queues
 * the call. The OkHttp callbacks post their results through a main-thread Handler created in
 * initView, because they cannot touch the views directly.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravoro.network.http.OkHttpClientProvider;
import com.ralvonex.R;
import com.ralvonex.base.BaseActivity;
import com.dravoro.base_library.utils.ToastUtil;

import java.io.IOException;
import java.text.MessageFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * TSL测试页面
 */

public class InternalTestTSLActivity extends BaseActivity {

    private EditText mUrlEditText;
    private Button mSendBtn;
    private TextView mResultTv;
    private Handler mHandler;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, InternalTestTSLActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_test_tsl);
        // Callbacks run on an OkHttp worker thread, so this Handler carries their results back to
        // the UI thread.
        mHandler = new Handler(getMainLooper());
        mUrlEditText = (EditText) findViewById(R.id.urlEt);
        mSendBtn = (Button) findViewById(R.id.sendBtn);
        mResultTv = (TextView) findViewById(R.id.resultTv);
        // The field is prefilled with the scheme, and the cursor is placed after it so the user
        // types only the host and path.
        mUrlEditText.setText("https://");
        mUrlEditText.setSelection("https://".length());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Trimmed before checking. An empty entry does nothing, with no toast.
                    final String url = mUrlEditText.getText().toString().trim();
                    if(!TextUtils.isEmpty(url)){
                        if(url.regionMatches(true, 0, "https:", 0, 6)
                                || url.regionMatches(true, 0, "http:", 0, 5)) {
                            OkHttpClient httpClient = OkHttpClientProvider.getOkHttpClient();
                            // url() throws on a malformed address; the outer catch prints it
                            // and shows the error in the result view.
                            Request request = new Request.Builder().get().url(url).build();
                            Call call = httpClient.newCall(request);
                            // Runs asynchronously, so the click returns at once and the result
                            // arrives in one of the two callbacks.
                            call.enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, final IOException e) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows the failure label and the exception message
                                            // joined by "----".
                                            mResultTv.setText(MessageFormat.format("{0}----{1}",
                                                    "请求失败", e.getMessage()));
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // When there is no body nothing is posted, so the previous
                                    // result text stays on screen.
                                    ResponseBody responseBody = response.body();
                                    if(responseBody != null){
                                        // The whole body is read into a string on the worker
                                        // thread before it is posted for display.
                                        final String result = responseBody.string();
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mResultTv.setText(result);
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showToast(InternalTestTSLActivity.this, "地址不合法，请以http或者https开头");
                        }
                    }
                } catch (Exception e){
                    // Only exceptions raised while building or queuing the request reach this
                    // block. Network failures arrive through onFailure instead.
                    e.printStackTrace();
                    mResultTv.setText(MessageFormat.format("{0}----{1}",
                            "请求失败", e.getMessage()));
                }
            }
        });
    }
}
