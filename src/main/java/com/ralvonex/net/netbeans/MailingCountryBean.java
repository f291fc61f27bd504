/*
 * Response listing available countries. Each country is an integer id and a name, the same shape
 * as the city bean.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

/**
 * 可用的国家
 */
public class MailingCountryBean extends DravoroBaseBean {


    public List<Country> result;

    public static class Country {


        public int id;
        public String name;
    }

}
