/*
 * Turns a cart item's package specs and extra-info entries into name/description rows and shows
 * them in a list dialog. buildDetailRows makes one map per row with the keys "name" and
 * "description". Package specs come first, then the extra-info entries that qualify, each group in
 * list order. showCartItemDetailsInfoDialog feeds those rows to a RecyclerSimpleAdapter and shows
 * it in a DravoroMaterialDialog with a title and a close button.
 */
package com.ralvonex.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.ralvonex.R;
import com.ralvonex.adapter.JRPassModel.RecyclerSimpleAdapter;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartHelper {

    /**
     * Either list may be null; the dialog then shows only the rows the other list yields, or an
     * empty list.
     */
    public static void showCartItemDetailsInfoDialog(final Context c, List<ShoppingCartListBean.PackageSpec> packageSpecs, List<ShoppingCartListBean.OtherInfo> otherInfos) {

        RecyclerSimpleAdapter simpleAdapter = new RecyclerSimpleAdapter(c, buildDetailRows(packageSpecs, otherInfos)){
            @Override
            public void customViewStyle(ViewHolder holder) {
                holder.mTextView2.setTextColor(ContextCompat.getColor(c,R.color.bt_black_87));
                holder.mTextView1.setTextColor(ContextCompat.getColor(c,R.color.gray_mid_38));
            }
        };

        new DravoroMaterialDialog.Builder(c)
                .title(R.string.wifi_booking_package_detail)
                .positiveButton(c.getString(R.string.dialog_close_click), null)
                .recyclerAdapter(simpleAdapter)
                .build()
                .show();
    }

    /**
     * Returns a raw List whose elements are Map<String, String>. Null inputs are skipped, so the
     * result is never null but may be empty.
     */
    public static List buildDetailRows(List<ShoppingCartListBean.PackageSpec> packageSpecs,List<ShoppingCartListBean.OtherInfo> otherInfos){
        List<Map<String, String>> details = new ArrayList<>();
        if (packageSpecs != null) {
            for (ShoppingCartListBean.PackageSpec packageSpec : packageSpecs) {
                Map<String, String> map = new HashMap<>(3);
                map.put("name", packageSpec.spec_name);
                map.put("description", packageSpec.attr_name);
                details.add(map);
            }
        }
        if (otherInfos != null) {
            for (ShoppingCartListBean.OtherInfo other : otherInfos) {
                // Only extra-info entries with position 1 can produce a row; every other entry is
                // dropped.
                if (other.position == 1) {
                    // content holds an index into the comma-separated type_hint values, offset by one
                    int index = StringUtils.convertToInt(other.content, -1);
                    if (-1 != index && !TextUtils.isEmpty(other.type_hint)) {
                        String[] values = other.type_hint.split(",");
                        // The bound keeps index + 1 inside the array. Example: type_hint "S,M,L"
                        // and content "1" give three values, 1 < 2 passes, and the description is
                        // values[2], "L". Content "2" fails the check and adds no row.
                        if (index < values.length - 1) {
                            Map<String, String> map = new HashMap<>(3);
                            map.put("name", other.name);
                            map.put("description", values[index + 1]);
                            details.add(map);
                        }
                    }
                }
            }
        }

        return details;
    }

}
