/*
 * Caches voucher detail responses as JSON in a local database table keyed by voucher token, and
 * keeps an offline list of sku redemptions grouped by voucher token in a JSON file under the app's
 * files directory. When that file cannot be written, or is empty or unreadable on load, a
 * key-value cache is used instead. addRedeemUnit adds to the list and
 * getUnuploadOfflineRedeemUnitInfo picks out the current account's pending skus.
 * setOfflineRedeemUnitUploadSuccess and resetOfflineRedeemUnit record upload results. Each of
 * these four loads the whole record, and the three that change it rewrite it in full. Other
 * helpers build sku names, redemption history and redeemed totals from a detail bean, and track
 * redeemed offline voucher tokens in the key-value cache.
 */
package com.ralvonex.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravoro.account_external.service.IAccountInfoService;
import com.dravoro.account_external.service.IAccountService;
import com.dravoro.base_library.kvdata.cache.VoucherKvCache;
import com.dravoro.base_library.utils.AppUtil;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;
import com.ralvonex.dbentity.VouncherDetailDbEntity;
import com.ralvonex.entity.OfflineRedeemUnitEntity;
import com.ralvonex.myApp;
import com.ralvonex.net.netbeans.RedeemVoucherUnitBean;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.FileUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static methods and static state, so every caller shares the same database, redemption
 * file path and key-value cache entries.
 */
public class VouncherDetailBiz {
    /**
     * 根据token获取缓存的记录
     */
    public static VoucherDetailBean getCacheVouncherDetail(String vouncherToken) {
        DbUtils db = DbUtils.create(myApp.getApplication());
        VouncherDetailDbEntity vouncherDetailDbEntity;
        try {
            // When no row matches, findFirst yields null, and reading gsonStr then throws; the
            // catch below turns that into a null result, the same as a JSON parse failure.
            vouncherDetailDbEntity = db.findFirst(Selector.from(VouncherDetailDbEntity.class).where("vouncherToken", "=", vouncherToken));
            Gson gson = new Gson();
            return gson.fromJson(vouncherDetailDbEntity.gsonStr, VoucherDetailBean.class);
        } catch (Exception e) {
            LogUtil.e(logTag, e);
            return null;
        }
    }

    /**
     * 更新缓存
     */
    public static void updateVouncherDetail(VoucherDetailBean vouncherDetailBean, String vouncherToken) {
        DbUtils db = DbUtils.create(myApp.getApplication());
        VouncherDetailDbEntity vouncherDetailDbEntity;
        try {
            vouncherDetailDbEntity = new VouncherDetailDbEntity();
            vouncherDetailDbEntity.vouncherToken = vouncherToken;
            Gson gson = new Gson();
            vouncherDetailDbEntity.gsonStr = gson.toJson(vouncherDetailBean);
            // Only rows whose vouncherToken matches are changed, so a token with no row stays
            // uncached; isVouncherCacheExist lets a caller choose between this and
            // saveVouncherDetail.
            db.update(vouncherDetailDbEntity, WhereBuilder.b("vouncherToken", "=", vouncherToken));
        } catch (DbException e) {
            LogUtil.e(logTag, e);
        }
    }

    /**
     * 保存缓存
     */
    public static void saveVouncherDetail(VoucherDetailBean vouncherDetailBean, String vouncherToken) {
        DbUtils db = DbUtils.create(myApp.getApplication());
        VouncherDetailDbEntity vouncherDetailDbEntity;
        try {
            vouncherDetailDbEntity = new VouncherDetailDbEntity();
            vouncherDetailDbEntity.vouncherToken = vouncherToken;
            Gson gson = new Gson();
            vouncherDetailDbEntity.gsonStr = gson.toJson(vouncherDetailBean);
            // Inserts without checking for an existing row, so saving one token twice stores two
            // rows, and getCacheVouncherDetail returns whichever findFirst reaches first.
            db.save(vouncherDetailDbEntity);
        } catch (DbException e) {
            LogUtil.e(logTag, e);
        }
    }

    /**
     * 判断是否存在缓存
     */
    public static boolean isVouncherCacheExist(String vouncherToken) {
        DbUtils db = DbUtils.create(myApp.getApplication());
        VouncherDetailDbEntity vouncherDetailDbEntity;
        try {
            vouncherDetailDbEntity = db.findFirst(Selector.from(VouncherDetailDbEntity.class).where("vouncherToken", "=", vouncherToken));
        } catch (Exception e) {
            LogUtil.e(logTag, e);
            return false;
        }
        // A null row means no cache for the token; query errors are also reported as false.
        return vouncherDetailDbEntity != null;
    }

