/*
 * Shows a debug screen that lists A/B experiments and lets a tester override, per experiment,
 * which group this device uses. On creation, the activity loads the original experiment list from
 * ExperimentDataStore and hands it to an inner RecyclerView adapter. On each bind, the adapter
 * reads the backend, local and effective group names from that store. Choices made in a
 * single-choice dialog, or through the clear-all button, are written back to the store and
 * followed by a full list refresh. Dialog item indices and stored values are linked through the
 * three fixed choices followed by the experiment's own group names.
 */
package com.ralvonex.grayscale.abtest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.grayscale.abtest.AbTestConstants
import com.ralvonex.base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog

class ExperimentActivity : BaseActivity() {

    override fun initData() {

    }

    override fun initView() {

    }

    /**
     * Both RecyclerView lookups below use the same id, so they return the same view, which gets
     * the layout manager and the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abtesting)
        val mRecyclerView = findViewById<RecyclerView>(R.id.activity_experiment_rv)
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        val mRecyclerView1 = findViewById<RecyclerView>(R.id.activity_experiment_rv)

        // The adapter keeps this list as-is; later refreshes never replace it and only re-read
        // stored group names for each row.
        val datas = ExperimentDataStore.getOrignExperimentData()

        mRecyclerView1.adapter = ExperimentAdapter(datas)

        val clearSet = findViewById<AppCompatButton>(R.id.btn_clear_all_set)
        // Only the stored settings change here, so notifying the adapter makes every row rebind
        // and re-read the now-cleared values.
        clearSet.setOnClickListener {
            ExperimentDataStore.clearAllSet()
            val mRecyclerView = findViewById<RecyclerView>(R.id.activity_experiment_rv)
            val exAdapter = mRecyclerView.adapter as ExperimentAdapter
            exAdapter.notifyDataSetChanged()
        }
    }

    override fun bindEvent() {
    }

    // Group entries follow the three fixed choices, so their position is offset by 3
    private fun findGroupPosition(groupIdList: List<String>, groupIdString: String): Int {
        // Returns 0 when no id matches, which is the "清除本地设置" slot; if ids repeat, the last match
        // wins. Example: list ["A","B"] with "B" gives 1 + 3 = 4.
        var result = 0;
        for ((index, value) in groupIdList.withIndex()) {
            if (TextUtils.equals(value, groupIdString)) {
                result = index + 3
            }
        }
        return result
    }

    /**
     * Maps a stored local group name to the dialog index to preselect; the constant checks must
     * stay in the same 0–2 order as the labels in createGroupNamesList.
     */
    private fun resolveGroupPosition(groupIdList: List<String>, groupIdString: String): Int {
        var position: Int
        if (groupIdString == AbTestConstants.NOT_SET_EXPERIMENT_GROUP) {
            position = 0
        } else if (groupIdString == AbTestConstants.NOT_HIT_EXPERIMENT) {
            position = 1
        } else if (groupIdString == AbTestConstants.HIT_EXPERIMENT_CONTROL_GROUP) {
            position = 2
        } else {
            position = findGroupPosition(groupIdList, groupIdString)
        }
        return position
    }

    /**
     * Label i + 3 always belongs to groupIdList[i], since the three fixed labels come first.
     * Example: ["a","b"] yields five labels, with "实验组：b" at index 4.
     */
    fun createGroupNamesList(groupIdList: List<String>): List<String> {
        val groupNames = mutableListOf("清除本地设置", "不命中", "控制组");
        groupIdList.forEach {
            groupNames.add("实验组：$it");
        }
        return groupNames
    }

