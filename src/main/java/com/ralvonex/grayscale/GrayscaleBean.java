/*
 * Server reply that lists feature switches, each pairing a feature name with whether it is on.
 */
package com.ralvonex.grayscale;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class GrayscaleBean extends BaseResponseBean {


    public List<GrayscaleItem> result;

    public static class GrayscaleItem  {

        public String feature_name;
        public boolean is_open;
    }
}