    /**
     * Tag passed to LogUtil by the catch blocks in this class.
     */
    public final static String logTag = VouncherDetailBiz.class.getSimpleName();

    public static final String getOfflineVouncherDir() {
        return myApp.getApplication().getFilesDir().getPath() + File.separator + "offline_vouncher";
    }

    /**
     * Memoized by getRedeemUnitFilePath; null means not yet computed.
     */
    public static String redeemUnitFilePath = null;

    public static String getRedeemUnitFilePath() {
        if (redeemUnitFilePath == null) {
            // 文件名: dravoro_offline_redeem_unit_vouncher_infos
            String fileName = "dravoro_offline_redeem_unit_vouncher_infos";
            // The file name is the MD5-based name of the device id joined with the fixed name, so
            // the file name depends on the device.
            fileName = new MD5FileNameGenerator().generate(AppUtil.getDeviceId() + fileName);

            String shareDir = getOfflineVouncherDir();
            redeemUnitFilePath = shareDir + File.separator + fileName;
        }
        return redeemUnitFilePath;
    }

    /**
     * 将离线的核销记录信息写到文件
     *
     * @param skus
     */
    public static void addRedeemUnit(final List<OfflineRedeemUnitInfo.SkuRedeemEntity> skus, final String voucher_token) {
        // A null or empty sku list returns at once and leaves stored data unchanged.
        if (skus == null || skus.isEmpty()) {
            return;
        }
        // Null means neither the file nor the key-value cache held a record, so a new one starts
        // with an empty item list.
        OfflineRedeemUnitInfo info = getOfflineRedeemUnitInfo();
        if (info == null) {
            info = new OfflineRedeemUnitInfo();
            info.items = new ArrayList<>();
        } else {
            if (info.items == null) {
                info.items = new ArrayList<>();
            }
        }
        // 将 user_id 替换成 global_id
        for (OfflineRedeemUnitInfo.VouncherRedeemEntity item : info.items) {
            // Each stored entry carrying the current account's user_id is rekeyed to the current
            // global_id and its user_id cleared, so entries of this account end up keyed by
            // global_id. The account services are looked up again on every pass of the loop.
            boolean isEqual = TextUtils.equals(item.user_id, KRouter.get().getService(IAccountInfoService.class,"AccountInfoServiceImpl").getUserAccountInfo().user_id);
            if (isEqual) {
                item.global_id = KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId();; // 添加自己的 global_id
                item.user_id = "";
            }
        }
        // 同一token的记录合并成一个
        OfflineRedeemUnitInfo.VouncherRedeemEntity redeemEntity = null;
        // The first entry with this token is used, so all skus of one token collect under one
        // entry.
        for (OfflineRedeemUnitInfo.VouncherRedeemEntity item : info.items) {
            if (TextUtils.equals(item.voucher_token, voucher_token)) {
                redeemEntity = item;
                break;
            }
        }
        // A token seen for the first time gets a new entry owned by the current global_id and is
        // appended to the list.
        if (redeemEntity == null) {
            redeemEntity = new OfflineRedeemUnitInfo.VouncherRedeemEntity();
            redeemEntity.voucher_token = voucher_token;
            redeemEntity.global_id = KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId();
            redeemEntity.skus = new ArrayList<>();
            info.items.add(redeemEntity);
        }
        final OfflineRedeemUnitInfo.VouncherRedeemEntity finalRedeemEntity = redeemEntity;
        List<OfflineRedeemUnitInfo.SkuRedeemEntity> willAddSkuList = new ArrayList<>();
        // Every incoming sku is reset to not uploaded, changing the caller's objects, then dropped
        // if isEqual to a sku already stored for the token. Example: stored [A], incoming [A, B]
        // adds only B. Incoming skus are compared only with stored ones, not with each other, so
        // two equal skus in one call are both added.
        for (OfflineRedeemUnitInfo.SkuRedeemEntity sku : skus) {
            sku.isUpload = false;
            boolean findSame = false;
            for (OfflineRedeemUnitInfo.SkuRedeemEntity skuRedeemEntity : finalRedeemEntity.skus) {
                if (skuRedeemEntity.isEqual(sku)) {
                    findSame = true;
                    break;
                }
            }
            if (findSame) {
                continue;
            }
            willAddSkuList.add(sku);
        }
        finalRedeemEntity.skus.addAll(willAddSkuList);
        Gson gson = new Gson();
        try {
            // The whole record, old entries included, is written as JSON.
            FileUtils.writeFile(getRedeemUnitFilePath(), gson.toJson(info), false);
        } catch (Exception e) {
            // If the file write fails, the data goes to the key-value cache instead.
            // getOfflineRedeemUnitInfo reads that cache when the file is missing or empty, or
            // reading it throws.
            VoucherKvCache.getInstance(myApp.getApplication())
                    .putObjectValue(VoucherKvCache.OFFLINE_REDEEM_UNIT, info, OfflineRedeemUnitInfo.class);
        }
    }

