/*
 * Registers the unchanged add-card activity under a second router URL.
 */
package com.dravoro.cashier_implementation.ui.activity

import com.dravoro.router.interfaces.KPageRouter

@KPageRouter(pageUrl = ["dravoro-native://payment/add_credit_card_bee"])
class BeeAddCreditCardActivity: AddCreditCardActivity() {

}
