/*
 * Debug screen that lists every experiment from KeplerHelper in a searchable RecyclerView and lets
 * the tester override each experiment's local group. Each row shows the backend group, the local
 * override and the group in effect, all read from KeplerHelper whenever the row is bound. The
 * search box drives the adapter's Filter, which narrows filterList while data keeps the full list.
 * The settings dialog and the clear button write through KeplerHelper and then redraw every row,
 * so the labels show the new state.
 */
package com.ralvonex.activity.test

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
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.cs_kepler.KeplerHelper
import com.dravoro.cs_kepler.R
import com.dravoro.cs_kepler.bean.KeplerBean
import com.ralvonex.databinding.ActivityKeplerTestBinding

class KeplerActivity : BaseTestingCompatActivity() {

    private lateinit var binding: ActivityKeplerTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The access check runs inside super.onCreate, but finish() only ends the activity after
        // this method returns, so the rest of this method still runs.
        super.onCreate(savedInstanceState)
        KeplerHelper.getXHintHeader()
        binding = ActivityKeplerTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.activityExperimentRv.layoutManager = LinearLayoutManager(this)
        // Both the adapter and its filter work on this list, so it must be non-null here or the !!
        // throws.
        val data = KeplerHelper.getKeplerDataList()!!
        val adapter = ExperimentAdapter(data)
        binding.activityExperimentRv.adapter = adapter

