/*
 * Keeps the experiment list, the per-experiment tint group ids and local group-name overrides, all
 * backed by KeplerKvCache. saveKeplerData is the entry point after a fetch: it normalizes the
 * data, clears tint for experiments that no longer need dyeing, stores the JSON and then
 * reconciles the tint set. That set, kept under "key_experiments_header_keys", lists experiment
 * ids whose group id is stored under the id itself, and getXHintHeader turns it into a JSON
 * header. Name-keyed overrides use the "本地不设置" sentinel for "not set", and group resolution
 * prefers them over the server's hit group.
 */
package com.dravoro.cs_kepler;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.cs_kepler.bean.KeplerBean;
import com.dravoro.cs_kepler.bean.KeplerBeanOld;
import com.dravoro.cs_kepler.service.KeplerExperimentParams;
import com.dravoro.cs_kepler.service.KeplerWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeplerHelper {


    /**
     * Null until the first getKeplerDataList call loads it from cache, or until saveKeplerData
     * replaces it; it stays null while nothing is cached.
     */
    @Nullable
    private static KeplerBean keplerBean;//数据结构
    /**
     * Filled from response headers and only ever added to or overwritten here, never cleared; a
     * concurrent map, so writes from network threads and reads elsewhere can overlap.
     */
    private static final Map<String, String> hitBackendNonTintExperiments =
            new ConcurrentHashMap<>();

    /**
     * 保存服务端命中但未染色的实验
     */
    public static void saveHitBackendNonTintExperiments(Map<String, String> experiments) {
        // A later value for the same experiment replaces the earlier one; ConcurrentHashMap
        // rejects null keys or values with NullPointerException.
        hitBackendNonTintExperiments.putAll(experiments);
    }

    /**
     * 获取服务端命中但未染色的实验 map 的副本
     */
    public static Map<String, String> getHitBackendNonTintExperiments() {
        // Returns a copy so callers cannot change the shared map.
        return new HashMap<>(hitBackendNonTintExperiments);
    }

    /**
     * 更新对应的kepler的实验id对应的实验组
     *
     * @param targetKeplerextra 实验id
     * @param tineGroupId       0 表示不染色，-2 表示恢复为服务端命中的值，其它为指定的组id
     */
    public static void updateTintExperiment(String targetKeplerextra, int tineGroupId) {
        // Runs first: -2 drops the id from the local set, while any other value, including 0,
        // marks it as locally managed, which stops updateTintExperiments from deleting it when the
        // server reports group 0.
        updateLocalHitAndTintExperiment(targetKeplerextra, tineGroupId);

        final Set<String> hitAndTintExperiments = getHitAndTintExperiments();

        // 0 turns tinting off: the id leaves the header set and its stored group id is deleted.
        if (tineGroupId == 0) {
            //手动恢复不染色
            //我们本地的不染色
            hitAndTintExperiments.remove(targetKeplerextra);
            KeplerKvCache.getInstance().removeValueForKey(targetKeplerextra);
        } else if (tineGroupId == -2) {
            //手动恢复
            //恢复为服务端命中的值
            String hitGroupId = getBackHintGroupIdByExperimentId(targetKeplerextra);
            if (TextUtils.isEmpty(hitGroupId)) {
                hitAndTintExperiments.remove(targetKeplerextra);
                KeplerKvCache.getInstance().removeValueForKey(targetKeplerextra);
            } else {
                hitAndTintExperiments.add(targetKeplerextra);
                KeplerKvCache.getInstance().putString(targetKeplerextra, hitGroupId);
            }
        } else {
            // Any other value is forced, e.g. 5 stores "5" under the experiment id.
            hitAndTintExperiments.add(targetKeplerextra);
            KeplerKvCache.getInstance().putString(targetKeplerextra, String.valueOf(tineGroupId));
        }
        // The whole set is rewritten on each change because the header is built only from it.
        KeplerKvCache.getInstance().putStringSet("key_experiments_header_keys",
                hitAndTintExperiments);
    }

    /**
     * 获取经过拉去kepler返回后，不在实验中对应的kepler的值，进行删除
     */
    private static void updateTintExperiments() {
        //更新对应的值
        //所有的染色的实验
        final Set<String> hitAndTintExperiments = getHitAndTintExperiments();

        //我们手动染色的
        final Set<String> localHitAndTintExperiments = getLocalHitAndTintExperiments();

        // Reconciles against the list saveKeplerData has just placed in memory, so it must run
        // after keplerBean is replaced.
        final List<KeplerBean.ResultBean> keplerDataList = getKeplerDataList();

        for (KeplerBean.ResultBean resultBean : keplerDataList) {
            //如果不需要染色，需要跳过
            if (!resultBean.needDye) {
                // Entries that need no dyeing leave any existing tint state untouched.
                continue;
            }
            //服务端返回了groupid，并且不为0
            if (!TextUtils.equals(String.valueOf(0), resultBean.hitGroupId)) {
                //本次拉取命中的值
                hitAndTintExperiments.add(resultBean.experimentId);
                //若该实验名在本地已设置了组，则不覆盖 experimentId 对应的值
                String experimentNameKey = KeplerKvCache.getExperimentKey(resultBean.experimentName);
                // A name-keyed local override keeps the stored group id from being replaced, but
                // the id is still added to the header set.
                boolean branchHijacked = KeplerKvCache.getInstance().contains(experimentNameKey);
                if (!branchHijacked) {
                    //每次直接获取最新的值
                    //更新到sp中的值
                    KeplerKvCache.getInstance().putString(resultBean.experimentId, resultBean.hitGroupId);
                }
            } else {
                //本次拉取下来，为0
                //如果需要染色的实验，不存在对应的kepler的实验中，需要删除
                //本地手动染色的值不属于实验，不能进行删除
                if (!localHitAndTintExperiments.contains(resultBean.experimentId)) {
                    // A group of "0" removes the tint unless the id was set locally through
                    // updateTintExperiment.
                    hitAndTintExperiments.remove(resultBean.experimentId);
                    KeplerKvCache.getInstance().removeValueForKey(resultBean.experimentId);
                }
            }
        }
        // Persist once after the loop with all additions and removals applied.
        KeplerKvCache.getInstance().putStringSet("key_experiments_header_keys",
                hitAndTintExperiments);
    }

    /**
     * 获得可以获取xhin的染色实验
     */
    private static Set<String> getHitAndTintExperiments() {
        // An empty set is returned when nothing has been stored yet.
        return KeplerKvCache.getInstance().getStringSet("key_experiments_header_keys",
                new HashSet<>());
    }

    /**
     * 更新本地的染色的kepler实验的值
     * @param keplerExperiment 实验id
     * @param tineGroupId      -2 表示移除本地染色
     */
    private static void updateLocalHitAndTintExperiment(String keplerExperiment, int tineGroupId) {
        final Set<String> localHitAndTintExperiments = getLocalHitAndTintExperiments();
        // -2 ends local management of the id; every other group value keeps or adds it.
        if (tineGroupId == -2) {
            //手动恢复
            //remove掉kepler的值
            localHitAndTintExperiments.remove(keplerExperiment);
        } else {
            localHitAndTintExperiments.add(keplerExperiment);
        }
        KeplerKvCache.getInstance().putStringSet("key_experiments_local_set_keys", localHitAndTintExperiments);
    }

    /**
     * 获得本地允许染色的kepler实验的值
     */
    private static Set<String> getLocalHitAndTintExperiments() {
        // Ids listed here survive a server result of group "0" in updateTintExperiments.
        return KeplerKvCache.getInstance().getStringSet("key_experiments_local_set_keys", new HashSet<>());
    }

    /**
     * 根据对应的实验的值拼接成 header 的值
     */
    public static String getXHintHeader() {
        final Set<String> hitAndTintExperiments = getHitAndTintExperiments();
        // No tinted experiments means no header.
        if (hitAndTintExperiments.isEmpty()) {
            return "";
        }
        JSONObject jsonObjectParent = new JSONObject();

        //kepler标记key
        final JSONArray array = new JSONArray();
        // Ids with no stored group are skipped. Example: set {e1, e2} with e1 stored as "3" and e2
        // missing yields {"kepler":["e1:3"]}.
        for (String experimentKey : hitAndTintExperiments) {
            final String hitGroupId = KeplerKvCache.getInstance().getString(experimentKey, "");
            if (!TextUtils.isEmpty(hitGroupId)) {
                array.put(experimentKey + ":" + hitGroupId);
            }
        }
        try {
            // The failure is only printed, so the method still returns a result.
            jsonObjectParent.put("kepler", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also empty when every id was skipped, so the caller never sends an empty array.
        if(array.length() > 0){
            return jsonObjectParent.toString();
        }else{
            return "";
        }
    }

    /**
     * 获取数据转模型
     */
    public static List<KeplerBean.ResultBean> getKeplerDataList() {
        // Unfiltered: entries with group "0" are included.
        return getKeplerDataList(false);
    }

    public static void clearAllSet() {
        final List<KeplerBean.ResultBean> keplerDataList = getKeplerDataList();
        for (int i = 0; i < keplerDataList.size(); i++) {
            // Removes the local group-name override for each cached experiment.
            KeplerKvCache.getInstance().removeValueForKey(KeplerKvCache.getExperimentKey(keplerDataList.get(i).experimentName));
            // -2 drops local tint management and restores the server's dyed hit, or removes the
            // tint when there is none.
            updateTintExperiment(keplerDataList.get(i).experimentId, -2);
        }
    }

    /**
     * 获取数据转模型
     *
     * @param filterUnhitExperiment 是否过滤未命中的实验
     */
    public static List<KeplerBean.ResultBean> getKeplerDataList(boolean filterUnhitExperiment) {
        // A new list on every call, so callers may change it without touching the cached bean; the
        // entries themselves are shared.
        List<KeplerBean.ResultBean> results = new ArrayList<>();
        // While nothing is cached this stays null, and the cache is read again on each call.
        if (keplerBean == null) {
            keplerBean = loadKeplerBeanFromCache();
        }
        if (keplerBean != null) {
            for (KeplerBean.ResultBean resultBean : keplerBean.result) {
                // With filtering on, entries whose hit group is "0" are left out.
                if (filterUnhitExperiment && resultBean.hitGroupId.equals(String.valueOf(0))) {
                    continue;
                }
                results.add(resultBean);
            }
        }
        return results;
    }

    /**
     * 保存数据到SP
     */
    public static void saveKeplerData(KeplerBean netData) {
        // Normalized before it is compared, stored or read.
        netData.normalize();//规范化数据
        // Must run before keplerBean is replaced, because it compares the new list with the
        // previous one read through getKeplerDataList.
        removeUnderExperiment(netData);
        keplerBean = netData;
        String jsonData = new Gson().toJson(netData);//转json字符串进行保存存储
        // Saved as JSON under the new key, which loadKeplerBeanFromCache reads first.
        KeplerKvCache.getInstance().putString("key_experiment_json_data", jsonData);//存储到SP
        //写入新key后，移除老协议的遗留数据
        KeplerKvCache.getInstance().removeValueForKey("key_experiment_original_data");
        // Runs after the in-memory bean is replaced, since the reconciliation reads the current
        // list.
        updateTintExperiments();
    }

    /**
     * 读取本地持久化的 KeplerBean。
     * 优先读新 JSON key，失败时 fallback 到老 Parcelable key 并转换为新模型。
     */
    @Nullable
    private static KeplerBean loadKeplerBeanFromCache() {
        String jsonData = KeplerKvCache.getInstance().getString("key_experiment_json_data", null);
        // Null or empty JSON goes straight to the legacy key.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                KeplerBean bean = new Gson().fromJson(jsonData, KeplerBean.class);
                if (bean != null) {
                    // Cached data is normalized the same way as freshly fetched data.
                    return bean.normalize();
                }
            } catch (Exception ignored) {
            }
        }
        try {
            // Any parse failure above falls through to this legacy Parcelable record.
            KeplerBeanOld oldBean = KeplerKvCache.getInstance().getParcelable(
                    "key_experiment_original_data", KeplerBeanOld.class, null);
            if (oldBean != null && oldBean.result != null) {
                List<KeplerBean.ResultBean> resultBeanList = new ArrayList<>();
                for (KeplerBeanOld.ResultBean resultBeanOld : oldBean.result) {
                    // Null legacy entries are skipped; the rest go through ResultBean.fromLegacy.
                    if (resultBeanOld != null) {
                        resultBeanList.add(KeplerBean.ResultBean.fromLegacy(resultBeanOld));
                    }
                }
                // Only result is filled, and the converted bean is not written back to the JSON
                // key here.
                KeplerBean bean = new KeplerBean();
                bean.result = resultBeanList;
                return bean;
            }
        } catch (Exception ignored) {
        }
        // Null when neither key gives usable data.
        return null;
    }

    /**
     * 移除不在需要的实验组的实验
     *
     * @param keplerBean 本次拉取的数据
     */
    private static void removeUnderExperiment(KeplerBean keplerBean) {
        // An unsuccessful or missing fetch leaves all tint entries as they are.
        if (keplerBean == null || !keplerBean.success) {
            return;
        }
        final List<KeplerBean.ResultBean> result = keplerBean.result;

        //拉取的实验组中的染色的kepler实验
        Set<String> needTintExperiment = new HashSet<>();

        // Ids the new data asks to dye.
        for (KeplerBean.ResultBean resultBean : result) {
            if (resultBean.needDye) {
                needTintExperiment.add(resultBean.experimentId);
            }
        }
        //获得之前的染色的kepler实验,看是否存在一个不在服务端拉取的needDye的实验，如果不存在，那么久清除对应的实验
        List<KeplerBean.ResultBean> oldResultBean = getKeplerDataList();
        for (KeplerBean.ResultBean resultBean : oldResultBean) {
            // A previously known experiment that is missing from the new data, or no longer needs
            // dyeing, loses its tint.
            if (!needTintExperiment.contains(resultBean.experimentId)) {
                removeTintExperiment(resultBean.experimentId);
            }
        }
    }

    /**
     * 根据需要染色的experimentId获得对应的kepler命中的组id
     *
     * @param experimentId 实验id
     */
    public static String getBackHintGroupIdByExperimentId(String experimentId) {
        final List<KeplerBean.ResultBean> keplerDataList = getKeplerDataList();
        for (KeplerBean.ResultBean resultBean : keplerDataList) {
            // Entries are matched by id; a non-dyed or "0" entry does not end the search, so a
            // later entry with the same id can still match.
            if (TextUtils.equals(resultBean.experimentId, experimentId)) {
                //同时满足需要染色的
                if (resultBean.needDye) {
                    //本次拉取命中的值
                    if (!TextUtils.equals(String.valueOf(0), resultBean.hitGroupId)) {
                        return resultBean.hitGroupId;
                    }
                }
            }
        }
        // Empty when no dyed hit is found.
        return "";
    }

    /**
     * 根据实验名称获取实验命中的组
     *
     * @param experimentName 实验名称
     */
    public static String getBackSetExperimentGroupName(String experimentName) {
        KeplerBean.ResultBean resultBean = findExperimentBean(experimentName);
        // Empty when the experiment is not in the list.
        return resultBean != null ? resultBean.hitGroupName : "";
    }

    /**
     * 获得experimentName对应的组名
     * 改变后，本地实验组
     *
     * @param experimentName 实验名称
     */
    public static String getLocalExperimentGroupName(String experimentName) {
        //从本地获取一个实验组
        return KeplerKvCache.getInstance().getString(KeplerKvCache.getExperimentKey(experimentName), "本地不设置");
    }

    /**
     * 判断这个实验是否命中
     * 前端命中是否可以
     *
     * @param experimentName 实验名称
     */
    public static boolean isHitExperiment(String experimentName) {
        KeplerBean.ResultBean resultBean = findExperimentBean(experimentName);
        final String groupName = resolveEffectGroupName(resultBean);
        // A local override of "" counts as a miss even when the server hit a group, because the
        // override takes priority.
        return !TextUtils.isEmpty(groupName);
    }

    /**
     * 前端实际命中的实验组：
     * 1. 如果本地命中值存在，优先返回。
     * 2. 否则返回服务端命中值。
     * 3. 实验不存在则返回空串。
     *
     * 副作用：本地未设置组名时上报实验 AB 曝光。
     */
    public static String getEffectExperimentGroupName(String experimentName) {
        KeplerBean.ResultBean resultBean = findExperimentBean(experimentName);
        String effectGroupName = resolveEffectGroupName(resultBean);
        // Exposure is reported only while no local override exists, even if the server group is
        // empty.
        if (resultBean != null && TextUtils.equals(getLocalExperimentGroupName(experimentName), "本地不设置")) {//只有用户未在本地设置组名时，才对服务端命中组名进行曝光
            KeplerGalileoTracker.trackABExposure(resultBean);
        }
        return effectGroupName;
    }

    /**
     * 判断这个前端值是不是本地需要的
     *
     * @param experimentName 实验名称
     */
    public static boolean isLocalExperimentGroupName(String experimentName) {
        // True for any stored override, including "".
        return !TextUtils.equals(getLocalExperimentGroupName(experimentName), "本地不设置");
    }

    /**
     * 本地设置实验命中的组名（测试页用）；"本地不设置" 清除本地设置，恢复服务端命中组
     *
     * @param experimentName 实验名称
     * @param groupName      本地组名，"" 表示不命中
     */
    public static void hitExperimentForLocal(String experimentName, String groupName) {
        String key = KeplerKvCache.getExperimentKey(experimentName);
        // Null or the sentinel clears the override; "" is stored and forces a miss.
        if (groupName == null || TextUtils.equals(groupName, "本地不设置")) {
            KeplerKvCache.getInstance().removeValueForKey(key);
        } else {
            KeplerKvCache.getInstance().putString(key, groupName);
        }
    }
    /**
     * 根据key获取实验配置参数值(根据本地命中的值)
     *
     * @param experimentName  实验名称
     * @param key             配置参数key
     * @return 配置值
     */
    public static Object getExperimentNameConfigParamWithKey(String experimentName, String key) {
        KeplerBean.ResultBean targetResultBean = findExperimentBean(experimentName);
        if (targetResultBean == null) {
            // An unknown experiment yields "", not null.
            return "";
        }
        //服务端返回的值
        HashMap<String, Object> configParam = targetResultBean.configParam;
        //本地命中的值
        String localExperimentGroupName = getLocalExperimentGroupName(experimentName);
        if (!TextUtils.equals(localExperimentGroupName, "本地不设置")) {
            //本地设置了组名，使用该组的配置参数
            for (int i = 0; i < targetResultBean.groupList.size(); i++) {
                // If several groups share the name the last one wins; with no match the server's
                // configParam is kept.
                if (localExperimentGroupName.equals(targetResultBean.groupList.get(i).name)) {
                    configParam = targetResultBean.groupList.get(i).configParam;
                }
            }
        } else {
            //本地未设置组名，上报实验 AB 曝光
            KeplerGalileoTracker.trackABExposure(targetResultBean);
        }
        // Null when the key is absent from the chosen map.
        return configParam.get(key);
    }

    /**
     * 移除对应的点击时候跳转回来的值。
     * @param experimentId 实验id
     */
    private static void removeTintExperiment(String experimentId) {
        final Set<String> hitAndTintExperiments = getHitAndTintExperiments();
        // Only ids in the header set are touched, and the local set is left as it is.
        if (hitAndTintExperiments.contains(experimentId)) {
            //存在
            KeplerKvCache.getInstance().removeValueForKey(experimentId);
            hitAndTintExperiments.remove(experimentId);
            KeplerKvCache.getInstance().putStringSet("key_experiments_header_keys", hitAndTintExperiments);
        }
    }

    /**
     * 根据实验名获得对应的实验的配置信息
     */
    @Nullable
    public static KeplerBean.ResultBean findExperimentBean(String experimentName) {
        final List<KeplerBean.ResultBean> keplerDataList = getKeplerDataList();
        // Linear scan returning the first entry with that name; it may trigger the lazy cache
        // load.
        for (int i = 0; i < keplerDataList.size(); i++) {
            if (TextUtils.equals(experimentName, keplerDataList.get(i).experimentName)) {
                return keplerDataList.get(i);
            }
        }
        return null;
    }

    /**
     * 实验是否在当前拉取的实验列表中
     */
    public static boolean isInCurrentExperimentList(String experimentName) {
        return findExperimentBean(experimentName) != null;
    }

    /**
     * 上报 Mixpanel 的实验值：命中的组名，未命中时为空串
     */
    public static String getExperimentMixpanelValue(String groupName) {
        // Maps null to "" for reporting.
        return groupName == null ? "" : groupName;
    }

    /**
     * 手动触发KEPLER接口,使用默认参数
     */
    public static void getExperimentInfo() {
        getExperimentInfo(KeplerExperimentParams.DEFAULT);
    }

    /**
     * 传入构造好的kepler参数，启动kepler的拉取。
     *
     * @param keplerExperimentParams kepler参数
     */
    public static void getExperimentInfo(@NonNull KeplerExperimentParams keplerExperimentParams) {
        //通过 WorkManager 单次任务执行拉取
        OneTimeWorkRequest build =
                new OneTimeWorkRequest.Builder(KeplerWorker.class)
                        .setInputData(keplerExperimentParams.toData())
                        .build();
        // Only queues the work and returns at once; the fetch runs later, so the data is not
        // updated when this returns.
        WorkManager.getInstance(ApplicationContainer.getApplication()).enqueue(build);
    }

    /**
     * 服务端是否命中 + 本地是否设置优先判断
     *
     * @param resultBean 实验数据
     */
    private static String resolveEffectGroupName(@Nullable KeplerBean.ResultBean resultBean) {
        if (resultBean == null) {
            return "";
        }
        // A stored override, even "", wins over the server's hit group.
        final String localGroupName = getLocalExperimentGroupName(resultBean.experimentName);
        if (!TextUtils.equals(localGroupName, "本地不设置")) {
            return getLocalExperimentGroupName(resultBean.experimentName);
        }
        // The server's hit group name; it may be empty.
        return resultBean.hitGroupName;
    }
}
