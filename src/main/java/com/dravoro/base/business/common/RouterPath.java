/*
 * Holds the router path string constants: three vertical page paths plus the about-us and image
 * gallery paths.
 */
package com.dravoro.base.business.common;

/**
 * @description Router构建路由path的常量列表
 */

public class RouterPath {

    public static final String PAGE_CHINA_RAIL_VERTICAL = "china_rail/vertical";
    public static final String PAGE_AIRPORT_TRANSFER_VERTICAL = "airport_transfer/vertical";
    public static final String PAGE_EUROPE_RAIL_VERTICAL = "europe_rail/vertical";


    /**
     * 关于我们
     */
    public static final String PATH_ABOUT_US = "about_us";

    /**
     * imageGallery
     */

    public static final String PATH_IMAGE_GALLERY_VIEW = "imageGallery/view";
}
