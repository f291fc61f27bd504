/*
 * Shows a bottom sheet that lists the given equipment entries in a two-column grid, with its size
 * worked out from the screen width. showBottomDialog inflates the layout and attaches an adapter
 * over the list. It then installs the view and reads the display width, which sets both the
 * sheet's peek height and the list's fixed height. Finally it shows the dialog and wires the close
 * icon to dismiss it.
 */
package com.ralvonex.modules.hotel_module.view.widget.utils;

import android.content.Context;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braintreepayments.cardform.utils.ViewUtils;
import com.ralvonex.R;
import com.ralvonex.modules.hotel_module.model.bean.Equipment;
import com.ralvonex.modules.hotel_module.view.adapter.HotelEventDetailsDialogAdapter;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class DialogHotelEventDetailsUtil {

    public static void showBottomDialog(final Context context, List<Equipment> equipmentList) {
        final BottomSheetDialog navigationDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hotel_event_details, null);

        RecyclerView rv_item_equipment = (RecyclerView) view.findViewById(R.id.dialog_hotel_event_details_rv);
        ImageView iv_close = (ImageView) view.findViewById(R.id.dialog_hotel_event_details_close_iv);

        HotelEventDetailsDialogAdapter equipmentAdapter = new HotelEventDetailsDialogAdapter(context, equipmentList);
        rv_item_equipment.setLayoutManager(new GridLayoutManager(context, 2));
        rv_item_equipment.setPadding(ViewUtils.dp2px(context, 12), 0, ViewUtils.dp2px(context, 12), 0);
        rv_item_equipment.setAdapter(equipmentAdapter);
        // bindData is called only after the adapter is attached to the RecyclerView, so the grid
        // already has its adapter when data is bound.
        equipmentAdapter.bindData();

        // The view must be installed before design_bottom_sheet is looked up, because
        // BottomSheetDialog creates that sheet container around the content view.
        navigationDialog.setContentView(view);
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
         // The peek height is 1.4 times the screen width. For example, a 1080 px wide screen gives
         // a peek height of 1512 px.
         BottomSheetBehavior.from(navigationDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setPeekHeight((int) (width * 1.4));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv_item_equipment.getLayoutParams();
        // The list height is the peek height minus 50 dp, which leaves that strip for the rest of
        // the sheet. At density 3 the 1080 px example gives 1512 − 150 = 1362 px. The cast needs
        // the RecyclerView's parent to be a LinearLayout.
        layoutParams.height = (int) ((width * 1.4) - ScreenUtils.dip2px(context, 50));
        rv_item_equipment.setLayoutParams(layoutParams);
        navigationDialog.show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationDialog.dismiss();
            }
        });
    }
}
