/*
 * Screen that holds one fragment in R.id.activity_load_fragment and passes it a country id and a
 * list of city ids. Callers build the launch intent with getStartIntent or start, giving an
 * optional HotelVoucherRequest whose ids travel as two string extras. initView reads those extras
 * back and then adds the fragment, unless the fragment manager already restored one.
 */
package com.ralvonex.modules.hotel.voucher.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.ralvonex.R;

import java.util.List;

public class HotelVoucherActivity extends BaseActivity {

    public static final String EXTRA_COUNTRY_ID = "com.ralvonex.extra.COUNTRY_ID";
    public static final String EXTRA_CITY_ID_LIST = "com.ralvonex.extra.CITY_ID_LIST";

    private String countryId;
    private String cityIdList;

    /**
     * With CLEAR_TOP, starting the screen while an instance is already in the task removes the
     * activities above it. A null request returns an intent with no extras, so both fields read
     * back as null.
     */
    public static Intent getStartIntent(Context context, HotelVoucherRequest request) {
        Intent intent = new Intent(context, HotelVoucherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (request == null) {
            return intent;
        }
        intent.putExtra(EXTRA_COUNTRY_ID, request.countryId);
        // City ids travel as one joined string: a list of "12" and "34" becomes "12,34", and a
        // null list stores a null extra.
        intent.putExtra(EXTRA_CITY_ID_LIST, request.formatCityIdList());
        return intent;
    }

    public static void start(Context context, HotelVoucherRequest request) {
        context.startActivity(getStartIntent(context, request));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        // Clears the window background so it is not drawn under the layout.
        getWindow().setBackgroundDrawable(null);
        // Both extras must be read before loadFilterFragment, which passes them to the new
        // fragment.
        countryId = getIntent().getStringExtra(EXTRA_COUNTRY_ID);
        cityIdList = getIntent().getStringExtra(EXTRA_CITY_ID_LIST);
        loadFilterFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected String getGaScreenName() {
        return null;
    }

    private void loadFilterFragment() {
        // A fragment the fragment manager restored with the page stays; none is added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) != null) {
            return;
        }
        // The first argument is passed as the literal 0, and the two extras are passed on
        // unchanged, nulls included.
        BaseFragment fragment = HotelVoucherFragment.getInstance(0, countryId, cityIdList);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.activity_load_fragment, fragment, "");
        // commit() only schedules the transaction; the fragment is attached later, on the main
        // thread.
        ft.commit();
    }


    /**
     * The fields are private, but the enclosing activity can read countryId directly because it is
     * a nested class.
     */
    public static class HotelVoucherRequest {
        private String countryId;
        private List<String> cityIdList;

        public HotelVoucherRequest() {
        }

        public HotelVoucherRequest(String countryId) {
            this.countryId = countryId;
        }

        public HotelVoucherRequest(String countryId, List<String> cityIdList) {
            this.countryId = countryId;
            this.cityIdList = cityIdList;
        }

        /**
         * A null list gives null and an empty list gives "". For "12" and "34" the loop builds
         * "12,34," and the trailing comma is then cut to give "12,34". A null element is appended
         * as the text "null".
         */
        public String formatCityIdList() {
            if (cityIdList == null) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            for (String item : cityIdList) {
                builder.append(item);
                builder.append(",");
            }
            // drop the trailing comma, if any
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        }

        @Override
        public String toString() {
            // Uses the same joined form, so a null list prints as cityIdList=null.
            return "Request{" +
                    "countryId='" + countryId + '\'' +
                    ", cityIdList=" + formatCityIdList() +
                    '}';
        }
    }
}
