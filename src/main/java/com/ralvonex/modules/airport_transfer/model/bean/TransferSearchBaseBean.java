/*
 * Base type for transfer search responses that expose a list whose entries each supply a title
 * text and a content text by position.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

public abstract class TransferSearchBaseBean extends BaseResponseBean implements Serializable {

    public abstract  int getListSize();

    public abstract String getTitledescription(int position);

    public abstract String getContentdescription(int position);
}
