/*
 * Collects device and app details into an AppInfoEntity, serializes it to JSON and returns it
 * AES-encrypted as a string. The details cover hardware, screen, language, device id, version,
 * channel, carrier, network type and battery.
 */
package com.ralvonex.service.workManager;

import com.dravoro.account_external.bean.AppInfoEntity;
import com.dravoro.base.business.util.KeyUtils;
import com.dravoro.base_library.common.GsonCreator;
import com.dravoro.logminer.util.AesUtils;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_platform.AppContextHolderKt;
import com.dravoro.base_platform.util.HardWareUtils;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.myApp;

public class TerminalInfoUpload {
    public static String getEncryptedTerminalInfo() {
        AppInfoEntity storeInfo = new AppInfoEntity();
        storeInfo.machine_type = HardWareUtils.getMachineType();
        storeInfo.cpu = HardWareUtils.getCpuInfo();
        int screen[] = ScreenUtil.getScreanWH(myApp.getApplication());
        // Screen size is stored as the first and second values from ScreenUtil joined by "*"; for
        // example, 1080 and 2340 give "1080*2340".
        storeInfo.screen_size = screen[0] + "*" + screen[1];
        storeInfo.os_language = LanguageUtils.getLanguageSymbolByLocale(AppContextHolderKt.originalLocale);
        storeInfo.device_id = AppUtil.getAndroidId();
        storeInfo.app_version = AppUtil.getVersionName();

        storeInfo.channel = AppUtil.getChannerl(myApp.getApplication());

        storeInfo.os_version = String.valueOf(HardWareUtils.getOsVersion());

        storeInfo.telco = AppUtil.getOperatorName(myApp.getApplication());

        storeInfo.network_type = AppUtil.getNetType(myApp.getApplication());

        storeInfo.battery = String.valueOf(AppUtil.getBatteryInfo(myApp.getApplication()));

        // The key is derived by KeyUtils from two fixed strings. The same value is then passed as
        // both of aesEncrypt's first two arguments, and the JSON comes from GsonCreator rather
        // than a plain Gson.
        String key = KeyUtils.generateKey("pETUhp2IkN3d", "==AdyV2dQ1ya");
        String encryptData = AesUtils.aesEncrypt(key, key, GsonCreator.create().toJson(storeInfo));

        return encryptData;
    }
}
