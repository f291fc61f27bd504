package com.ralvonex.search.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/** A search result is Serializable: it can be written and read back, as a bundle does. */
public class SearchResultBeanTest {

    @Test
    public void aResultWithCountriesSerializes() throws Exception {
        // A result whose countries list is not empty is written and read back
        SearchResultBean bean = new SearchResultBean();
        SearchResultBean.Result result = bean.new Result();
        SearchResultBean.Countires japan = new SearchResultBean.Countires();
        japan.id = 14;
        japan.name = "Japan";
        result.countries = new ArrayList<>();
        result.countries.add(japan);
        bean.result = result;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(result);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            SearchResultBean.Result read = (SearchResultBean.Result) in.readObject();
            assertEquals("Japan", read.countries.get(0).name);
        }
    }

    @Test
    public void aResultWithPoiInfoSerializes() throws Exception {
        // A result that recommends a place (poi info with one item) is written and read back
        SearchResultBean bean = new SearchResultBean();
        SearchResultBean.Result result = bean.new Result();
        SearchPoiInfo poi = new SearchPoiInfo();
        poi.title = "Places to visit";
        SearchPoiInfo.ItemsBean tower = new SearchPoiInfo.ItemsBean();
        tower.poi_id = 3;
        tower.title = "Tokyo Tower";
        poi.items = new ArrayList<>();
        poi.items.add(tower);
        result.poi_info = poi;
        bean.result = result;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(result);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            SearchResultBean.Result read = (SearchResultBean.Result) in.readObject();
            assertEquals("Tokyo Tower", read.poi_info.items.get(0).title);
        }
    }
}
