/*
 * Fits an airline list response to the TransferSearchBaseBean rows, with each airline's code as
 * the row title and its name as the subtitle.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.util.List;

public class AirlineBean extends TransferSearchBaseBean {

    public ResultBean result;

    @Override
    public int getListSize() {
        return result.airlines.size();
    }

    @Override
    public String getTitledescription(int position) {
        return result.airlines.get(position).code;
    }

    @Override
    public String getContentdescription(int position) {
        return result.airlines.get(position).name;
    }

    /**
     * Returns two elements, name first and code second, which is the reverse of the title and
     * subtitle order.
     */
    public String[] getAirline(int position){
       return new String[] {result.airlines.get(position).name,result.airlines.get(position).code};
    }

    public static class ResultBean {

        public List<AirlinesBean> airlines;

        public static class AirlinesBean {

            public String code;
            public String name;
        }
    }
}
