/*
 * Lets a tester build a base URL from scheme and environment radio buttons plus typed host text,
 * store it in the network client's BaseUrlManager, and choose which stored URL is selected.
 * initData reads the manager's URL list and selected index. initView builds the views and the
 * list, and bindEvent attaches the listeners. Each radio change recomputes the fixed prefix and
 * suffix shown around the edit text. The add button joins them with the typed text, checks the
 * result with OkHttp's HttpUrl.parse and, if it parses, appends the URL and selects it. The
 * adapter lists the URLs with a display-only radio marking selectedIndex, and tapping a row moves
 * the selection both here and in the manager.
 */
package com.ralvonex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.network.http.NetworkClient;
import com.dravoro.network.http.manager.BaseUrlManager;
import com.ralvonex.R;

import java.util.List;

import okhttp3.HttpUrl;

public class InternalTestingApiActivity extends BaseActivity {

    private RadioButton httpRadio;
    private RadioButton httpsRadio;

    private RadioButton testRadio;
    private RadioButton debugRadio;
    private RadioButton freeRadio;

    private TextView prefixView;
    private TextView suffixView;
    private EditText  urlEditText;


    private Button addButton;

    private RecyclerView apiList;

    /**
     * Shared with the network layer and obtained from NetworkClient's Retrofit configuration in
     * initData, so a selection made here is held by the manager rather than by this screen.
     */
    private BaseUrlManager baseUrlManager;

    /**
     * The adapter binds rows by position into this list, so it has to stay in step with the
     * manager's list after each add.
     */
    private List<String> baseUrls;
    private ApiAdapter adapter;

    /**
     * Position of the checked row; each change here also goes to
     * baseUrlManager.setSelectedBaseUrlIndex, so the two agree.
     */
    private int selectedIndex;

    /**
     * Touches no views; the adapter's getItemCount reads baseUrls, so this must have run before
     * the list is first laid out.
     */
    @Override protected void initData() {
        baseUrlManager = NetworkClient.getRetrofitConfiguration().baseUrlManager();
        baseUrls = baseUrlManager.getBaseUrlList();
        selectedIndex = baseUrlManager.getSelectedBaseUrlIndex();
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_internal_test_api);

        httpRadio = findViewById(R.id.test_rbtn_http);
        httpsRadio = findViewById(R.id.test_rbtn_https);

        testRadio = findViewById(R.id.test_rbtn_test);
        debugRadio = findViewById(R.id.test_rbtn_debug);
        freeRadio = findViewById(R.id.test_rbtn_free);

        prefixView = findViewById(R.id.test_tv_pre);
        suffixView = findViewById(R.id.test_tv_suf);
        urlEditText = findViewById(R.id.test_etv_url);

        addButton = findViewById(R.id.test_btn_add);

        apiList = findViewById(R.id.test_rv_api);
        apiList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApiAdapter();
        apiList.setAdapter(adapter);

        // Fills the prefix and suffix labels from whichever radios the layout starts with checked,
        // before any listener exists.
        updatePreview();
    }

    @Override protected void bindEvent() {
        // Each radio gets its own listener. A switch fires for both the radio being unchecked and
        // the one being checked, and each call only refreshes the preview.
        httpRadio.setOnCheckedChangeListener(new BaseUrlCheckListener());
        httpsRadio.setOnCheckedChangeListener(new BaseUrlCheckListener());

        testRadio.setOnCheckedChangeListener(new BaseUrlCheckListener());
        debugRadio.setOnCheckedChangeListener(new BaseUrlCheckListener());
        freeRadio.setOnCheckedChangeListener(new BaseUrlCheckListener());

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String url = buildUrl();
                // HttpUrl.parse returns null for text that is not a valid http or https URL, for
                // example when the typed part puts a space in the host; then nothing is stored and
                // a long toast is shown.
                if (HttpUrl.parse(url) != null) {
                    baseUrlManager.addApi(url);
                    baseUrls.add(url);
                    // The new URL is the last entry, so with three URLs already stored it lands at
                    // index 3 and becomes both the local and the manager's selection.
                    selectedIndex = baseUrls.size() - 1;
                    baseUrlManager.setSelectedBaseUrlIndex(selectedIndex);
                    // Rebinds every row so the old row's radio clears and the new row's radio
                    // checks.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(InternalTestingApiActivity.this, "url格式不符合规范，请检查！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private String buildUrl() {
        return buildPrefix() + urlEditText.getText() + buildSuffix();
    }

    /**
     * The scheme depends only on the http radio: anything but http checked gives https. Only test
     * and debug add a host letter; free adds none.
     */
    private String buildPrefix() {
        StringBuilder sb = new StringBuilder();
        if (httpRadio.isChecked()) {
            sb.append("http://");
        }else{
            sb.append("https://");
        }

        if (testRadio.isChecked()) {
            sb.append("t");
        } else if (debugRadio.isChecked()) {
            sb.append("d");
        }
        return sb.toString();
    }

    /**
     * With none of the three environment radios checked the suffix is empty, leaving the typed
     * text to supply the rest of the host and any path.
     */
    private String buildSuffix() {
        if (testRadio.isChecked()) {
            return ".fat.service.example/";
        } else if (debugRadio.isChecked()) {
            return ".debug.service.example/";
        } else if (freeRadio.isChecked()) {
            return ".service.example/";
        } else {
            return "";
        }
    }

    /**
     * Shows the same prefix and suffix that buildUrl will wrap around the typed text.
     */
    private void updatePreview() {
        prefixView.setText(buildPrefix());
        suffixView.setText(buildSuffix());
    }

    private class BaseUrlCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updatePreview();
        }
    }

    private class ApiViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RadioButton checkRadio;

        public ApiViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_api_tv_test);
            checkRadio = itemView.findViewById(R.id.item_api_rbtn_test);
        }
    }

    /**
     * The selection mark is worked out from selectedIndex at bind time, so a full
     * notifyDataSetChanged is how a new selection reaches rows already on screen.
     */
    private class ApiAdapter extends RecyclerView.Adapter<ApiViewHolder> {

        @Override
        @NonNull
        public ApiViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType) {
            return new ApiViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_internal_test_api,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ApiViewHolder apiViewHolder, int position) {
            apiViewHolder.titleView.setText(baseUrls.get(position));
            // Keeps the bind-time position for the click. Each bind replaces the listener, so a
            // recycled row always selects the URL it now shows.
            final int index = position;
            apiViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    selectedIndex = index;
                    baseUrlManager.setSelectedBaseUrlIndex(index);
                    notifyDataSetChanged();
                }
            });
            // The radio only shows state. With clicks and focus turned off, a tap goes to
            // itemView's listener instead of toggling the radio on its own.
            apiViewHolder.checkRadio.setClickable(false);
            apiViewHolder.checkRadio.setFocusable(false);
            apiViewHolder.checkRadio.setFocusableInTouchMode(false);
            // Both branches set the state because a recycled holder keeps the check from the row
            // it showed before.
            if (position == selectedIndex) {
                apiViewHolder.checkRadio.setChecked(true);
            }else{
                apiViewHolder.checkRadio.setChecked(false);
            }

        }

        @Override
        public int getItemCount() {
            return baseUrls.size();
        }
    }
}
