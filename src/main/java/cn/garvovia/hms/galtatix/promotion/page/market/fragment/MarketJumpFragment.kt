/*
 * Runs a questionnaire in a ViewPager2 with one question card per page, where swiping is off and
 * only the buttons move between pages. It reads the activity-scoped MarketResViewModel:
 * resultLiveData supplies the card list and the restored question index, and loadingLiveData2
 * reports the end of an answer upload, after which the fragment advances or closes. Going forward
 * always passes through goNextTopic, which checks required fields, packs the current card's answer
 * off the main thread and uploads it. TopicJumpUtils picks the next or previous page, and a result
 * of -1 means the path has ended. The fields finishedAll and fillCardShown carry state between
 * these steps.
 */
package cn.garvovia.hms.galtatix.promotion.page.market.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.adapter.CardFullPageAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentMarketJumpBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.market.BaseMarketCardBean
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResActivity
import cn.garvovia.hms.galtatix.promotion.page.market.MarketResViewModel
import com.blankj.utilcode.util.LogUtils
import event.EventBus
import app.extension.showPlaceHolder
import app.extension.resetPageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil
import app.ui.setSingleClickWithTag
import app.promotion.utils.TopicJumpUtils

class MarketJumpFragment : BaseFragmentV1<PromotionFragmentMarketJumpBinding, BaseViewModel>() {
    /**
     * This is shared with the host activity, so the fragment must be hosted by a MarketResActivity
     * or the cast fails.
     */
    private val marketResViewModel: MarketResViewModel by lazy {
        ViewModelProvider(
            activity as MarketResActivity
        )[MarketResViewModel::class.java]
    }

    /**
     * Assigned only in the resultLiveData observer, and both button handlers and the loading
     * observer use it, so they depend on that result having arrived first.
     */
    private lateinit var jumpUtils: TopicJumpUtils
    private var cardCollection: CardBeanList<CardData>? = null

    /**
     * Set when the jump path returns -1, which makes isLastItem report true on any page; going
     * back clears it.
     */
    private var finishedAll: Boolean = false

