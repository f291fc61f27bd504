/*
 * Request body carrying an Instagram authorization code and its redirect URI.
 */
package com.ralvonex.net.postinfoentity;

import com.dravoro.network.http.bean.BasePostEntity;

public class GetInstagramAccessTokenEntity extends BasePostEntity {
	public String code;
	public String redirect_uri;
}
