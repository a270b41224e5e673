/*
 * Steps a user through a record's topics one page at a time in a ViewPager with swiping turned
 * off, so pages change only through the buttons. When the view model's state arrives, the leading
 * topics are folded into a new first card, the adapter is set, and the jump history in
 * TopicJumpUtils is replayed up to the saved page. A next tap checks required fields, packs the
 * current card's answers on a background dispatcher and sends them to the view model. The
 * nextResult observer then moves to the page TopicJumpUtils chooses, while pendingNext and
 * pendingTip carry state across that round trip.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.model.bean.NoJumpAnswerItem
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.adapter.CardFullPageAdapter
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentRecordJumpBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordFirstCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordMediaSelectCardBean
import cn.welvebex.hms.common.fragment.BaseFragment
import app.ui.setSingleClickWithTag as clickSingleV2
import com.blankj.utilcode.util.LogUtils
import app.error2.AnswerValidationException
import loading.hideTip
import fragment.ext.postDelayed as postDelayed2
import fragment.ext.showTip
import app.promotion.utils.TopicJumpUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil

class JumpFragment : BaseFragment<PromotionFragmentRecordJumpBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this view model, its
     * page index and its topic ids.
     */
    private val viewModel: RecordDetailVm by lazy {
        ViewModelProvider(activity!!).get(RecordDetailVm::class.java)
    }

    /**
     * Assigned only in the state observer; goNext and the back button read it, so a state must
     * have arrived before either runs.
     */
    private lateinit var jumpUtils: TopicJumpUtils

    // 待处理的跳转/完成
    private var pendingNext = false

    // 是否已显示提示，结果返回后需关闭
    private var pendingTip: Boolean = false

    override fun onInitData(savedState: Bundle?, extraState: Bundle?) {
    }

    override fun onRestoreState(savedState: Bundle?, extraState: Bundle?) {
        viewModel.stateLiveData.observe(this) {
            LogUtils.d("initView: 开始遍历")
            // A null state ends the activity, since no page can be built from it.
            if (it == null) {
                ToastUtil.show("出现未能加载的问题类型")
                requireActivity().finish()
                return@observe
            }

            val mStep = viewModel.pageIndex

            // The list is edited in place below rather than copied.
            val topics = it.cardListBean.children as ArrayList<TopicBean>
            jumpUtils = TopicJumpUtils(topics)

            val firstItems = topics.firstOrNull()

            for (itemData in topics) {
                LogUtils.d("initView: 遍历 :" + itemData.title + "- isPass: " + itemData.isPass())
            }

            // Moves topics, in order, into a new first card up to and including the first date
            // card with isBusinessTime, e.g. [A, B, D(business), C] becomes [First{A, B, D}, C].
            // With no such date card every topic moves and the list holds only the first card.
            // Skipped when the list is empty or already starts with a first card.
            if (firstItems != null && firstItems !is RecordFirstCardBean) {
                val first = RecordFirstCardBean()

                val firstChildren = first.cardListBean.children

                val iterator = topics.iterator()

                while (iterator.hasNext()) {
                    val next = iterator.next()
                    firstChildren.add(next)
                    iterator.remove()
                    if (next is RecordDateSelectCardBean && next.isBusinessTime) {
                        break
                    }
                }

                // Runs only after children are filled; the card then goes to index 0.
                first.initContent()
                topics.add(0, first)
            }

            binding.vpPage.adapter = CardFullPageAdapter(it, lifecycleScope)

            binding.vpPage.isUserInputEnabled = false
            // Jumps straight to the saved page without animation.
            binding.vpPage.setCurrentItem(mStep, false)

            // 从首题依次跳转到 step，恢复跳转记录
            if (mStep > 0) {
                // Replays moveToNext from page 0 until it lands on the saved page, so jumpUtils
                // holds the path that goBack later walks back along.
                var startIndex = jumpUtils.moveToNext(0)
                while (startIndex != mStep) {
                    startIndex = jumpUtils.moveToNext(startIndex)
                }
            }

            updateNavVisibility()
        }

        // A new instance has no value, so the observer below is not fired by a result left over
        // from an earlier submit.
        viewModel.nextResult = MutableLiveData()
        viewModel.nextResult.observe(this) { result ->
            enableNavButtons()
            if (result) {
                lifecycleScope.launch {
                    if (pendingTip) {
                        hideTip()
                        pendingTip = false
                    }

                    val currentItem = binding.vpPage.currentItem

                    // On the last page, or once pendingNext is set, a true result leaves the pager
                    // where it is.
                    if (!isLastPage()) {
                        // moveToNext returns the next page index, or -1 when no topic follows;
                        // goToItem turns -1 into a completion submit.
                        val next = jumpUtils.moveToNext(currentItem)
                        goToItem(next)

                        updateNavVisibility()
                    }
                }

            }
        }

        bindClickListeners()
    }


    // 禁用按钮
    private fun disableNavButtons() {
        binding.tvFirstNext.isEnabled = false
        binding.btNext.isEnabled = false
        binding.btLast.isEnabled = false
    }

    // 解除禁用按钮
    private fun enableNavButtons() {
        binding.tvFirstNext.isEnabled = true
        binding.btNext.isEnabled = true
        binding.btLast.isEnabled = true
    }

    // 必填校验
    private fun goNext() {
        val currentItem = binding.vpPage.currentItem

        // Stops here when jumpUtils reports a missing required answer on the current page.
        val requiredFilled = jumpUtils.checkRequiredFilled(currentItem, requireContext())
        if (!requiredFilled) {
            return
        }

        val adapter = binding.vpPage.adapter as? CardAdapter<*> ?: return

        val list = adapter.cardSource.cardListBean.children

        lifecycleScope.launch {
            val answers = mutableListOf<NoJumpAnswerItem>()
            withContext(Dispatchers.Default) {
                // Guards against an index past the end of the adapter's list.
                if (currentItem < list.size) {
                    val topicBean = list[currentItem]
                    if (topicBean is BaseRecordCardBean) {
                        answers.addAll(packingAnswers(topicBean))
                    }
                }
            }

            // An empty list means packing found a missing or invalid answer, so nothing is sent
            // and the buttons stay enabled.
            if (answers.isNotEmpty()) {
                disableNavButtons()
                // The first page is tested before the last, so page 0 always goes to
                // saveFirstTopic, even when pendingNext is set.
                if (isFirstPage()) {
                    viewModel.saveFirstTopic(answers)
                } else if (isLastPage()) {
                    viewModel.completeRecord(answers)
                } else {
                    viewModel.nextTopic(answers)
                }
            }
        }

    }

    // 首页检查
    private fun isFirstPage(): Boolean {
        return binding.vpPage.currentItem == 0
    }

    // 末页检查
    private fun isLastPage(): Boolean {
        // Set by goToItem when no next topic exists, making the current page count as the last
        // one.
        if (pendingNext) {
            return true
        }
        // With a count of 5, index 4 is the last page.
        return binding.vpPage.currentItem == viewModel.stateLiveData.value!!.count - 1
    }

    /**
     * 更新底部导航条按钮的显示状态。
     */
    private fun updateNavVisibility() {
        // The first page shows only tvFirstNext; other pages show the menu, with btNext labelled
        // end on the last page and next elsewhere.
        if (isFirstPage()) {
            binding.llMenu.visibility = View.GONE
            binding.tvFirstNext.visibility = View.VISIBLE
        } else {
            binding.llMenu.visibility = View.VISIBLE
            binding.tvFirstNext.visibility = View.GONE
            if (isLastPage()) {
                binding.btNext.text = context?.getString(R.string.promotion_biz_record_end)
            } else {
                binding.btNext.text = context?.getString(R.string.promotion_biz_record_next)
            }
        }
    }

    private fun bindClickListeners() {
        // 首页下一步按钮
        binding.tvFirstNext.clickSingleV2 {
            goNext()
        }

        // 底部“上一题”按钮
        binding.btLast.clickSingleV2 {
            val currentItem = binding.vpPage.currentItem
            if (currentItem == 0) {
                // 第一页不响应
                return@clickSingleV2
            }
            // Takes the page to return to from jumpUtils rather than currentItem - 1.
            val last = jumpUtils.goBack()
            setPageSilently(last)
            updateNavVisibility()
        }

        // 底部“下一题 / 提交” 按钮
        binding.btNext.clickSingleV2 {
            goNext()
        }
    }


    // ret 为-1 时，执行提交操作
    private fun goToItem(ret: Int) {
        if (ret == -1) {
            // The pager stays put; pendingNext makes isLastPage true, so this goNext sends
            // completeRecord with the current page's answers.
            pendingNext = true
            goNext()
        } else {
            binding.vpPage.setCurrentItem(ret, false)
        }
    }

    private suspend fun packingAnswers(card: BaseRecordCardBean): List<NoJumpAnswerItem> {
        val answers = mutableListOf<NoJumpAnswerItem>()

        if (card is RecordMediaSelectCardBean) {
            // For a media card a tip is shown after a delay and pendingTip is set, so the next
            // true nextResult hides it.
            postDelayed2 {
                showTip()
                pendingTip = true
            }
        }

        try {
            // Called before the required check, so a card can fail validation here before its fill
            // state is looked at.
            val answerItem = card.obtainAnswerItem()

            // The first card adds only the NoJumpAnswerItem entries of answer_content, and adds
            // nothing when isFillData is false.
            if (card is RecordFirstCardBean) {
                if (card.isFillData) {
                    answers.addAll(answerItem.answer_content.filterIsInstance<NoJumpAnswerItem>())
                }
            } else if (!card.isFillData && card.isRequire()) {
                answers.clear()
                // 最后处理非第一题的必填题
                ToastUtil.show(card.title + "不能为空")
            } else {
                answers.add(answerItem)
            }
        } catch (e: AnswerValidationException) {
            // A validation failure shows its message and returns an empty list.
            ToastUtil.show(e.message)
            answers.clear()
        }

        return answers
    }

    private fun setPageSilently(index: Int) {
        binding.vpPage.setCurrentItem(index, false)

        // Drops the last topic id so the view model's id list follows the step back.
        viewModel.topicIds.removeLast()

        // 返回上一题后取消待提交状态
        pendingNext = false
    }
}