    /**
     * 获取之前存到文件的离线核销记录
     */
    public static OfflineRedeemUnitInfo getOfflineRedeemUnitInfo() {
        try {
            // The whole file is read as UTF-8 text; any exception from reading goes to the catch
            // below and falls back to the key-value cache.
            StringBuilder strBuilder = FileUtils.readFile(getRedeemUnitFilePath(), "UTF-8");
            // A missing or empty file falls back to the record kept in the key-value cache, or
            // null if none is stored there.
            if (TextUtils.isEmpty(strBuilder)) {
                return VoucherKvCache.getInstance(myApp.getApplication()).getObjectValue(VoucherKvCache.OFFLINE_REDEEM_UNIT, OfflineRedeemUnitInfo.class, null);
            }
            OfflineRedeemUnitInfo infos = null;
            Gson gson = new Gson();
            try {
                // Unlike a read failure, invalid JSON is only logged and this method returns null
                // without trying the key-value cache.
                infos = gson.fromJson(strBuilder.toString(), OfflineRedeemUnitInfo.class);
            } catch (Exception e) {
                LogUtil.e(logTag, e);
            }
            return infos;
        } catch (Exception e) {
            return VoucherKvCache.getInstance(myApp.getApplication()).getObjectValue(VoucherKvCache.OFFLINE_REDEEM_UNIT, OfflineRedeemUnitInfo.class, null);
        }
    }

    /**
     * 过滤 离线核销记录 数据
     */
    public static OfflineRedeemUnitInfo getUnuploadOfflineRedeemUnitInfo() {
        OfflineRedeemUnitInfo offlineRedeemUnitInfo = getOfflineRedeemUnitInfo();
        // Null, rather than an empty record, means there is nothing to upload.
        if (offlineRedeemUnitInfo == null || offlineRedeemUnitInfo.items == null || offlineRedeemUnitInfo.items.isEmpty()) {
            return null;
        }
        OfflineRedeemUnitInfo unuploadInfo = new OfflineRedeemUnitInfo();
        unuploadInfo.items = new ArrayList<>();
        for (OfflineRedeemUnitInfo.VouncherRedeemEntity item : offlineRedeemUnitInfo.items) {
            // Entries with no skus are left out of the result.
            if (item.skus == null || item.skus.isEmpty()) {
                continue;
            }

            // An entry is skipped only when both its user_id and its global_id differ from the
            // current account's. Example: user_id "" with a matching global_id is kept.
            boolean filter = !TextUtils.equals(item.user_id, KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().user_id)
                    && !TextUtils.equals(item.global_id, KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId());
            if (filter) {
                continue;
            }
            // 过滤已经上传的skus
            OfflineRedeemUnitInfo.VouncherRedeemEntity entity = new OfflineRedeemUnitInfo.VouncherRedeemEntity();
            // The copy carries only the token and the pending skus, not user_id or global_id; the
            // sku objects themselves are shared with the loaded record, not copied.
            entity.voucher_token = item.voucher_token;
            entity.skus = new ArrayList<>();
            for (OfflineRedeemUnitInfo.SkuRedeemEntity sub : item.skus) {
                if (!sub.isUpload) {
                    entity.skus.add(sub);
                }
            }
            // Entries whose skus are all uploaded are dropped, so each returned entry has at least
            // one pending sku.
            if (entity.skus.size() > 0) {
                unuploadInfo.items.add(entity);
            }
        }

        // Returns null rather than an empty item list when no entry is left.
        if (unuploadInfo.items.isEmpty()) {
            return null;
        } else {
            return unuploadInfo;
        }
    }

