/*
 * Response whose result is a list of EventListBean.SubTheme entries.
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class ThemeListBean extends BaseResponseBean {
    public List<EventListBean.SubTheme> result;
}
