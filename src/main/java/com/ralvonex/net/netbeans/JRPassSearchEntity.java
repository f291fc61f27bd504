/*
 * Post body carrying a list of integer city ids and a list of keyword strings.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class JRPassSearchEntity extends BasePostEntity {
    public List<Integer> cities;
    public List<String> keywords;
}
