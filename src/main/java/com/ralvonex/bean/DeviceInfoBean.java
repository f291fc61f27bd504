/*
 * Turns the spec fields of an activity result into an ordered list of label and value rows, with
 * one builder for SIM card specs and one for Wi-Fi device specs. Each builder checks one field at
 * a time and skips it when it is null or empty. Otherwise it pairs a label from string resources
 * with the server's text as is. Row order follows the order of the checks, so moving a block moves
 * that row on screen. With no filled fields the result is an empty list, not null.
 */
package com.ralvonex.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoBean {
    /**
     * Localized label, resolved from a string resource when the row is built.
     */
    public String key;
    /**
     * Server text shown unchanged next to the label.
     */
    public String value;

    /**
     * Checks eleven fields in a fixed order, from validity down to provider. resultBean is read
     * without a null check, while context is only used once some field is non-empty. For example,
     * if only card_duration and provider are filled, the list holds two rows, validity first and
     * provider second.
     */
    public static List<DeviceInfoBean> getSimcardDeviceListBean(SpecifcActivityBean2.ResultBean resultBean, Context context){
        List<DeviceInfoBean> list = new ArrayList<>();

        // TextUtils.isEmpty treats null and the empty string alike, so a missing field and a blank
        // one both drop the row. A value made only of spaces still passes.
        if (!TextUtils.isEmpty(resultBean.card_duration)){
            // Each row gets a new instance, since sharing one object would leave every row showing
            // the last values set.
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //SIM Card Validity
            deviceInfoBean.key = context.getString(R.string.device_info_simcard_validity);
            deviceInfoBean.value = resultBean.card_duration;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.internet_speed)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Internet Speed
            deviceInfoBean.key = context.getString(R.string.device_info_intertnet_speed);
            deviceInfoBean.value = resultBean.internet_speed;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.card_type)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Service Type
            deviceInfoBean.key = context.getString(R.string.device_info_service_type);
            deviceInfoBean.value = resultBean.card_type;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.coverage_area)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Coverage Area
            deviceInfoBean.key = context.getString(R.string.device_info_coverage_area);
            deviceInfoBean.value = resultBean.coverage_area;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.data_limit)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Data Limit
            deviceInfoBean.key = context.getString(R.string.device_info_data_limet);
            deviceInfoBean.value = resultBean.data_limit;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.sim_card_type)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //SIM Card Size
            deviceInfoBean.key = context.getString(R.string.device_info_simcard_size);
            deviceInfoBean.value = resultBean.sim_card_type;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.preloaded_amount)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Preloaded Voice Amount
            deviceInfoBean.key = context.getString(R.string.device_info_preloaded_amount);
            deviceInfoBean.value = resultBean.preloaded_amount;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.supported_networks)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Supported Networks
            deviceInfoBean.key = context.getString(R.string.device_info_support_netword);
            deviceInfoBean.value = resultBean.supported_networks;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.hotspot_sharing)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Hotspot Sharing
            deviceInfoBean.key = context.getString(R.string.device_info_hotspot_shareing);
            deviceInfoBean.value = resultBean.hotspot_sharing;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.telecom_operator)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Local Telecom Operator
            deviceInfoBean.key = context.getString(R.string.device_info_local_telecom_operator);
            deviceInfoBean.value = resultBean.telecom_operator;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.provider)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Provided by
            deviceInfoBean.key = context.getString(R.string.device_info_provided_by);
            deviceInfoBean.value = resultBean.provider;
            list.add(deviceInfoBean);
        }
        // Never null, and empty when every checked field is empty.
        return list;
    }


    /**
     * Checks seven fields in a fixed order, from download speed down to provider. coverage_area,
     * telecom_operator and provider are the same fields the SIM builder reads, so one result can
     * feed both lists.
     */
    public static List<DeviceInfoBean> getWifiDeviceListBean(SpecifcActivityBean2.ResultBean resultBean, Context context){
        List<DeviceInfoBean> list = new ArrayList<>();

        if (!TextUtils.isEmpty(resultBean.max_speed)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Download Speed
            deviceInfoBean.key = context.getString(R.string.device_info_download_speed);
            deviceInfoBean.value = resultBean.max_speed;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.max_connecting_devices)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Connected Devices
            deviceInfoBean.key = context.getString(R.string.device_info_connected_devices);
            deviceInfoBean.value = resultBean.max_connecting_devices;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.battery_life)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Battery Life
            deviceInfoBean.key = context.getString(R.string.device_info_battery_life);
            deviceInfoBean.value = resultBean.battery_life;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.coverage_area)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Coverage Area
            deviceInfoBean.key = context.getString(R.string.device_info_coverage_area);
            deviceInfoBean.value = resultBean.coverage_area;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.flow_limit)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Traffic Flow Limit
            deviceInfoBean.key = context.getString(R.string.device_info_traffic_flow_limit);
            deviceInfoBean.value = resultBean.flow_limit;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.telecom_operator)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Local Telecom Operator
            deviceInfoBean.key = context.getString(R.string.device_info_wifi_local_telecom_operator);
            deviceInfoBean.value = resultBean.telecom_operator;
            list.add(deviceInfoBean);
        }
        if (!TextUtils.isEmpty(resultBean.provider)){
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            //Provided by
            deviceInfoBean.key = context.getString(R.string.device_info_provided_by);
            deviceInfoBean.value = resultBean.provider;
            list.add(deviceInfoBean);
        }
        return list;
    }
}
