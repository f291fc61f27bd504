/*
 * Response whose result is a list of cities, each an integer id and a name.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class MailingCityBean extends DravoroBaseBean {


    public List<City> result;

    public static class City {

        public int id;
        public String name;
    }

}
