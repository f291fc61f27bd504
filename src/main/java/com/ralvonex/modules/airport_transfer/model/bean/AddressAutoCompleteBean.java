/*
 * Fits an address autocomplete response to the TransferSearchBaseBean row interface. Each row's
 * title, subtitle and place id come from the item at the same position in
 * googleMapAutoCompleteResultList.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.util.List;

/**
 * 地址搜索框自动补全搜索bean
 */

public class AddressAutoCompleteBean extends TransferSearchBaseBean {

    public ResultBean result;

    @Override
    public int getListSize() {
        // result and its list must be non-null; otherwise this and every accessor below throws a
        // NullPointerException.
        return result.googleMapAutoCompleteResultList.size();
    }

    @Override
    public String getTitledescription(int position) {
        return result.googleMapAutoCompleteResultList.get(position).mainText;
    }

    @Override
    public String getContentdescription(int position) {
        return result.googleMapAutoCompleteResultList.get(position).secondaryText;
    }

    /**
     * This is not part of the base row interface, but it is read by position in the same way.
     */
    public String getPlaceId(int position) {
        return result.googleMapAutoCompleteResultList.get(position).placeId;
    }

    public static class ResultBean {

        public List<GoogleMapAutoCompleteResultListBean> googleMapAutoCompleteResultList;

        public static class GoogleMapAutoCompleteResultListBean {

            public String mainText;
            public String secondaryText;
            public String placeId;
        }
    }
}
