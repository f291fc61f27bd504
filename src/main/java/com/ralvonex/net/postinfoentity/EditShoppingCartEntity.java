/*
 * Same body as AddShoppingCartEntity, plus an int shoppingcart_id.
 */
package com.ralvonex.net.postinfoentity;

public class EditShoppingCartEntity extends AddShoppingCartEntity {
   public int shoppingcart_id;
}
