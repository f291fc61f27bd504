/*
 * Contract for a payment cart view. It exposes the cart's guid, its id and its extra-info entries,
 * and it accepts an updated cart item together with a language string, or replaced extra info. It
 * can also be frozen, and it answers checkInfos with a boolean.
 */
package com.ralvonex.inf;

import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.net.paybean.PayShoppingcartItems;

import java.util.List;

public interface PayShoppingCartViewBaseItf {
    public String getShoppingCardGuid();
    public String getShoppingCardId();
    public List<OtherInfoShowEntity> getOtherInfos();
    public void updateShoppingcart(PayShoppingcartItems item, String mLang);
    public void updateOtherInfo(List<OtherInfoShowEntity> otherInfos);
    public void setFrozen();
    public boolean checkInfos();

}
