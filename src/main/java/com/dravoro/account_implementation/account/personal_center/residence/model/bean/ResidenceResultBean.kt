/*
 * Response of the residence update call; result carries the confirmed_residence value the server
 * returns.
 */
package com.dravoro.account_implementation.account.personal_center.residence.model.bean

import com.dravoro.network.http.bean.BaseResponseBean

/**
 *@description ResidenceResultBean  修改地址返回的结果
 */
class ResidenceResultBean:BaseResponseBean() {
    var result: ResultBean?= null

    class ResultBean{
        var confirmed_residence: String?=null
    }
}