    /**
     * Rows hold no cached state; each bind reads ExperimentDataStore keyed by the experiment name,
     * so a notifyDataSetChanged call is enough to show new settings.
     */
    private inner class ExperimentAdapter(private val experimentList: List<ExperimentBean.ResultBean>) : RecyclerView.Adapter<ExperimentAdapter.ExperimentViewHolder>() {

        fun getData(): List<ExperimentBean.ResultBean> {
            return experimentList
        }

        override fun getItemCount(): Int {
            return experimentList.size
        }

        override fun onBindViewHolder(holder: ExperimentViewHolder, position: Int) {
            val name = experimentList[position].experiment_name
            holder.mTvExperimentName.text = "实验:$name"
            // Any backend value other than the two constants is shown as an experiment group name.
            val originalExperimentName = ExperimentDataStore.getBackSetExperimentGroupName(name)
            if (originalExperimentName == AbTestConstants.NOT_HIT_EXPERIMENT) {
                holder.mOriginGroupName.text = "后台: 不命中"
            } else if (originalExperimentName == AbTestConstants.HIT_EXPERIMENT_CONTROL_GROUP) {
                holder.mOriginGroupName.text = "后台: 控制组"
            } else {
                holder.mOriginGroupName.text = "后台: 实验组:${ExperimentDataStore.getBackSetExperimentGroupName(name)}"
            }
            // The local label shows a stored value only when the store reports that a local group
            // was set; otherwise it reads "未设置".
            if (!ExperimentDataStore.localExperimentGroupNameSetTrue(name)) {
                holder.mLocationGroupName.text = "本地:未设置"
            } else {
                val localExperimentName = ExperimentDataStore.getLocalExperimentGroupName(name)
                if (localExperimentName == AbTestConstants.NOT_HIT_EXPERIMENT) {
                    holder.mLocationGroupName.text = "本地: 不命中"
                } else if (localExperimentName == AbTestConstants.HIT_EXPERIMENT_CONTROL_GROUP) {
                    holder.mLocationGroupName.text = "本地: 控制组"
                } else {
                    holder.mLocationGroupName.text = "本地: 实验组:${ExperimentDataStore.getLocalExperimentGroupName(name)}"
                }
            }
            // The listener captures the bind-time position, which getData()[position] below relies
            // on to find this row's group list.
            holder.mBtnSetting.setOnClickListener {
                val dialog = DravoroMaterialDialog.Builder(this@ExperimentActivity)
                        .title("设置实验" + name + "本地的实验组");
                val group_name_list = getData()[position].group_name_list
                val createGroupNamesList = createGroupNamesList(group_name_list)
                val localExperimentGroupName = ExperimentDataStore.getLocalExperimentGroupName(name)
                // The current local setting decides which item starts checked, using the same
                // index layout as the labels.
                dialog.singleItems(createGroupNamesList, resolveGroupPosition(group_name_list, localExperimentGroupName), object : DravoroMaterialDialog.SingleChoiceListener {
                    override fun onSingleChoiceItemClicked(dialog: MaterialDialog, whichItem: Int?, text: CharSequence?) {
                        // Index 0 stores NOT_SET_EXPERIMENT_GROUP, which clears the local
                        // override. Indices from 3 upward map back into the group list. Example:
                        // whichItem 4 saves groupNames[1].
                        when {
                            0 == whichItem -> ExperimentDataStore.saveExperimentSetGroupName(name, AbTestConstants.NOT_SET_EXPERIMENT_GROUP)
                            1 == whichItem -> ExperimentDataStore.saveExperimentSetGroupName(name, AbTestConstants.NOT_HIT_EXPERIMENT)
                            2 == whichItem -> ExperimentDataStore.saveExperimentSetGroupName(name, AbTestConstants.HIT_EXPERIMENT_CONTROL_GROUP)
                            else -> {
                                val groupNames = getData()[position].group_name_list
                                // A null index can only reach this branch, and it throws here
                                // instead of indexing.
                                if (whichItem == null) throw NullPointerException();
                                ExperimentDataStore.saveExperimentSetGroupName(name, groupNames[(whichItem - 3)])
                            }
                        }
                        // The whole list is refreshed, so this row's local and effective labels
                        // are re-read from the store after saving.
                        val mRecyclerView = findViewById<RecyclerView>(R.id.activity_experiment_rv)
                        mRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }).build().show()
            }

            // Unlike the other two labels, the effective label shows other values without the
            // "实验组:" prefix.
            val effectExperimentName = ExperimentDataStore.getEffectExperimentGroupName(name)
            if (effectExperimentName == AbTestConstants.NOT_HIT_EXPERIMENT) {
                holder.mEffectGroupName.text = "当前生效: 不命中"
            } else if (effectExperimentName == AbTestConstants.HIT_EXPERIMENT_CONTROL_GROUP) {
                holder.mEffectGroupName.text = "当前生效: 控制组"
            } else {
                holder.mEffectGroupName.text = "当前生效: ${ExperimentDataStore.getEffectExperimentGroupName(name)}"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperimentViewHolder {
            // The row is inflated without attaching to the parent, because RecyclerView attaches
            // it itself.
            val inflate = LayoutInflater.from(this@ExperimentActivity).inflate(R.layout.item_abtesting, parent, false)
            return ExperimentViewHolder(inflate)
        }

        /**
         * Looks up the five row views once per inflated row, so rebinding only sets text and
         * listeners.
         */
        inner class ExperimentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var mTvExperimentName: TextView
            var mBtnSetting: Button
            var mOriginGroupName: TextView //原来是什么
            var mLocationGroupName: TextView //本地
            var mEffectGroupName: TextView

            init {
                mTvExperimentName = itemView.findViewById(R.id.abtesting_experiment_id_tv)
                mBtnSetting = itemView.findViewById(R.id.abtesting_setting_bt)
                mOriginGroupName = itemView.findViewById(R.id.abtesting_tv_online_tv)
                mLocationGroupName = itemView.findViewById(R.id.abtesting_test_tv)
                mEffectGroupName = itemView.findViewById(R.id.abtesting_effect_test_tv)
            }
        }
    }

}
