/*
 * Parses a JSON string into a CarRentalBean with Gson; if parsing throws, it prints the stack
 * trace and returns null.
 */
package com.ralvonex.modules.car_rental.map;

import com.google.gson.Gson;
import com.ralvonex.bean.CarRentalBean;

public class ParseCarMapinfo {

    public static CarRentalBean parseCarMapinfo(String carMapinfo) {
        CarRentalBean carRentalBean = null;
        try {
            Gson gson = new Gson();
            carRentalBean = gson.fromJson(carMapinfo, CarRentalBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carRentalBean;
    }
}
