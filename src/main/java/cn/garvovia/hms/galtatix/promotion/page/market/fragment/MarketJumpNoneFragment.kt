/*
 * Shows the market questionnaire as cards and collects the answers for submitting or saving as a
 * draft. The view model is taken from the hosting activity; its `resultLiveData` builds the
 * adapter and its `flagLiveData` toggles the unfilled markers on the cards. The finish button and
 * the "savaDraft" event both read answers through `obtainAnswer`, then pass them to `pushRecord`
 * or `saveRecord`. `cardAdapter` exists only after `resultLiveData` has delivered non-null data,
 * so answers can't be read before then.
 */
package cn.garvovia.hms.galtatix.promotion.page.market.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentMarketJumpNoneBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.BaseMarketCardBean
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewModel
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import event.EventBus
import app.extension.showPlaceHolder
import app.extension.resetPageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

class MarketJumpNoneFragment : BaseFragmentV1<PromotionFragmentMarketJumpNoneBinding, BaseViewModel>() {

    private lateinit var cardAdapter: CardAdapter<CardBeanList<CardData>>

    /**
     * Scoped to the hosting activity; the cast throws if the fragment sits in any other activity.
     */
    private val marketViewModel: MarketResViewModel by lazy {
        ViewModelProvider(activity as MarketResActivity).get(MarketResViewModel::class.java)
    }

    /**
     * Reads `cardAdapter`, so calling it before the first non-null result throws on the
     * uninitialized lateinit. With `isChecked` false, required topics that are empty are skipped
     * instead of failing. Example: topics A (filled), B (required, empty), C (filled) with
     * `isChecked` true gives an empty list; with false it gives the answers of A and C.
     */
    fun obtainAnswer(isChecked : Boolean = false,resCall : (List<NoJumpAnswerItem>) -> Unit){
        lifecycleScope.launch {
            val answerList = ArrayList<NoJumpAnswerItem>()
            // Answers are collected off the main thread; a missing required topic clears the list
            withContext(Dispatchers.Default) {
                for (topic in cardAdapter.cardSource.cardListBean.children) {
                    // Only topic cards hold answers; other children are ignored.
                    if(topic !is TopicBean) {
                        continue
                    }
                    if (topic.isFillData()) {
                        answerList.add(topic.obtainAnswerItem())
                    } else if (topic.isRequire() && isChecked) {
                        withContext(Dispatchers.Main) {
                            ToastUtil.show("请选择${topic.title}")
                        }
                        answerList.clear()
                        break
                    }
                }
            }
            // The scope resumes on the main thread here, so the callback may touch views.
            resCall.invoke(answerList)
        }
    }

    override fun initView() {
        marketViewModel.resultLiveData.observe(this,{
            // Null means the data could not be turned into cards, so the page is closed.
            if(it == null) {
                ToastUtil.show("出现未能加载的问题类型")
                requireActivity().finish()
            } else {
                // A new adapter is built on each emission, replacing the old one.
                cardAdapter =  CardAdapter(it,lifecycleScope)
                bodyBinding.rvList.adapter = cardAdapter
                bodyBinding.rvList.layoutManager = CardLinearLayoutManger(context)
            }
        })
        marketViewModel.flagLiveData.observe(this,{
            // The flag can arrive before any adapter exists, so it is ignored then.
            if (!::cardAdapter.isInitialized) return@observe
            val data = marketViewModel.resultLiveData.value ?: return@observe
            for(item in data.cardListBean.children) {
                if(item is BaseMarketCardBean) {
                    item.isShowUnFill = it
                }
            }
            // Every market card may have changed, so the whole list is redrawn.
            cardAdapter.notifyDataSetChanged()
        })
        bodyBinding.tvFinish.setOnClickListener {
            obtainAnswer(true) { obtainAnswerList ->
                if(obtainAnswerList.isNotEmpty()) {
                    requireActivity().showPlaceHolder()
                    marketViewModel.pushRecord(obtainAnswerList) {
                        // The page state is reset whatever the result; the page closes only on
                        // success.
                        requireActivity().resetPageState()
                        if(it) {
                            EventBus.post(this@MarketJumpNoneFragment, "calendarRefresh")
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
        EventBus.observeEvent(this, "savaDraft", this) {
            requireActivity().showPlaceHolder()
            // Draft saving skips the required check, so even an empty list is saved.
            obtainAnswer { obtainAnswerList ->
                marketViewModel.saveRecord(obtainAnswerList) {
                    requireActivity().resetPageState()
                    if(it) {
                        requireActivity().finish()
                    }
                }
            }
        }
        EventBus.observeEvent(this, "deleteRecord", this) {
            marketViewModel.deleteRecord {
                requireActivity().finish()
            }
        }
    }
}
