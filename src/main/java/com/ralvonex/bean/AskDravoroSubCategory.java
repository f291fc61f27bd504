/*
 * Response model listing subcategories, each a display name paired with a type string.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class AskDravoroSubCategory extends DravoroBaseBean {
    public List<Result> result;

    public static class Result {
        public String subcategory_name;
        public String type;
    }
}
