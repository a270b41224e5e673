/*
 * Runs a paged questionnaire inside BizRecordActivity, reading its cards from the activity's
 * shared view model and showing them in a ViewPager that only the buttons can move. When the card
 * list arrives, the first three cards are grouped into one opening page and the jump helper is
 * replayed up to the saved step. A next click packs the current card's answers off the main thread
 * and sends them to the view model as a first, middle or final save. The saveResult observer then
 * re-enables the buttons and either advances through the jump helper or finishes the activity.
 * observeState must run before any click, because it creates jumpUtils and wires the listeners.
 */
package cn.garvovia.hms.galtatix.promotion.page.record.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.api.framework.viewmodel.BaseViewModel
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.adapter.CardFullPageAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentBizJumpNewBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordFirstCardBean
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordActivity
import cn.garvovia.hms.galtatix.promotion.page.record.BizRecordViewModel
import event.EventBus
import app.extension.showPlaceHolder
import app.extension.resetPageState
import app.promotion.utils.TopicJumpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

class BizJumpFragment :
    BaseFragmentV1<PromotionFragmentBizJumpNewBinding, BaseViewModel>() {

    companion object {
        const val POSITION_KEY = "position_key"
    }

    /**
     * Rebuilt on every recordCards emission; because it is lateinit, any button handler that runs
     * before the first emission throws.
     */
    private lateinit var jumpUtils: TopicJumpUtils

    /**
     * Set when the jump helper reports no next page (-1), so isLastPage is true and the next save
     * completes the record; going back clears it.
     */
    private var jumpPending = false
    /**
     * Set once the media-select card is packed and the placeholder is shown, so the save observer
     * knows to wait and reset the page state.
     */
    private var mediaSelectPending = false

    /**
     * Scoped to the host activity so the fragment shares state with it; the cast requires the host
     * to be BizRecordActivity.
     */
    private val recordViewModel: BizRecordViewModel by lazy {
        ViewModelProvider(activity as BizRecordActivity)[BizRecordViewModel::class.java]
    }

    override fun observeState() {
        recordViewModel.recordCards.observe(this) { category ->
            category ?: run {
                ToastUtil.error("出现未能加载的问题类型")
                requireActivity().finish()
                return@observe
            }
            // The step stored in the view model, used to restore the page on re-entry.
            val position = recordViewModel.getStep()
            // The helper is built from the children list before the regrouping below runs.
            jumpUtils = TopicJumpUtils(category.cardListBean.children as List<BaseRecordCardBean>)
            val cardList = category.cardListBean.children
            val firstCard = cardList[0]
            // For example, cards A,B,C,D,E become [First(A,B,C),D,E]; the type check keeps a later
            // emission that is already grouped from being grouped again.
            if (firstCard !is RecordFirstCardBean) {
                val recordFirstCardBean = RecordFirstCardBean()
                recordFirstCardBean.cardListBean.children.add(cardList.removeAt(0))
                recordFirstCardBean.cardListBean.children.add(cardList.removeAt(0))
                recordFirstCardBean.cardListBean.children.add(cardList.removeAt(0))
                cardList.add(0, recordFirstCardBean)
            }
            bodyBinding.vpPage.adapter = CardFullPageAdapter(category, lifecycleScope)
            bodyBinding.vpPage.isUserInputEnabled = false
            bodyBinding.vpPage.setCurrentItem(position, false)
            // Replays moveToNext from 0 until the restored position is reached, so the helper's
            // path matches the page shown; the loop ends only if that position lies on the path.
            if (position > 0) {
                var jumpTo: Int
                var currentPosition = jumpUtils.moveToNext(0)
                while (currentPosition != position) {
                    jumpTo = jumpUtils.moveToNext(currentPosition)
                    currentPosition = jumpTo
                }
            }
            updateButtons()
        }

        recordViewModel.saveResult.observe(this) {
            enableButtons()
            if (it) {
                // Delays the media-select reset by 500 ms before moving on, and hides the
                // placeholder shown in packingAnswers.
                lifecycleScope.launch {
                    if (mediaSelectPending) {
                        delay(500L)
                        requireActivity().resetPageState()
                        mediaSelectPending = false
                    }
                    val currentItem = bodyBinding.vpPage.currentItem
                    // True here either on the final index or when jumpPending was set by a -1
                    // jump.
                    if (isLastPage()) {
                        // 结束
                        EventBus.post(this@BizJumpFragment, "calendarRefresh")
                        requireActivity().finish()
                    } else {
                        // 下一步
                        moveTo(jumpUtils.moveToNext(currentItem))
                        updateButtons()
                    }
                }
            }
        }
        setupClickListeners()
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

    /**
     * Returns false only when the required check fails, and true otherwise, even if nothing is
     * sent. An empty answer list sends nothing and leaves the buttons enabled. A non-empty one
     * disables them until saveResult re-enables them.
     */
    private fun goNext(): Boolean {
        val position = bodyBinding.vpPage.currentItem
        if (!jumpUtils.checkRequiredFilled(position, requireContext())) {
            return false
        }
        val cardAdapter = bodyBinding.vpPage.adapter as? CardAdapter<*> ?: return true
        lifecycleScope.launch {
            val answers = mutableListOf<NoJumpAnswerItem>()
            withContext(Dispatchers.Default) {
                val datas = cardAdapter.cardSource.cardListBean.children
                // Guards against a current item past the end of the adapter's list.
                if (position < datas.size) {
                    when (val cardBean = datas[position]) {
                        is BaseRecordCardBean -> {
                            answers.addAll(packingAnswers(cardBean))
                        }
                    }
                }
            }
            if (answers.isNotEmpty()) {
                disableButtons()
                when {
                    // The first-page check comes first, so page 0 always uses the first-question
                    // save, even when it is also the last page.
                    isFirstPage() -> recordViewModel.saveFirstBusinessQuestion(answers)
                    isLastPage() -> recordViewModel.completeRecord(answers)
                    else -> recordViewModel.goNextBusinessQuestion(answers)
                }
            }
        }
        return true
    }

    private fun isFirstPage(): Boolean {
        return bodyBinding.vpPage.currentItem == 0
    }

    /**
     * Counts the pages from the view model's card list after grouping, so for [First,D,E] index 2
     * is last.
     */
    private fun isLastPage(): Boolean {
        return if (jumpPending) {
            true
        } else {
            val currentItem = bodyBinding.vpPage.currentItem
            val list = recordViewModel.recordCards.value!!
            currentItem == list.count - 1
        }
    }

    /**
     * An empty result tells goNext not to save.
     */
    private suspend fun packingAnswers(card: BaseRecordCardBean): MutableList<NoJumpAnswerItem> {
        val list = mutableListOf<NoJumpAnswerItem>()
        // Every child must be filled; one unfilled child empties the whole list.
        if (card is RecordFirstCardBean) {
            /**
             * 特殊的题目卡片，需要的是把题目列表中的数据解析提交，而不是card本身的，所以需要特殊处理
             */
            for (recordBaseCardBean in card.getChildCardBean()) {
                val answerItem = recordBaseCardBean.obtainAnswerItem()
                if (!recordBaseCardBean.isFillData()) {
                    // 解析异常直接return
                    list.clear()
                    return list
                } else {
                    list.add(answerItem)
                }
            }
        } else {
            if (card.cardName == "promotion_media_select_card") {
                // The placeholder must be shown on the main thread, because this runs on the
                // Default dispatcher.
                withContext(Dispatchers.Main) {
                    val activity = requireActivity()
                    activity.showPlaceHolder()
                    mediaSelectPending = true
                }
            }
            val answerItem = card.obtainAnswerItem()
            list.add(answerItem)
            // An unfilled optional card is still submitted, but an unfilled required card empties
            // the list.
            if (!card.isFillData() && card.isRequire()) {
                list.clear()
            }
        }
        return list
    }

    /**
     * -1 means the helper has no further page.
     */
    private fun moveTo(position: Int) {
        if (position == -1) {
            jumpPending = true
            goNext()
        } else {
            bodyBinding.vpPage.setCurrentItem(position, false)
        }
    }

    /**
     * Drops the most recent answered topic id and clears jumpPending, so the previous page no
     * longer counts as last.
     */
    private fun jumpTo(position: Int) {
        bodyBinding.vpPage.setCurrentItem(position, false)
        recordViewModel.answeredTopicIds.removeLast()
        jumpPending = false
    }

    /**
     * Page 0 shows only the single next button. Later pages show the menu, with the label set to
     * end or next.
     */
    private fun updateButtons() {
        if (isFirstPage()) {
            bodyBinding.llMenu.visibility = View.GONE
            bodyBinding.tvFirstNext.visibility = View.VISIBLE
            return
        }
        bodyBinding.llMenu.visibility = View.VISIBLE
        bodyBinding.tvFirstNext.visibility = View.GONE
        if (isLastPage()) {
            bodyBinding.btNext.text = context?.getString(R.string.promotion_biz_record_end)
        } else {
            bodyBinding.btNext.text = context?.getString(R.string.promotion_biz_record_next)
        }
    }

    private fun setupClickListeners() {
        bodyBinding.tvFirstNext.setOnClickListener {
            goNext()
        }
        bodyBinding.btLast.setOnClickListener {
            // There is nothing before page 0, so back is ignored there.
            if (bodyBinding.vpPage.currentItem == 0) {
                return@setOnClickListener
            }
            val nextPosition = jumpUtils.goBack()
            jumpTo(nextPosition)
            updateButtons()
        }
        bodyBinding.btNext.setOnClickListener {
            goNext()
        }
    }
}
