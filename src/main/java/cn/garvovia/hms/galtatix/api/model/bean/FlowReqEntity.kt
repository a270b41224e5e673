/*
 * Carries the filters and paging of a flow list query; reset clears the filters only.
 */
package cn.garvovia.hms.galtatix.api.model.bean

data class FlowReqEntity(
    var business_date_end: String? = null,
    var business_date_start: String? = null,
    var business_type: List<Int>? = null,
    var search_areas: List<Int>? = null,
    var search_drug_info: String? = null,
    var search_org_name: String? = null,
    var page: Int = 1,
    var page_size: Int = 10
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var areas: String? = null

    /**
     * page and page_size keep their values, so paging must be reset separately.
     */
    fun reset() {
        business_date_end = null
        business_date_start = null
        business_type = null
        search_areas = null
        areas = null
        search_drug_info = null
        search_org_name = null
    }
}