    override fun initView() {
        marketResViewModel.resultLiveData.observe(this) {
            // A null result means the questions cannot be shown, so the screen closes after the
            // toast.
            if (it == null) {
                ToastUtil.show("出现未能加载的问题类型")
                requireActivity().finish()
                return@observe
            }
            val questionIndex = marketResViewModel.questionIndex
            jumpUtils = TopicJumpUtils(it.cardListBean.children as List<TopicBean>)
            cardCollection = it
            bodyBinding.vpPage.isUserInputEnabled = false
            bodyBinding.vpPage.adapter = CardFullPageAdapter(it, lifecycleScope)
            bodyBinding.vpPage.setCurrentItem(questionIndex, false)
            // Replay the jump path so the jump state matches the restored page
            if (questionIndex > 0) {
                // The walk starts from page 0 and follows moveToNext until it lands on the
                // restored index, so goBack later has the same history as a live session.
                var index = jumpUtils.moveToNext(0)
                while (index != questionIndex) {
                    index = jumpUtils.moveToNext(index)
                }
            }
            updateNavigation()
        }

        marketResViewModel.loadingLiveData2.observe(this) {
            enableButtons()
            // Buttons are re-enabled on every emission, but only true advances the page.
            if (it) {
                lifecycleScope.launch {
                    // After a fill card's placeholder was shown, it waits 500 ms before resetting
                    // the page state, and then clears the flag.
                    if (fillCardShown) {
                        delay(500)
                        requireActivity().resetPageState()
                        fillCardShown = false
                    }
                    val currentItem = bodyBinding.vpPage.currentItem
                    // On the last item it posts "calendarRefresh" and closes; otherwise moveToNext
                    // chooses the next page, which may be -1.
                    if (isLastItem()) {
                        EventBus.postEvent(this@MarketJumpFragment, "calendarRefresh")
                        requireActivity().finish()
                    } else {
                        setCurrentItem(jumpUtils.moveToNext(currentItem))
                        updateNavigation()
                    }
                }
            }
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        bodyBinding.tvFirstNext.setSingleClickWithTag {
            goNextTopic()
        }
        bodyBinding.btLast.setSingleClickWithTag {
            // The first page has no earlier page to return to.
            if (bodyBinding.vpPage.currentItem == 0) {
                return@setSingleClickWithTag
            }
            // goBack gives the previous page from the jump history, and setCurrentItemAndSave also
            // drops the newest answeredTopicIds entry.
            val previousIndex = jumpUtils.goBack()
            setCurrentItemAndSave(previousIndex)
            updateNavigation()
        }
        bodyBinding.btNext.setSingleClickWithTag {
            goNextTopic()
        }
    }

    private fun updateNavigation() {
        // The first page shows only the single next button; later pages show the menu, and btNext
        // reads "finish" on the last item.
        if (isFirstItem()) {
            bodyBinding.llMenu.visibility = View.GONE
            bodyBinding.tvFirstNext.visibility = View.VISIBLE
        } else {
            bodyBinding.llMenu.visibility = View.VISIBLE
            bodyBinding.tvFirstNext.visibility = View.GONE
            if (isLastItem()) {
                bodyBinding.btNext.text =
                    context?.getString(R.string.promotion_market_research_finish)
            } else {
                bodyBinding.btNext.text = context?.getString(R.string.promotion_market_research_next)
            }
        }
    }

    private fun setCurrentItem(cardIndex: Int) {
        // On -1 finishedAll turns true before goNextTopic runs again, so isLastItem is true and
        // the current card's answer goes to completeRecord.
        if (cardIndex == -1) {
            finishedAll = true
            goNextTopic()
        } else {
            bodyBinding.vpPage.setCurrentItem(cardIndex, false)
        }
    }

    private suspend fun packingAnswerItem(card: BaseMarketCardBean): List<NoJumpAnswerItem> {
        val answers = ArrayList<NoJumpAnswerItem>()
        answers.add(card.obtainAnswerItem())
        // An unfilled required card yields an empty list, and goNextTopic then skips the upload.
        if (!card.isFillData() && card.isRequire()) {
            answers.clear()
        }
        return answers
    }


    /**
     * Set while the fill card's placeholder is on screen; the loading observer resets the page and
     * clears it.
     */
    private var fillCardShown = false

    private fun goNextTopic() {
        val context = context ?: return
        val lastId = bodyBinding.vpPage.currentItem
        // Stops here, before any packing or upload, if the current page's required input is
        // missing.
        if (!jumpUtils.checkRequiredFilled(lastId, context)) return
        val adapter = bodyBinding.vpPage.adapter as? CardAdapter<*> ?: return
        lifecycleScope.launch {
            val answers = ArrayList<NoJumpAnswerItem>()
            val children = adapter.cardSource.cardListBean.children
            // Guards the index read against a child list shorter than the current page.
            if (lastId >= children.size) return@launch
            val card = children[lastId] as? BaseMarketCardBean ?: return@launch
            if (card.cardName == "promotion_market_fill_card") {
                withContext(Dispatchers.Main) {
                    requireActivity().showPlaceHolder()
                    fillCardShown = true
                }
            }
            LogUtils.d("goNextTopic: packing answer")
            // Answer packing runs on the Default dispatcher; the result is collected into answers
            // before the upload check.
            withContext(Dispatchers.Default) {
                answers.addAll(packingAnswerItem(card))
            }
            LogUtils.d("goNextTopic: pack answer end")
            if (answers.isNotEmpty()) {
                // Buttons stay disabled until loadingLiveData2 emits, which blocks a second upload
                // in the meantime.
                disableButtons()
                LogUtils.d("goNextTopic: start upload answer")
                if (isLastItem()) {
                    marketResViewModel.completeRecord(answers)
                } else {
                    marketResViewModel.goNextQuestion(answers)
                }
            }
        }
    }

    private fun disableButtons() {
        bodyBinding.tvFirstNext.isEnabled = false
        bodyBinding.btNext.isEnabled = false
        bodyBinding.btLast.isEnabled = false
    }

    private fun enableButtons() {
        bodyBinding.tvFirstNext.isEnabled = true
        bodyBinding.btNext.isEnabled = true
        bodyBinding.btLast.isEnabled = true
    }

    private fun isFirstItem(): Boolean {
        return bodyBinding.vpPage.currentItem == 0
    }

    private fun setCurrentItemAndSave(ignoreId: Int) {
        bodyBinding.vpPage.setCurrentItem(ignoreId, false)
        marketResViewModel.answeredTopicIds.removeLast()
        finishedAll = false
    }

    private fun isLastItem(): Boolean {
        if (finishedAll) {
            return true
        }
        // With count 10, page 9 is the last; the !! needs resultLiveData to already hold a value.
        return bodyBinding.vpPage.currentItem == marketResViewModel.resultLiveData.value!!.count - 1
    }

    companion object {
        const val POSITION_KEY = "position_key"
    }
}
