/*
 * Shows the domestic rail dialogs: a delete-passenger confirmation, a single-choice list of ID
 * types and a date picker that writes its result into a TextView. Each method builds its dialog
 * and shows it at once, then passes the user's choice to a callback from the caller or, for dates,
 * straight into the view. The picker reads the view's current text to preselect a date and writes
 * back in the same yyyy-MM-dd form, so repeated picks round-trip.
 */
package com.ralvonex.modules.china_rail.common.view.dialog;

import androidx.fragment.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_library.utils.FontFacade;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Arrays;
import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * 国内铁路弹窗统一管理
 */
public class ChinaRailDialogManager {


    /**
     * 展示删除乘客弹窗
     */
    public static void showDeletePassengerDialog(Context contractActivity,DravoroMaterialDialog.OperationButtonListener singleButtonCallback) {
        // Only the positive button carries the caller's callback; the negative one is given none.
        new DravoroMaterialDialog.Builder(contractActivity)
                .content(R.string.china_rail_passenger_delete)
                .negativeButton(contractActivity.getString(R.string.cancel), null)
                .positiveButton(contractActivity.getString(R.string.addcreditcard_tv_delete), singleButtonCallback)
                .build().show();
    }

    public static void showIdTypeDialog(Context contractActivity, String CurrentIdtype, DravoroMaterialDialog.SingleChoiceListener singleChoiceCallback) {
        String[] idtypes = RailChinaPassengeBiz.getAllIdTypeTextList(contractActivity);

        // Stays -1 when CurrentIdtype matches no label and is passed on as the preselected index;
        // with duplicate labels the last match wins.
        int selectIndex = -1;
        for (int index = 0 ; index < idtypes.length ; index++){
            if(TextUtils.equals(CurrentIdtype,idtypes[index])){
                selectIndex =index;
            }
        }

        new DravoroMaterialDialog.Builder(contractActivity)
                .title(R.string.china_rail_please_select_id_type)
                .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                .singleItems(Arrays.asList(idtypes), selectIndex, singleChoiceCallback)
                .build().show();
    }

    /**
     * Same picker with no age limit, so an empty view opens on today.
     */
    public static void showDataPickerDialog(FragmentManager fragmentManager, final TextView dataView){
        showDataPickerDialog(fragmentManager , dataView ,false);
    }


    public static void showDataPickerDialog(FragmentManager fragmentManager, final TextView dataView ,boolean hasAgeLimit){
        String dateString = dataView.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateString)) {
            // Joda's string constructor expects an ISO date such as 2016-05-22; Joda months are
            // 1-based and Calendar months 0-based, hence the minus one.
            DateTime dateTime = new DateTime(dateString);
            calendar.set(dateTime.year().get(), dateTime.monthOfYear().get() - 1, dateTime.dayOfMonth().get());
        }else {
            if(hasAgeLimit){
                DateTime dateTime = new DateTime();
                // Reached only when hasAgeLimit is true, so the picker opens on today's month and
                // day 18 years earlier.
                calendar.set(hasAgeLimit ? dateTime.year().get() - 18 : dateTime.year().get(), dateTime.monthOfYear().get() - 1, dateTime.dayOfMonth().get());
            }
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker month is 0-based, so year 2016, month 4, day 2 becomes
                        // 2016-05-02, zero-padded to match what the parse above expects.
                        StringBuilder stringBuilder = new StringBuilder().append(year).append("-").append(String.format("%02d",monthOfYear+1)).append("-").append(String.format("%02d",dayOfMonth));
                        dataView.setText(stringBuilder.toString());
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOkText(R.string.make_sure);
        datePickerDialog.setCancelText(R.string.cancel);

        datePickerDialog.show(fragmentManager, "DatePickerDialog");
    }

}
