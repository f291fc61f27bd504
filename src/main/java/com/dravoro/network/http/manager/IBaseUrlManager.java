package com.dravoro.network.http.manager;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Source of the base URL in use and the list it is picked from.
 */
public interface IBaseUrlManager {


    /**
     * getBaseUrlType
     *
     * @return UrlType
     */
    @NonNull
    UrlType getBaseUrlType();

    /**
     * is online api
     */
    boolean isOnlineApi();

    /**
     * get base url
     */
    String getBaseUrl();

    List<String> getBaseUrlList();

    List<String> getCustomBaseUrls();

    /**
     * default base urls
     */
    List<String> defaultBaseUrls();


    void addApi(String host);

    void deleteApi(List<String> hosts);

    /**
     * get selected base Url index
     */
    int getSelectedBaseUrlIndex();

    /**
     * Index into the base URL list.
     */
    void setSelectedBaseUrlIndex(int index);

    /**
     * Environment the base URL belongs to.
     */
    enum UrlType {
        ONLINE,
        STAGE,
        TEST
    }
}
