/*
 * Search card for picking a drug or a client and showing related statistics. initContent first
 * restores the last chosen item from values[0], a Gson LinkedTreeMap, setting content and
 * re-adding its id as an answer. It then sorts fields into statsFields when isAutoGetRelate is
 * set, and finally fills those fields from texts[0] through packStats. The order matters because
 * packStats does nothing while statsFields is null.
 */
package cn.garvovia.hms.galtatix.promotion.model.bean.record

import cn.garvovia.hms.galtatix.api.model.bean.DrugInfo
import cn.garvovia.hms.galtatix.api.model.bean.StatsFieldsItem
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

class RecordInfoSearchCardBean : BaseRecordCardBean(CARD_NAME) {

    companion object {
        const val CARD_NAME = "promotion_info_search_card"
        const val TYPE_SELECT_MEDICINE = 0
        const val TYPE_SELECT_TERMINAL_CLIENT = 1
        const val TYPE_SELECT_BUSINESS_CLIENT = 2
        const val TYPE_SELECT_TERMINAL_BUSINESS = 3
    }

    var content: CharSequence? = null
    var searchType = TYPE_SELECT_MEDICINE
    var statsFields: List<StatsFieldsItem>? = null // 搜索卡片的相关附加信息

    private fun bindLastInfo(){
        if (values.isNotEmpty()){
            // Only TYPE_SELECT_MEDICINE reads the drug layout; every other search type goes
            // through bindClientInfo.
            if (searchType == TYPE_SELECT_MEDICINE){
                bindDrugInfo()
            }else{
                bindClientInfo()
            }
        }
    }

    private fun bindClientInfo(){
        val item = values[0] as? LinkedTreeMap<String,Any>
        item?:return
        // A present name_text key wins even when its value is null, which gives an empty string
        // instead of falling back to name.
        content = if (item.contains("name_text")){
           item["name_text"]?.toString()?:""
        }else{
            item["name"]?.toString()?:""
        }
        item["id"]?.let {
            addAnswer(it)
        }
    }

    private fun bindDrugInfo(){
        val item = values[0] as? LinkedTreeMap<String,Any>
        item?: return
        val gson = Gson()
        (item["info"] as? LinkedTreeMap<String,Any>)?.let {
            // The info map is round-tripped through Gson into DrugInfo to get its name; without
            // info, content keeps its previous value.
            content = gson.fromJson(gson.toJson(it), DrugInfo::class.java).name()
        }
        item["id"]?.let {
            addAnswer(it)
        }
    }

    private fun initStatsFields(){
        if (isAutoGetRelate){
            statsFields = fields.sortedBy { it.sort_order }
        }
    }

    override fun initContent() {
        bindLastInfo()
        initStatsFields()
        val list = texts
        if (list.isNotEmpty()){
            val value = list[0] as? LinkedTreeMap<*,*>
            value?.let { packStats(it) }
        }
    }

    fun packStats(map: LinkedTreeMap<*,*>){
        statsFields?.let { fields ->
            if (fields.isNotEmpty()){
                for (field in fields){
                    // Keys starting with khfl are skipped here and filled only by the khfl loop
                    // below; for other fields the _text value wins, e.g. {area_text: East, area:
                    // e1} gives East.
                    if (!field.key.startsWith("khfl")){
                        field.content = (map["${field.key}_text"] ?: map[field.key])?.toString()?:""
                    }

                }
                // khfl 类型的数据需单独做处理
                if (map["khfl"]!= null){
                    val khflMap = mutableMapOf<String,String>()
                    (map["khfl"] as ArrayList<*>).forEach {
                        val khflItem = it as? LinkedTreeMap<*,*>
                        khflItem?.let {
                            val khflKey =  khflItem["key"]
                            val khflValue = khflItem["value"]
                            if (khflKey != null){
                                khflMap[khflKey.toString()] = (khflValue?:"").toString()
                            }
                        }
                    }
                    // Matches khfl entries to fields by exact key, e.g. [{key: khfl_a, value: X}]
                    // sets the field keyed khfl_a to X; fields without a match keep their content.
                    for (field in fields){
                        khflMap[field.key]?.let {
                            field.content = it
                        }
                    }
                }
            }
        }
    }

    override fun clearAnswer() {
        super.clearAnswer()
        content = null
    }

    fun isFixedDrug():Boolean{
        return sort_order == 2 && type == 12
    }

    fun isNewRecord_2():Boolean{
        return !isNewRecord.isNullOrEmpty()
    }
}
