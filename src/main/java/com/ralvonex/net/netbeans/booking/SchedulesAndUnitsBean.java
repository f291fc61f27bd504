/*
 * Response model pairing a list of schedule slots with the unit pricing rules that apply to them,
 * both wrapped in result.
 */
package com.ralvonex.net.netbeans.booking;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class SchedulesAndUnitsBean  extends DravoroBaseBean{
    /**
     * result : {"unit_info":{"units":[{"price_max_pax":2,"price_min_pax":0,"price_type":1,"required":false},{"price_max_pax":2,"price_name":"Child","price_min_pax":0,"price_type":2,"required":false},{"price_max_pax":2,"price_name":"Senior","price_min_pax":0,"price_type":3,"required":false},{"price_max_pax":2,"price_name":"Senior","price_min_pax":0,"price_type":4,"required":false},{"price_max_pax":2,"price_name":"Senior","price_min_pax":0,"price_type":5,"required":false},{"price_max_pax":2,"price_name":"Senior","price_min_pax":0,"price_type":6,"required":false},{"price_max_pax":2,"price_name":"Senior","price_min_pax":0,"price_type":7,"required":false}]},"schedules":[{"arrangement_id":"9999","package_id":"18216285701632","date":"2017-09-17"}]}
     */

    public Result result;

    /**
     * Declared as a non-static inner class, so each Result instance holds a reference to its
     * enclosing bean, and code outside needs an outer instance to construct one.
     */
    public class Result{

        public List<ScheduleEntity> schedules;

        public UnitInfoEntity unit_info;
    }


}
