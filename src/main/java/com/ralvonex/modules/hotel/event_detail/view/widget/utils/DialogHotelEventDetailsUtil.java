/*
 * Shows a Material bottom sheet listing equipment items in a two-column grid, with a close icon
 * that dismisses it. The sheet's peek height is 1.4 times the screen width, and the list is sized
 * to that peek height minus 50dp.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_platform.util.DisplayExtendsKt;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.event_detail.model.bean.Equipment;
import com.ralvonex.modules.hotel.event_detail.view.adapter.HotelEventDetailsDialogAdapter;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class DialogHotelEventDetailsUtil {

    public static void showBottomDialog(Context context, List<Equipment> items) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_hotel_event_details, null);
        final RecyclerView recyclerView = contentView.findViewById(R.id.dialog_hotel_event_details_rv);
        final ImageView ivClose = contentView.findViewById(R.id.dialog_hotel_event_details_close_iv);
        HotelEventDetailsDialogAdapter adapter = new HotelEventDetailsDialogAdapter(context, items);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The 12dp padding applies only to the left and right, so the grid keeps its full height
        // for rows.
        recyclerView.setPadding(DisplayExtendsKt.getDp(12), 0, DisplayExtendsKt.getDp(12), 0);
        recyclerView.setAdapter(adapter);
        adapter.bindData();
        // The content must be set before the lookup below, because the design_bottom_sheet
        // container in the dialog window holds this content view.
        dialog.setContentView(contentView);

        // Despite its name, this starts as the screen width; for example, a 1080px-wide screen
        // gives a peek height of 1512px.
        int peekHeight = ScreenUtil.getScreenWidth(context);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet));
        double peekHeightLine = (double) peekHeight * 1.4;
        behavior.setPeekHeight((int) peekHeightLine);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The cast needs the RecyclerView's parent in the layout to be a LinearLayout. At density
        // 3, 50dp is 150px, so a 1512px peek gives a 1362px list.
        layoutParams.height = (int) (peekHeightLine - ScreenUtils.dip2px(context, 50.0F));
        recyclerView.setLayoutParams(layoutParams);

        dialog.show();

        // The listener is attached after show(); it only runs on a click, so dismissal still
        // works.
        ivClose.setOnClickListener(view -> dialog.dismiss());
    }

}
