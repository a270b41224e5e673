/*
 * Holds the advantage requests for one screen. An edit call sends the changed selection and
 * reports back through a callback. Two load calls fetch the full list and the user's selected list
 * into separate LiveData fields that observers watch.
 */
package cn.garvovia.hms.galtatix.usr.feature.advantage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.api.AdvantageApi

import cn.garvovia.hms.galtatix.api.model.bean.AdvantageInfo
import cn.garvovia.hms.galtatix.api.model.bean.AdvantageReqEntity

import app.lifecycle.launchReq
import app.lifecycle.launchReq as launchLiveData
import network.ApiProvider

import app.net.result.ResultState
import toast.ToastUtil

class AdvantageVm : ViewModel() {

    /**
     * Created lazily on first use, so the provider is asked for the API only when a load or edit
     * runs.
     */
    private val repository: AdvantageApi by lazy { ApiProvider.advantageApi() }

    val usrAdvantageData: MutableLiveData<ResultState<AdvantageInfo>> by lazy { MutableLiveData() }

    val allAdvantageData: MutableLiveData<ResultState<AdvantageInfo>> by lazy { MutableLiveData() }


    fun editAdvantage(req: AdvantageReqEntity, block: (Boolean) -> Unit) {
        // Errors only raise a toast with the message. The caller's block is handed to onComplete
        // and receives a Boolean.
        launchReq({ repository.updateSpecialty(req) }) {
            onError { error ->
                ToastUtil.show(error.errorMessage)
            }
            onComplete(block)
        }
    }


    fun getAllAdvantage() {
        // launchLiveData is launchReq imported under another name. This form takes the target
        // LiveData instead of a handler block.
        launchLiveData({ repository.getSpecialtyList() }, allAdvantageData)
    }

    fun getUsrAdvantage() {
        launchLiveData({ repository.getSelectedSpecialtyList() }, usrAdvantageData)
    }
}
