/*
 * Builds the single line that shows a transfer's time and passenger count. The date string goes
 * through TimeUtil with a fixed source pattern and a localized target pattern. The passenger count
 * is filled into a resource string through a placeholder, and a bullet separator joins the two
 * parts.
 */
package com.ralvonex.modules.airport_transfer.common.biz;

import android.content.Context;

import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

public class AirportTransferBiz {

    public static final String YYYY_MM_DD_HH_MM ="yyyy-MM-dd HH:mm";
    /**
     * @api 获取展示的时间和人数信息
     * */
    public static CharSequence  getAirportTransferDateTimePassenger(Context mContext, String date, int axactPoeple){

         return  new StringBuffer()
                .append(TimeUtil.changeTimeFormat(YYYY_MM_DD_HH_MM,mContext.getString(R.string.common_date_format_2), date))
                .append(" • ")
                .append(StringUtils.getStringByPlaceHolder(mContext,
                        R.string.airport_transfer_passager_num,"var1",axactPoeple)).toString();
    }

}
