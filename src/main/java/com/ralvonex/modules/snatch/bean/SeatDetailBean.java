package com.ralvonex.modules.snatch.bean;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

/**
 * Answer of the seat-lock request: the seats locked for the user.
 */
public class SeatDetailBean extends BaseResponseBean {

    public Result result;

    public static class Result {
        public List<SpecifcActivityBean2.SeatEntity> seat_list;
    }
}
