/*
 * Weather response bean whose result carries a type code and a temperature, both as strings
 * although the sample shows numbers.
 */
package com.dravoro.base_library.net.netbeans.city;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class WeatherBeans extends DravoroBaseBean {

    /**
     * result : {"type":1,"temperature":21}
     * err : 0
     * err_msg :
     */
    public Result result;

    public class Result {
        /**
         * type : 1
         * temperature : 21
         */
        public String type;
        public String temperature;

    }
}
