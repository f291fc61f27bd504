/*
 * Keeps the backend experiment list as one Gson JSON string, and each locally chosen group under
 * its own prefixed key, in a single key-value cache. Every read of the backend list reparses that
 * string, so lookups by name always see the latest saveExperimentData. The effective group is the
 * local one when set, otherwise the backend hit group, otherwise NOT_HIT_EXPERIMENT.
 */
package com.ralvonex.grayscale.abtest;

import android.text.TextUtils;

import com.dravoro.base_platform.cache.IKVCacheModel;
import com.dravoro.grayscale.abtest.AbTestConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A/B 实验数据：ExperimentWorker 拉取的后台实验列表，以及测试页本地设置的实验组。
 * 生效的实验组：本地设置过则取本地值，否则取后台命中的组。
 */
public final class ExperimentDataStore {

    private static final String KEY_EXPERIMENT_DATA = "key_experiment_data";
    private static final String LOCAL_GROUP_KEY_PREFIX = "key_experiment_local_";

    /**
     * Created lazily by cache() on first use and then shared by every method; cache() is
     * synchronized so concurrent first calls create only one instance.
     */
    private static IKVCacheModel sCache;

    private ExperimentDataStore() {
    }

    private static synchronized IKVCacheModel cache() {
        if (sCache == null) {
            sCache = IKVCacheModel.Companion.createProxyInstance("ExperimentKv_Cache", "");
        }
        return sCache;
    }

    public static void saveExperimentData(List<ExperimentBean.ResultBean> experiments) {
        // A null list is stored as an empty JSON array, so getOrignExperimentData later returns an
        // empty list rather than failing.
        List<ExperimentBean.ResultBean> data = experiments != null ? experiments : new ArrayList<>();
        cache().putString(KEY_EXPERIMENT_DATA, new Gson().toJson(data));
    }

    /** 后台下发的实验列表；没有数据时为空列表。 */
    public static List<ExperimentBean.ResultBean> getOrignExperimentData() {
        // A missing key, an empty string, unparsable JSON or a null parse result all fall through
        // to a new empty list, so callers never get null.
        String json = cache().getString(KEY_EXPERIMENT_DATA, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                List<ExperimentBean.ResultBean> list = new Gson().fromJson(json,
                        new TypeToken<List<ExperimentBean.ResultBean>>() { }.getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception ignored) {
            }
        }
        return new ArrayList<>();
    }

    /** 后台命中的实验组；实验不在列表中或后台没有命中组时为不命中。 */
    public static String getBackSetExperimentGroupName(String experimentName) {
        for (ExperimentBean.ResultBean bean : getOrignExperimentData()) {
            // The first entry with a matching name decides, and an empty hit_group_name counts as
            // not hit.
            if (TextUtils.equals(bean.experiment_name, experimentName)) {
                return TextUtils.isEmpty(bean.hit_group_name) ? AbTestConstants.NOT_HIT_EXPERIMENT : bean.hit_group_name;
            }
        }
        return AbTestConstants.NOT_HIT_EXPERIMENT;
    }

    /** 本地设置的实验组；未设置时为 NOT_SET_EXPERIMENT_GROUP。 */
    public static String getLocalExperimentGroupName(String experimentName) {
        // The key is the prefix plus the experiment name, e.g. experiment exp_a is stored under
        // key_experiment_local_exp_a.
        return cache().getString(LOCAL_GROUP_KEY_PREFIX + experimentName, AbTestConstants.NOT_SET_EXPERIMENT_GROUP);
    }

    public static boolean localExperimentGroupNameSetTrue(String experimentName) {
        return !TextUtils.equals(getLocalExperimentGroupName(experimentName), AbTestConstants.NOT_SET_EXPERIMENT_GROUP);
    }

    /** groupName 为 NOT_SET_EXPERIMENT_GROUP 时清除本地设置。 */
    public static void saveExperimentSetGroupName(String experimentName, String groupName) {
        // Null and NOT_SET_EXPERIMENT_GROUP both delete the key, after which
        // getLocalExperimentGroupName falls back to NOT_SET_EXPERIMENT_GROUP.
        if (groupName == null || TextUtils.equals(groupName, AbTestConstants.NOT_SET_EXPERIMENT_GROUP)) {
            cache().removeValueForKey(LOCAL_GROUP_KEY_PREFIX + experimentName);
        } else {
            cache().putString(LOCAL_GROUP_KEY_PREFIX + experimentName, groupName);
        }
    }

    public static String getEffectExperimentGroupName(String experimentName) {
        if (localExperimentGroupNameSetTrue(experimentName)) {
            return getLocalExperimentGroupName(experimentName);
        }
        return getBackSetExperimentGroupName(experimentName);
    }

    /** 清除所有实验的本地设置。 */
    public static void clearAllSet() {
        // Only names in the current backend list are cleared; a local group saved for an
        // experiment that is no longer in that list stays in the cache.
        for (ExperimentBean.ResultBean bean : getOrignExperimentData()) {
            cache().removeValueForKey(LOCAL_GROUP_KEY_PREFIX + bean.experiment_name);
        }
    }
}
