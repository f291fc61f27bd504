/*
 * Review photo response: counts of reviews and images plus one entry per review with author data,
 * score, like state and its images. Entries reuse SpecifcEventsReviewBean's nested ReviewImageBean
 * for images, and both types are Serializable, so an entry can be Java-serialized whole if its
 * list implementation is serializable too.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

public class SpecifcEventsReviewPhotoBean extends DravoroBaseBean {

    public ResultBean result;

    public static class ResultBean {

        public int reviews_count;
        public int image_total_count;
        public List<ReviewImagesInfoBean> review_images_info;

        public static class ReviewImagesInfoBean implements Serializable {

            public int review_id;
            public String avatar;
            public String date;
            public String author_name;
            public String content;
            public int score;
            public String package_name;
            public String translate_content;
            public List<SpecifcEventsReviewBean.ResultBean.ReviewImageBean> images;
            public boolean has_liked;
            public int like_count;

        }
    }
}