    /**
     * Marks every stored sku of the current account as uploaded, for all its tokens, matching
     * the entries selected by getUnuploadOfflineRedeemUnitInfo.
     */
    public static void setOfflineRedeemUnitUploadSuccess() {
        OfflineRedeemUnitInfo offlineRedeemUnitInfo = getOfflineRedeemUnitInfo();
        if (offlineRedeemUnitInfo == null || offlineRedeemUnitInfo.items == null || offlineRedeemUnitInfo.items.isEmpty()) {
            return;
        }
        for (OfflineRedeemUnitInfo.VouncherRedeemEntity item : offlineRedeemUnitInfo.items) {
            // Entries with a null sku list are skipped; empty lists simply loop zero times.
            if (item.skus == null) {
                continue;
            }
            // Same ownership test as getUnuploadOfflineRedeemUnitInfo; only entries that pass it
            // are marked.
            boolean filter = !TextUtils.equals(item.user_id, KRouter.get().getService(IAccountInfoService.class, "AccountInfoServiceImpl").getUserAccountInfo().user_id)
                    && !TextUtils.equals(item.global_id, KRouter.get().getService(IAccountService.class,"AccountServiceImpl").getGlobalId());
            if (filter) {
                continue;
            }
            for (OfflineRedeemUnitInfo.SkuRedeemEntity sub : item.skus) {
                sub.isUpload = true;
            }
        }
        Gson gson = new Gson();
        try {
            // Written back in full; if the write fails, the key-value cache copy is what later
            // reads fall back to.
            FileUtils.writeFile(getRedeemUnitFilePath(), gson.toJson(offlineRedeemUnitInfo), false);
        } catch (Exception e) {
            VoucherKvCache.getInstance(myApp.getApplication()).putObjectValue(VoucherKvCache.OFFLINE_REDEEM_UNIT, offlineRedeemUnitInfo, OfflineRedeemUnitInfo.class);
        }
    }

    /**
     * Merges server results into the stored record. For each server entry, every local entry with
     * the same token has each of its skus that isEqual to a server sku take that sku's count and
     * be marked uploaded; the first matching server sku wins. Local skus with no server match keep
     * their values. Unlike the two methods above, no account filter is applied.
     */
    public static void resetOfflineRedeemUnit(RedeemVoucherUnitBean res) {
        // An empty server result returns without reading or writing storage.
        if (res == null || res.result == null || res.result.isEmpty()) {
            return;
        }
        OfflineRedeemUnitInfo offlineRedeemUnitInfo = getOfflineRedeemUnitInfo();
        if (offlineRedeemUnitInfo == null || offlineRedeemUnitInfo.items == null || offlineRedeemUnitInfo.items.isEmpty()) {
            return;
        }
        for (OfflineRedeemUnitInfo.VouncherRedeemEntity serverItem : res.result) {
            for (OfflineRedeemUnitInfo.VouncherRedeemEntity localItem : offlineRedeemUnitInfo.items) {
                if (!TextUtils.equals(serverItem.voucher_token, localItem.voucher_token)) {
                    continue;
                }
                // A null sku list on either side skips that token pair.
                if (serverItem.skus == null || localItem.skus == null) {
                    continue;
                }
                for (OfflineRedeemUnitInfo.SkuRedeemEntity localSku : localItem.skus) {
                    for (OfflineRedeemUnitInfo.SkuRedeemEntity serverSku : serverItem.skus) {
                        if (localSku.isEqual(serverSku)) {
                            // The server count replaces the local one. Example: local count 2,
                            // server count 3 leaves count 3 and isUpload true.
                            localSku.count = serverSku.count;
                            localSku.isUpload = true;
                            break;
                        }
                    }
                }
            }
        }
        Gson gson = new Gson();
        try {
            // The record is rewritten even if no sku matched.
            FileUtils.writeFile(getRedeemUnitFilePath(), gson.toJson(offlineRedeemUnitInfo), false);
        } catch (Exception e) {
            VoucherKvCache.getInstance(myApp.getApplication()).putObjectValue(VoucherKvCache.OFFLINE_REDEEM_UNIT, offlineRedeemUnitInfo, OfflineRedeemUnitInfo.class);
        }
    }

    /**
     * Maps sku_id to price_name; a sku_id that appears twice keeps the later name. A null bean or
     * missing items gives an empty map.
     */
    public static HashMap<String, String> getSkuNameMap(VoucherDetailBean voucherDetailBean) {
        HashMap<String, String> skuNameMap = new HashMap<>();
        if (voucherDetailBean != null && voucherDetailBean.result != null && voucherDetailBean.result.redeem_item != null) {
            for (VoucherDetailBean.RedeemItem item : voucherDetailBean.result.redeem_item) {
                skuNameMap.put(item.sku_id, item.price_name);
            }
        }
        return skuNameMap;
    }

