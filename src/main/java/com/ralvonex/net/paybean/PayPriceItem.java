/*
 * One priced ticket line of a cart entry. The prices and the min_num and max_num limits are
 * strings, as in the sample 435.00 with limits 1 to 10, while count is an int.
 */
package com.ralvonex.net.paybean;

import java.io.Serializable;

public class PayPriceItem implements Serializable {

    /**
     * 	"price_items": [{
     *             "id": 4691,
     *             "name": "门票票",
     *             "count": 3,
     *             "market_price": "486.00",
     *             "sell_price": "435.00",
     *             "min_num": 1,
     *             "max_num": 10
     *         }...]
     */

    public int count;

    public String id;
    public String name;
    public String market_price;
    public String sell_price;
    public String min_num;
    public String max_num;


}
