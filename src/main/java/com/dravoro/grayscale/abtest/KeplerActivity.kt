/*
 * Shows a debug list of the A/B experiments returned by KeplerManager, lets the user override each
 * experiment's local group, and filters the list as a search query changes. The adapter holds the
 * full data plus a filtered view; the filter replaces that view and each row is rebound from it.
 * Each row reads its backend, local and effective group names live from KeplerManager, so after
 * any change the adapter is told to rebind. Picking a group in the dialog writes the local
 * override and, for dyed experiments, a group id.
 */
package com.dravoro.grayscale.abtest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravoro.base_library.utils.convertToInt
import com.dravoro.base_library.views.dialog.DialogBuilder
import com.dravoro.base_platform.app.BaseActivity
import com.dravoro.cs_kepler.KeplerManager
import com.dravoro.cs_kepler.R
import com.dravoro.cs_kepler.bean.KeplerBean

import kotlinx.android.synthetic.main.activity_kepler_test.*

class KeplerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KeplerManager.getXHintHeader()
        setContentView(R.layout.activity_kepler_test)
        activity_experiment_rv.layoutManager = LinearLayoutManager(this)
        val keplerList = KeplerManager.getKeplerDataList()
        val adapter = ExperimentAdapter(keplerList)
        activity_experiment_rv.adapter = adapter

        btn_clear_all_set.setOnClickListener {
            // Rows hold no group state of their own, so after clearing, a full rebind is what
            // makes every row show the new names.
            KeplerManager.clearAllSet()
            (activity_experiment_rv.adapter as ExperimentAdapter).notifyDataSetChanged()
        }

        edit_query.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Filters on every keystroke; the result lands asynchronously through
                // publishResults, not before this returns.
                adapter.filter.filter(newText)
                return false
            }

        })
    }

    inner class ExperimentAdapter(val data: List<KeplerBean.ResultBean>) : RecyclerView.Adapter<ExperimentAdapter.ExperimentViewHolder>(), Filterable {

        /**
         * What the list actually shows. It starts as the full data and is swapped by each filter
         * pass, so positions always index into this list, not into data.
         */
        var filterList = data as ArrayList<KeplerBean.ResultBean>

        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val charString = constraint.toString()
                    val resultList: ArrayList<KeplerBean.ResultBean>
                    // An empty query restores the full list rather than filtering it.
                    if (charString.isEmpty()) {
                        resultList = data as ArrayList<KeplerBean.ResultBean>
                    } else {
                        val filteredList = ArrayList<KeplerBean.ResultBean>()
                        for (row in data) {

                            // Case-sensitive substring match on the name: query "pay" keeps
                            // "pay_v2" but not "Pay_v2".
                            if (row.experiment_name.contains(charString)) {
                                filteredList.add(row)
                            }
                        }
                        resultList = filteredList
                    }

                    val filterResults = FilterResults()
                    filterResults.values = resultList
                    return filterResults
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    // Per the Android Filter contract this runs on the main thread after
                    // performFiltering, so the swap and the rebind happen together.
                    filterList = results?.values as ArrayList<KeplerBean.ResultBean>

                    notifyDataSetChanged()
                }

            }
        }

        override fun getItemCount() = filterList.size

        override fun onBindViewHolder(holder: ExperimentViewHolder, position: Int) {
            var experimentName: String = filterList[position].experiment_name
            var experimentId: String = filterList[position].experiment_id
            var needDye = filterList[position].need_dye
            holder.mTvExperimentName.text = "实验名:$experimentName"
            // An empty group name from KeplerManager is treated as "not hit"; the same rule is
            // used for the local and effective names below.
            if (KeplerManager.getBackSetExperimentGroupName(experimentName) == "") {
                holder.mOriginGroupName.text = "后台命中: 不命中"
            } else {
                holder.mOriginGroupName.text = "后台命中:${KeplerManager.getBackSetExperimentGroupName(experimentName)}"
            }
            //判断是否为试验组是 没被试验命中  设置为空 或者设置为 本地未命中
            if (KeplerManager.isLocalExperimentGroupName(experimentName)) {
                // Reached only when a local override exists; an empty override name then means the
                // user forced "not hit".
                if (KeplerManager.getLocalExperimentGroupName(experimentName) == "") {
                    holder.mLocationGroupName.text = "本地命中: 不命中"
                } else {
                    holder.mLocationGroupName.text = "本地命中: ${KeplerManager.getLocalExperimentGroupName(experimentName)}"
                }
            } else {
                holder.mLocationGroupName.text = "本地命中:未设置"
            }
            if (filterList[position].need_dye) {
                holder.mNeedDye.text = "染色:要"
            } else {
                holder.mNeedDye.text = "染色:不要"
            }
            holder.mBtnSetting.setOnClickListener {
                // With no group list the button does nothing, since there is nothing to choose
                // from.
                if (filterList[position].group_list != null) {
                    DialogBuilder(this@KeplerActivity)
                            .title("设置实验$experimentName" + "本地的实验组")
                            .singleItems(
                                    createGroupNamesList(filterList[position].group_list),
                                    findSelectedIndex(filterList[position].group_list,
                                            KeplerManager.getLocalExperimentGroupName(experimentName)),
                                    { _, selectedIndex, _ ->
                                        var name = ""
                                        // Index mapping matches createGroupNamesList: 0 clears the
                                        // override (sentinel name, id -2), 1 forces "not hit"
                                        // (empty name, id 0), and index n picks group n-2. With
                                        // groups [A id "3", B id "5"], choosing 3 gives name "B"
                                        // and id 5; an unparsable id falls back to -2.
                                        var id = -2
                                        if (selectedIndex == 0) {
                                            name = "本地不设置"
                                        } else if (selectedIndex == 1) {
                                            id = 0
                                            name = ""
                                        } else {
                                            name = filterList[position].group_list[selectedIndex!! - 2].name
                                            id = filterList[position].group_list[selectedIndex - 2].id.convertToInt(-2)
                                        }
                                        // The local name is always written; the tint update only
                                        // follows for experiments flagged need_dye.
                                        KeplerManager.hitExperimentForLocal(experimentName, name)
                                        if (needDye) {
                                            KeplerManager.updateTintExperiment(experimentId, id)
                                        }
                                        // Rebinds so the row's local and effective names show the
                                        // new choice.
                                        activity_experiment_rv.adapter?.notifyDataSetChanged()
                                    })
                            .build()
                            .show()
                }
            }
            // The effective name is read separately from the backend and local ones, so all three
            // can differ on screen.
            if (KeplerManager.getEffectExperimentGroupName(experimentName) == "") {
                holder.mEffectGroupName.text = "当前命中: 不命中"
            } else {
                holder.mEffectGroupName.text = "当前命中: ${KeplerManager.getEffectExperimentGroupName(experimentName)}"
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperimentViewHolder {
            // Inflated with the parent but not attached, as RecyclerView attaches the row itself.
            val view = LayoutInflater.from(this@KeplerActivity).inflate(R.layout.item_kepler, parent, false)
            return ExperimentViewHolder(view)
        }

        /**
         * Caches the six row views once so onBindViewHolder only sets text and the click listener.
         */
        inner class ExperimentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var mTvExperimentName: TextView = itemView.findViewById(R.id.abtesting_experiment_id_tv)
            var mBtnSetting: Button = itemView.findViewById(R.id.abtesting_setting_bt)
            var mOriginGroupName: TextView = itemView.findViewById(R.id.abtesting_tv_online_tv)
            var mLocationGroupName: TextView = itemView.findViewById(R.id.abtesting_test_tv)
            var mEffectGroupName: TextView = itemView.findViewById(R.id.abtesting_effect_test_tv)
            var mNeedDye: TextView = itemView.findViewById(R.id.abtesting_tv_need_dye)
        }

        /**
         * 从实验组列表中匹配出有顺序依赖的索引
         */
        private fun findGroupIndex(groupIdList: List<KeplerBean.GroupBean>, localExperimentGroupName: String): Int {
            // 0 is also returned when no group matches, which preselects the "clear" item.
            var localGroupIndex = 0
            groupIdList.forEachIndexed { index, st ->
                if (TextUtils.equals(st.name, localExperimentGroupName)) {
                    // Offset by 2 to skip the two fixed items; on duplicate names the last match
                    // wins.
                    localGroupIndex = index + 2
                }
            }
            return localGroupIndex
        }

        /**
         * 计算对话框的初始选中项：0 为本地不设置，1 为不命中，其余按实验组匹配
         */
        private fun findSelectedIndex(groupIdList: List<KeplerBean.GroupBean>, localExperimentGroupName: String): Int {
            // Inverse of the dialog mapping: the sentinel name gives 0, an empty name gives 1, and
            // a group name gives its index plus 2, e.g. "B" in [A, B] gives 3.
            return if (localExperimentGroupName == "本地不设置") 0
            else if (localExperimentGroupName == "") 1
            else findGroupIndex(groupIdList, localExperimentGroupName)
        }

        /**
         * 根据实验组列表，生成用于MD展现的字符串列表
         */
        fun createGroupNamesList(groupIdList: List<KeplerBean.GroupBean>): MutableList<String> {
            // The two fixed items must stay first and in this order, since both the selection
            // handler and findSelectedIndex rely on groups starting at index 2.
            var localNameList: MutableList<String> = mutableListOf("清除本地设置", "不命中")
            groupIdList.forEach { st ->
                localNameList.add("${st.name}")
            }
            return localNameList
        }

        fun initView() {

        }

        fun initData() {

        }

        fun bindEvent() {

        }
    }
}
