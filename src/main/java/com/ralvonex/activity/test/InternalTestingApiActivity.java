/*
 * Lets a tester pick or add the API base url used by the network layer. initData loads the url
 * list and selected index from the shared base-url manager, while initView builds the views,
 * attaches the adapter and prefills a candidate url from the radio-button choices. Checking any
 * radio button rebuilds that candidate. The add button validates the candidate, stores it and
 * selects it, and tapping a row selects that entry. Each selection is written back to the manager
 * and the list is redrawn.
 */
package com.ralvonex.activity.test;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.market.MarketManager;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.manager.IBaseUrlManager;
import com.ralvonex.R;

import java.util.List;

import okhttp3.HttpUrl;

public class InternalTestingApiActivity extends BaseTestingActivity {
    public RadioButton httpRadioButton;
    public RadioButton httpsRadioButton;
    public RadioButton fatRadioButton;
    public RadioButton uatRadioButton;
    public RadioButton freeRadioButton;
    public EditText urlEditText;
    /**
     * Taken from the network layer's Retrofit configuration, and every list change and selection
     * goes through it.
     */
    public IBaseUrlManager baseUrlManager;
    public Button addButton;
    public RecyclerView apiRecyclerView;
    public MyAdapter adapter;

    /**
     * Mirrors the manager's selected index so rows can show the checked entry without asking the
     * manager.
     */
    public int selectedIndex;
    /**
     * The adapter reads this for the item count and row text, and getItemCount dereferences it, so
     * it must be assigned before the RecyclerView asks for items.
     */
    public List<String> baseUrlList;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_internal_test_api);
        httpRadioButton = findViewById(R.id.test_rbtn_http);
        httpsRadioButton = findViewById(R.id.test_rbtn_https);
        fatRadioButton = findViewById(R.id.test_rbtn_fat);
        uatRadioButton = findViewById(R.id.test_rbtn_uat);
        freeRadioButton = findViewById(R.id.test_rbtn_free);
        urlEditText = findViewById(R.id.test_etv_url);
        addButton = findViewById(R.id.test_btn_add);
        apiRecyclerView = findViewById(R.id.test_rv_api);

        apiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter();
        apiRecyclerView.setAdapter(adapter);

        // Reads only radio-button state and the market check, not the manager, so it can run
        // before the url list is loaded.
        refreshUrl();
    }

    @Override
    public void bindEvent() {
        // Each button gets its own listener, which fires on both check and uncheck; refreshUrl
        // rereads every button, so repeated calls produce the same text.
        httpRadioButton.setOnCheckedChangeListener(new MyCheckChange());
        httpsRadioButton.setOnCheckedChangeListener(new MyCheckChange());
        fatRadioButton.setOnCheckedChangeListener(new MyCheckChange());
        uatRadioButton.setOnCheckedChangeListener(new MyCheckChange());
        freeRadioButton.setOnCheckedChangeListener(new MyCheckChange());

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlText = getUrlText();
                // OkHttp returns null for text that is not a well-formed http or https url, so
                // invalid input only shows a toast and changes nothing.
                HttpUrl url = HttpUrl.parse(urlText);
                if (url != null) {
                    baseUrlManager.addApi(urlText);
                    // The list is fetched again from the manager after adding, and the last entry
                    // of that fresh list becomes the selection.
                    baseUrlList = baseUrlManager.getBaseUrlList();
                    selectedIndex = baseUrlList.size() - 1;
                    baseUrlManager.setSelectedBaseUrlIndex(selectedIndex);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(InternalTestingApiActivity.this, "url格式不符合规范，请检查！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void initData() {
        baseUrlManager = HttpServiceCreator.getRetrofitConfiguration().baseUrlManager();
        baseUrlList = baseUrlManager.getBaseUrlList();
        selectedIndex = baseUrlManager.getSelectedBaseUrlIndex();
    }

    public final String getUrlText() {
        return urlEditText.getText().toString();
    }

    public final void refreshUrl() {
        // Any state other than https being checked yields http, and type stays empty unless fat or
        // uat is checked, which covers the http, https and free choices.
        boolean isHttps = httpsRadioButton.isChecked();
        String type = "";
        if (fatRadioButton.isChecked()) {
            type = "fat";
        } else if (uatRadioButton.isChecked()) {
            type = "uat";
        }
        String domain = "cn";
        // The domain segment of the host comes from the market package check, not from any radio
        // button.
        if (!MarketManager.getInstance(this).isCnPackage()) {
            domain = "com";
        }
        if (TextUtils.isEmpty(type)) {
            String url = (isHttps ? "https" : "http") + "://appapi-fat.apitest." + domain + ".example/";
            urlEditText.setText(url);
            urlEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            // This places the cursor just after "://appapi-". For example, http gives 10 + 4 = 14,
            // the index right after "appapi-".
            urlEditText.setSelection(10 + (isHttps ? "https" : "http").length());
        } else {
            String url = (isHttps ? "https" : "http") + "://appapi-" + type + ".apitest." + domain + ".example/";
            urlEditText.setText(url);
            // When an environment type is chosen, the field switches to numeric input, and the
            // cursor position is the same as in the other branch.
            urlEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            urlEditText.setSelection(10 + (isHttps ? "https" : "http").length());
        }
    }

    /**
     * One listener type serves all five scheme and environment buttons; it ignores which button
     * changed and its new state.
     */
    public class MyCheckChange implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            refreshUrl();
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internal_test_api, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // The click handler uses the position captured at bind time, and notifyDataSetChanged
            // rebinds every row, refreshing both the captured positions and the checked marks.
            holder.titleView.setText(baseUrlList.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = position;
                    baseUrlManager.setSelectedBaseUrlIndex(position);
                    notifyDataSetChanged();
                }
            });
            // The radio button cannot take clicks or focus, so only a tap on the whole row changes
            // the selection.
            holder.radioButton.setClickable(false);
            holder.radioButton.setFocusable(false);
            holder.radioButton.setFocusableInTouchMode(false);

            // Exactly one row is checked when selectedIndex is within the list, and an
            // out-of-range index leaves every row unchecked.
            if (position == selectedIndex) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return baseUrlList.size();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RadioButton radioButton;

        /**
         * Looks up the title and radio button once per holder so binding does not repeat
         * findViewById.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_api_tv_test);
            radioButton = itemView.findViewById(R.id.item_api_rbtn_test);
        }
    }
}
