/*
 * Response model whose result is a list of Category entries, each with category and category_name
 * strings and an int type.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class FeedbackCategoryBeans extends DravoroBaseBean {


        public List<Category> result;

        public static class Category{
                public String category;
                public String category_name;
                public int type;
        }
}
