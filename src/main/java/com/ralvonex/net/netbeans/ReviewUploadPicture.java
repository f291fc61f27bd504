/*
 * Response for uploading a review picture. The result gives the image's id, key, URL and file
 * name.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class ReviewUploadPicture extends DravoroBaseBean {


    public static class UploadResult {

        public int id;
        public String key;
        public String img_url;
        public String file_name;
    }

    public UploadResult result;
}
