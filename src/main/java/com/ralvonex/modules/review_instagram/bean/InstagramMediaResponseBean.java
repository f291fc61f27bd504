package com.ralvonex.modules.review_instagram.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class InstagramMediaResponseBean extends DravoroBaseBean {

    public List<DataBean> data;
    public MetaBean meta;
    public PagingBean paging;

    /**
     * Marks the response as successful by default; the success field is inherited from
     * DravoroBaseBean.
     */
    public InstagramMediaResponseBean(){
        this.success = true;
    }
    public static class DataBean {
        public String media_type;
        public String media_url;
        public String id;
        public MediaChildrenBean children;
        public UserBean user;
        /**
         * Child entries reuse the DataBean shape, so a child can carry its own children in turn.
         */
        public static class MediaChildrenBean {
            public List<DataBean> data;
        }

        public static class UserBean {
            public String username;
            public String full_name;
            public String id;
            public String profile_picture;
        }
    }

    /**
     * Graph API paging: next is absent on the last page; cursors.after names the page after this one.
     */
    public static class PagingBean {
        public CursorsBean cursors;
        public String next;

        public static class CursorsBean {
            public String after;
        }
    }

    public static class MetaBean {
        public long code;
        public String error_message;
        public String error_type;
    }
}
