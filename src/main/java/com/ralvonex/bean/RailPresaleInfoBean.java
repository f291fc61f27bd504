package com.ralvonex.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

/**
 * Rail presale info of an activity (v1/usrcsrv/activity/rail/presale/info): per package, whether it
 * supports presale and the date (yyyy-MM-dd) from which its travel dates are on presale.
 */
public class RailPresaleInfoBean extends BaseResponseBean {

    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        public List<Package> packages;

        public List<Package> getPackages() {
            return packages;
        }
    }

    public static class Package {
        public String package_id;
        public boolean is_support_presale;
        public String presale_date;

        public String getPackage_id() {
            return package_id;
        }

        public boolean is_support_presale() {
            return is_support_presale;
        }

        public String getPresale_date() {
            return presale_date;
        }
    }
}
