/*
 * Holds a weather response whose result gives a type and a temperature, both as strings.
 */
package com.dravoro.baselibrary.net.netbeans.city;

import com.dravoro.baselibrary.net.netbeans.DravoroBaseBean;

public class WeatherBeans extends DravoroBaseBean {

    public Result result;

    public class Result {
        public String type;
        public String temperature;
    }

}