        binding.btnClearAllSet.setOnClickListener {
            KeplerHelper.clearAllSet()
            //清除所有设置后,需要刷新页面才能知道自己当前的状态
            (binding.activityExperimentRv.adapter as ExperimentAdapter).notifyDataSetChanged()
        }
        binding.editQuery.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves the submit action to SearchView; the list is already
                // filtered as the user types.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change filters the full data list again rather than the current result, so
                // deleting characters widens the results.
                adapter.filter.filter(newText)
                return false
            }

        })
    }

    fun initView() {
    }

    fun initData() {
    }

    fun bindEvent() {

    }

    /**
     * Keeps two lists: data is the full list and never changes, while filterList is the subset on
     * screen, and every position the RecyclerView passes in indexes filterList.
     */
    inner class ExperimentAdapter(data: List<KeplerBean.ResultBean>) : RecyclerView.Adapter<ExperimentAdapter.SimpleViewHolder>(),
        Filterable {
        val data: List<KeplerBean.ResultBean>
        var filterList: ArrayList<KeplerBean.ResultBean>


        init {
            this.data = data
            // filterList is cast from data rather than copied, so it starts as the same object and
            // every row shows before any query.
            this.filterList = data as ArrayList<KeplerBean.ResultBean>

        }


        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Filter runs this step off the main thread. A row matches when experimentName
                 * contains the query, and the match is case-sensitive: the query "pay" matches
                 * "payV2" but not "Pay".
                 */
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val charSearch = constraint.toString()
                    val filtered: ArrayList<KeplerBean.ResultBean>
                    // An empty query hands back the full data list, which clears the filter.
                    if (charSearch.isEmpty()) {
                        filtered = data as ArrayList<KeplerBean.ResultBean>
                    } else {
                        val resultList = ArrayList<KeplerBean.ResultBean>()
                        for (row in data) {
                            if (row.experimentName.contains(charSearch)) {
                                resultList.add(row)
                            }
                        }
                        filtered = resultList
                    }

                    val filterResults = FilterResults()
                    filterResults.values = filtered
                    return filterResults
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    // Runs on the main thread. It swaps in the new subset and redraws every row,
                    // since the rows that changed are not tracked.
                    filterList = results?.values as ArrayList<KeplerBean.ResultBean>
                    notifyDataSetChanged()
                }

            }
        }



        override fun getItemCount(): Int {
            return filterList.size
        }



        /**
         * Labels are not cached in the holder; they are read from KeplerHelper on every bind, so
         * notifyDataSetChanged after any setting change is enough to refresh them.
         */
        override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
            val experimentName = filterList.get(position).experimentName
            val experimentId = filterList.get(position).experimentId
            val needDye = filterList.get(position).needDye

            holder.mTvExperimentName.setText("实验名:" + experimentName)
            // An empty backend group name is shown as "no hit" rather than as a blank label.
            if (KeplerHelper.getBackSetExperimentGroupName(experimentName) == "") {
                holder.mOriginGroupName.text = "后台命中: 不命中"
            } else {
                holder.mOriginGroupName.text = "后台命中:" + KeplerHelper.getBackSetExperimentGroupName(experimentName)
            }


            // The local label has three states: nothing set locally, set to the empty name (shown
            // as no hit), or set to a group name.
            if (KeplerHelper.isLocalExperimentGroupName(experimentName)) {
                if (KeplerHelper.getLocalExperimentGroupName(experimentName) == "") {
                    holder.mLocationGroupName.text = "本地命中: 不命中"
                } else {
                    holder.mLocationGroupName.text = "本地命中: " + KeplerHelper.getLocalExperimentGroupName(experimentName)
                }

            } else {
                holder.mLocationGroupName.text = "本地命中:未设置"
            }

            if (needDye) {
                holder.mNeedDye.text = "染色:要"
            } else {
                holder.mNeedDye.text = "染色:不要"
            }

            holder.mBtnSetting.setOnClickListener {
                // When the row has no group list, the button does nothing.
                if (filterList.get(position).groupList != null) {
                    //本地的实验组名字是通过groupName进行查找的,而实验id是点击的时候从group中拿出来的
                    DravoroMaterialDialog.Builder(this@KeplerActivity)
                        .title("设置实验" + experimentName + "本地的实验组")
                        .singleItems(
                            createGroupNamesList(filterList.get(position).groupList),
                            resolveGroupIndex(filterList.get(position).groupList, KeplerHelper.getLocalExperimentGroupName(experimentName))
                        ) { dialog, integer, _ ->
                            val localId: Int
                            val localName: String?
                            when (integer) {
                                // Option 0 clears the local override: it stores the same sentinel
                                // name that resolveGroupIndex maps back to 0, and sets the id to
                                // -2.
                                0 -> {
                                    localName = "本地不设置"
                                    localId = -2
                                }
                                // Option 1 forces no hit: an empty local name with id 0.
                                1 -> {
                                    localName = ""
                                    localId = 0
                                }
                                else -> {
                                    // Other options are offset by the two fixed entries. With
                                    // groups [A, B], option 3 selects groupList[1] = B, and B's id
                                    // is converted by StringUtils.convertToInt with -2 passed as
                                    // the second argument.
                                    localName = filterList.get(position).groupList.get(integer - 2)?.name
                                    localId = StringUtils.convertToInt(filterList.get(position).groupList.get(integer - 2)?.id, -2)
                                }
                            }
                            //更新本地的实验组数据
                            KeplerHelper.hitExperimentForLocal(experimentName, localName)
                            //更新实验组id
                            if (needDye) {
                                // The tint experiment id is only updated for experiments that need
                                // dye; the local group name above is stored either way.
                                KeplerHelper.updateTintExperiment(experimentId, localId)
                            }
                            //刷新显示
                            binding.activityExperimentRv.adapter?.notifyDataSetChanged()
                        }
                        .build()
                        .show()
                }
            }

            // The group in effect is read separately from the backend and local values, and an
            // empty name is shown as no hit.
            if (KeplerHelper.getEffectExperimentGroupName(experimentName) == "") {
                holder.mEffectGroupName.text = "当前命中: 不命中"
            } else {
                holder.mEffectGroupName.text = "当前命中: " + KeplerHelper.getEffectExperimentGroupName(experimentName)
            }
        }

        /**
         * Inflates the row layout from the cs_kepler module's resources, with the parent passed in
         * only for layout params.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
            val view = LayoutInflater.from(this@KeplerActivity).inflate(R.layout.item_kepler, parent, false)
            return SimpleViewHolder(view)
        }

        /**
         * Looks up the six row views once per holder, so binding a recycled row does not repeat
         * findViewById.
         */
        inner class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var mTvExperimentName: TextView
            var mBtnSetting: Button
            var mOriginGroupName: TextView
            var mLocationGroupName: TextView
            var mEffectGroupName: TextView
            var mNeedDye: TextView

            init {
                mTvExperimentName = itemView.findViewById(R.id.abtesting_experiment_id_tv)
                mBtnSetting = itemView.findViewById(R.id.abtesting_setting_bt)
                mOriginGroupName = itemView.findViewById(R.id.abtesting_tv_online_tv)
                mLocationGroupName = itemView.findViewById(R.id.abtesting_test_tv)
                mEffectGroupName = itemView.findViewById(R.id.abtesting_effect_test_tv)
                mNeedDye = itemView.findViewById(R.id.abtesting_tv_need_dye)
            }
        }

        /**
         * Returns 2 plus the position of the group whose name matches, or 0 when none matches. The
         * loop does not stop early, so if several names match, the last one wins: for [A, B] and
         * "B" it returns 3.
         */
        fun findGroupIndex(groupIdList: List<KeplerBean.GroupBean?>, localExperimentGroupName: String): Int {
            var index = 0
            groupIdList.forEachIndexed { i, _groupId -> //找到指定的元素
                if (TextUtils.equals(_groupId?.name, localExperimentGroupName)) {
                    // the first two items are the clear and miss options
                    index = 2 + i
                }
            }
            return index
        }

        //创建一个list  将他分为["清除本地设置", "不命中",组名]
        fun createGroupNamesList(groupIdList: List<KeplerBean.GroupBean?>): List<String>? {
            // Indexes 0 and 1 are the two fixed options, and group i is at index i + 2, the offset
            // the dialog handler and findGroupIndex both rely on.
            val groupName = mutableListOf<String>("清除本地设置", "不命中")
            groupIdList.forEach {
                groupName.add(it?.name.toString())
            }
            return groupName
        }

        /**
         * Maps the stored local name to a dialog index: the sentinel name gives 0, the empty name
         * gives 1, and any other name is looked up among the groups.
         */
        fun resolveGroupIndex(groupIdList: List<KeplerBean.GroupBean?>, localExperimentGroupName: String): Int {
            return when {
                localExperimentGroupName == "本地不设置" -> {
                    return 0
                }
                localExperimentGroupName == "" -> {
                    return 1
                }
                else -> {
                    return findGroupIndex(groupIdList, localExperimentGroupName)
                }
            }
        }
    }
}
