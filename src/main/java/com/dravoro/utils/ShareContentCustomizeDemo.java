/*
 * Share-content callback whose onShare body is empty, so it makes no change to the parameters
 * passed for any platform.
 */
package com.dravoro.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 演示示例自定义回调
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	public ShareContentCustomizeDemo() {
		
	}


	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

	}

}
