package com.ralvonex.modules.snatch.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

/**
 * Section inventory of a flash-sale event: one entry per area (details), each with its seat sections,
 * and how often the page polls again.
 */
public class SectionInventoryBean extends BaseResponseBean {

    public Result result;

    public static class Result {
        /**
         * Seconds before the next poll; below 1 stops polling.
         */
        public int interval_sec;
        public List<SectionDetail> details;
    }

    public static class SectionDetail {
        public String name;
        /**
         * Remaining tickets in percent (0 = sold out).
         */
        public int percentage;
        public List<SectionInfo> sections;
    }

    public static class SectionInfo {
        public String name;
        public Price price;
        public int percentage;
    }

    public static class Price {
        public String value;
        public String currency;
    }
}
