/*
 * Loads record templates in pages of 20, filtered by a search word, and creates records from a
 * chosen template. refresh and nextPage set page and then call getTemplateList, which posts each
 * loaded page to templateListLiveData, replacing the previous list. search only stores the word,
 * which is used on the next load.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.garvovia.hms.galtatix.api.model.bean.BusinessTemplateItem
import cn.garvovia.hms.galtatix.api.model.bean.CreateTemplateResult
import app.lifecycle.launchReq
import app.retrofit.BusinessRecordsHolder
import toast.ToastUtil

class TemplateVm : ViewModel() {
    private val repository by lazy { BusinessRecordsHolder }

    val templateListLiveData by lazy {
        MutableLiveData<List<BusinessTemplateItem>>()
    }

    var searchName = ""
    var page = 1

    fun refresh() {
        page = 1
        getTemplateList()
    }

    /**
     * The page is bumped before the request and taken back when the load fails.
     */
    fun nextPage() {
        page += 1
        getTemplateList()
    }

    fun search(word: String) {
        searchName = word
    }

    /**
     * The getter reads repository.instance on every use, so each request uses the instance held at
     * that moment.
     */
    private val api get() = repository.instance

    /**
     * block receives the result on success, or null after the error toast, so callers treat null
     * as failure.
     */
    fun createTemplate(id: Int, block: (CreateTemplateResult?) -> Unit) {
        launchReq(
            request = { api.createRecordFromTemplate(id) }
        ) {
            onSuccess { block(it) }
            onError {
                ToastUtil.show(it.message)
                block(null)
            }
        }
    }

    fun getTemplateList() {
        // Query parameters are read when the request actually runs
        launchReq(
            request = {
                api.listRecordTemplates(
                    mapOf(
                        "search_name" to searchName,
                        "page" to "$page",
                        "page_size" to "20",
                    )
                )
            }
        ) {
            onSuccess { templateListLiveData.postValue(it.list) }
            // Only pages above 1 are rolled back: a failed nextPage from 2 moves page to 3 and
            // then back to 2, while a failed refresh keeps page at 1.
            onError { if (page > 1) page-- }
        }
    }

}
