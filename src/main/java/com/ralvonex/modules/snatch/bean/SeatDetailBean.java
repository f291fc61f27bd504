package com.ralvonex.modules.snatch.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

/**
 * Answer of the seat-lock request: the seats locked for the user.
 */
public class SeatDetailBean extends DravoroBaseBean {

    public Result result;

    public static class Result {
        public List<SpecifcActivityBean2.SeatEntity> seat_list;
    }
}
