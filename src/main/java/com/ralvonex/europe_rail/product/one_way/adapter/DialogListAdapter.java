/*
 * Shows a list of two-line rows, a title above a description, using Android's built-in two-line
 * list item layout. getDisplayInfo pairs two string lists into the maps the constructor expects,
 * using the same NAME and DESCRIPTION keys that the constructor binds to text1 and text2.
 * setViewText then colours the description line, and getView gives each row a white background.
 */
package com.ralvonex.europe_rail.product.one_way.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralvonex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 以标题和描述两行的形式展示信息的 adapter
 */

public class DialogListAdapter extends SimpleAdapter {

    /**
     * These keys tie getDisplayInfo's maps to the constructor's from-array, so renaming one value
     * without the other leaves rows blank.
     */
    private static final String NAME = "name";
    private static final String DESCRIPTION = "description";
    private Context mContext;

    public DialogListAdapter( Context context, List<? extends Map<String, ?>> data) {
        super(context, data, android.R.layout.simple_list_item_2, new String[]{NAME,DESCRIPTION},new int[]{android.R.id.text1,android.R.id.text2});
        mContext = context;
    }

    @Override
    public void setViewText(TextView v, String text) {
        super.setViewText(v, text);
        // Only the description view (text2) is recoloured; the title keeps the layout's default
        // text colour.
        if(v.getId() == android.R.id.text2){
            v.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price)) ;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Runs on every call, so recycled convertViews get the white background as well.
        view.setBackgroundResource(R.color.white);
        return view ;
    }

    /**
     * 对数据进行处理，key是name 代表标题字段，description代表描述内容
     */
    public static List<Map<String, String>> getDisplayInfo(List<String> listNames, List<String> listDis){
        List<Map<String,String>> list = new ArrayList<>() ;
        if(listNames == null || listDis == null)
            return list ;
        // Pairs only up to the shorter list, so 3 names and 2 descriptions give at most 2 rows.
        int length = Math.min(listNames.size(),listDis.size()) ;
        for(int i = 0 ; i < length ; i++){
            // A pair with an empty or null side is dropped, so output indexes can shift: names [A,
            // "", C] with descriptions [a, b, c] give rows A/a and C/c.
            if(TextUtils.isEmpty(listNames.get(i)) || TextUtils.isEmpty(listDis.get(i)))
                continue;
            Map<String,String> additionalMap = new HashMap<>(1);
            additionalMap.put(NAME, listNames.get(i));
            additionalMap.put(DESCRIPTION, listDis.get(i));
            list.add(additionalMap);
        }
        return list ;
    }
}