    /**
     * Flattens each item's redeem_hist into one entity per history entry, with the sku_id taken
     * from the parent item. Items without history add nothing, and a null bean gives an empty
     * list.
     */
    public static List<OfflineRedeemUnitInfo.SkuRedeemEntity> getRedeemHistory(VoucherDetailBean voucherDetailBean) {
        List<OfflineRedeemUnitInfo.SkuRedeemEntity> redeemHis = new ArrayList<>();
        if (voucherDetailBean == null || voucherDetailBean.result == null || voucherDetailBean.result.redeem_item == null) {
            return redeemHis;
        }
        for (VoucherDetailBean.RedeemItem item : voucherDetailBean.result.redeem_item) {
            if (item.redeem_hist == null) {
                continue;
            }
            for (VoucherDetailBean.RedeemDetail detail : item.redeem_hist) {
                OfflineRedeemUnitInfo.SkuRedeemEntity entity = new OfflineRedeemUnitInfo.SkuRedeemEntity();
                entity.sku_id = item.sku_id;
                entity.redeem_time = detail.redeem_time;
                entity.count = detail.redeem_count;
                redeemHis.add(entity);
            }
        }
        return redeemHis;
    }

    /**
     * Builds one row per redeem item with redeemedCount as the sum of its history counts. Example:
     * counts 2 and 3 give 5, and an item with no history gives 0. An empty or missing item list
     * gives an empty list.
     */
    public static List<OfflineRedeemUnitEntity> getOfflineRedeemUnitList(VoucherDetailBean voucherDetailBean) {
        List<OfflineRedeemUnitEntity> infos = new ArrayList<>();
        if (voucherDetailBean == null || voucherDetailBean.result == null || voucherDetailBean.result.redeem_item == null || voucherDetailBean.result.redeem_item.isEmpty()) {
            return infos;
        }
        for (VoucherDetailBean.RedeemItem item : voucherDetailBean.result.redeem_item) {
            OfflineRedeemUnitEntity entity = new OfflineRedeemUnitEntity();
            entity.count = item.count;
            entity.sku_id = item.sku_id;
            entity.price_local_name = item.price_local_name;
            entity.price_name = item.price_name;
            int totalRedeemedCount = 0;
            if (item.redeem_hist != null) {
                for (VoucherDetailBean.RedeemDetail history : item.redeem_hist) {
                    totalRedeemedCount += history.redeem_count;
                }
            }
            entity.redeemedCount = totalRedeemedCount;
            infos.add(entity);
        }
        return infos;
    }

    /**
     * 保存离线核销码
     */
    public static void saveRedeemedOfflineVouncher(String vouncherToken) {
        // The stored token list is read as a raw List; when nothing is stored a new list is
        // started.
        List<String> tokens = VoucherKvCache.getInstance(myApp.getApplication())
                .getObjectValue(VoucherKvCache.REDEEMED_OFFLINE_VOUNCHER_TOKEN, List.class, null);
        if (tokens == null) {
            tokens = new ArrayList<>();
        }
        // A token already in the list is not added again, and the cache is written only when a
        // token is added.
        boolean ishas = false;
        for (String token : tokens) {
            if (TextUtils.equals(token, vouncherToken)) {
                ishas = true;
                break;
            }
        }
        if (!ishas) {
            tokens.add(vouncherToken);
            VoucherKvCache.getInstance(myApp.getApplication())
                    .putObjectValue(VoucherKvCache.REDEEMED_OFFLINE_VOUNCHER_TOKEN, tokens, List.class);
        }
    }

    /**
     * Linear search of the stored tokens; false when no list is stored or the token is absent.
     */
    public static boolean isOfflineVouncherRedeemed(String vouncherToken) {
        List<String> tokens = VoucherKvCache.getInstance(myApp.getApplication())
                .getObjectValue(VoucherKvCache.REDEEMED_OFFLINE_VOUNCHER_TOKEN, List.class, null);
        if (tokens == null) {
            return false;
        }
        for (String token : tokens) {
            if (TextUtils.equals(token, vouncherToken)) {
                return true;
            }
        }
        return false;
    }
}
