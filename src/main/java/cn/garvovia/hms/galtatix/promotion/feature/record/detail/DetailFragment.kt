/*
 * Shows a filled record in read-only form, using the record state held by a view model scoped to
 * the activity. When that state arrives, every record card is switched to detail mode and a
 * leading first card is unpacked into the top-level list. The topics are then filtered by the jump
 * rules and bound to the list adapter. The edit and delete buttons forward to the host callbacks,
 * while submit goes through a confirm pop to the view model. Card flags set here change the shared
 * state, so the activity's other screens see them.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.record.RecordEditCallbacks
import app.card3.CardBeanList
import app.card3.CardData
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentRecordDetailBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordFirstCardBean
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.ui.pop.showConfirmPop
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.ui.setSingleClickWithTag as clickSingleV2
import app.util.isTrue
import fragment.ext.goBack
import loading.hideLoading
import loading.showLoading
import toast.ToastUtil
import eventbus.postInt as trackEvent
import app.ui.setGoneIf
import app.promotion.utils.TopicJumpUtils

/**
 * 记录详情
 */
class DetailFragment : BaseFragment<PromotionFragmentRecordDetailBinding>() {

    /**
     * Null when the context does not implement the callbacks; the edit and delete clicks then do
     * nothing.
     */
    private val host by lazy { context as? RecordEditCallbacks }

    private val viewModel by lazy {
        // Scoped to the activity so this fragment reads the same record state as the activity;
        // throws if it is first used while detached.
        ViewModelProvider(activity!!)[RecordDetailVm::class.java]
    }

    /**
     * Walks the topics and keeps only those the jump rules reach. Skipped ones get pass = true and
     * the kept ones are returned in order.
     */
    private fun buildTopicList(topicList: List<BaseRecordCardBean>): List<TopicBean> {
        val topicJumpUtils = TopicJumpUtils(topicList)
        val list = mutableListOf<TopicBean>()

        // Returns an empty list here, so the unchecked next() below always has an element.
        if (topicList.isEmpty()) return list
        val iterator = topicList.iterator()
        // The first topic is always shown and never marked as passed.
        iterator.next().apply {
            isDetailState = true
            pass = false
            list.add(this)
        }
        // currentPosition is the record position expected next; a topic is only considered when
        // its position matches.
        var currentPosition = 1
        while (iterator.hasNext()) {
            val topic = iterator.next()
            val number = topicJumpUtils.getRecordPosition(topic)
            if (currentPosition == number) {
                //判断题目是否需要展示，不展示的题目标记为跳过
                if (topicJumpUtils.canShowRecord(topic).also {
                        // A topic that cannot be shown is flagged as passed, even though the
                        // position still advances.
                        topic.pass = !it
                    }) {
                    if (topic.isFillData) {
                        topic.isDetailState = true
                    } else {
                        topic.isDetailState = true
                    }
                    if (topic.isFillData) {
                        // Filled topics may jump ahead. For example, from position 2 moveToNext
                        // can return 5, so topics at positions 3 and 4 fall to the else branch and
                        // are marked passed.
                        if (iterator.hasNext()) {
                            currentPosition = topicJumpUtils.moveToNext(number)
                        }
                    } else {
                        currentPosition++
                    }
                    list.add(topic)
                } else {
                    currentPosition++
                }
            } else {
                // Not at the expected position means the jump skipped it.
                topic.pass = true
            }
        }
        return list
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.editText.clickSingleV2 {
            // Clears detail mode on every record card in the current state before handing over, so
            // the cards render as editable.
            viewModel.stateLiveData.value?.cardListBean?.children?.forEach {
                if (it is BaseRecordCardBean)
                    it.isDetailState = false
            }
            host?.edit()
        }
        binding.delText.clickSingleV2 {
            host?.complete()
        }
        binding.submitText.clickSingleV2 {
            showConfirmPop {
                message = "提交后将不可修改，是否确认提交？"
                onCancel = { pop ->
                    pop.dismiss()
                    showLoading()
                    viewModel.submitRecord { err ->
                        hideLoading()
                        trackEvent("submitRecord")
                        // An empty error message is treated as success; otherwise the message is
                        // shown in a single-button pop.
                        if (err.isEmpty()) {
                            ToastUtil.show("提交成功")
                            goBack()
                        } else {
                            showConfirmPop {
                                message = err
                                confirmText = "知道了"
                                cancelText = null
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?, savedState: Bundle?) {

    }

    override fun onInitData(bundle: Bundle?, savedState: Bundle?) {
        viewModel.stateLiveData.observe(this) { cardList ->
            if (cardList == null) {
                ToastUtil.show("出现未能加载的问题类型")
                // A null state means some card type could not be loaded, so the whole activity is
                // closed.
                requireActivity().finish()
            } else {
                cardList.cardListBean.children.forEach {
                    if (it is BaseRecordCardBean) {
                        it.isDetailState = true
                    }
                }
                binding.bottomLayout.setGoneIf { viewModel.currentIndex.isTrue() }

                // Collected before the unpacking below, so this list still holds the first card
                // itself rather than its children.
                val topicList = cardList.cardListBean.run {
                    children.mapNotNull {
                        if (it is BaseRecordCardBean) it else null
                    }
                }
                val firstTopic = topicList.firstOrNull()
                if (firstTopic != null && firstTopic is RecordFirstCardBean) {
                    cardList.cardListBean.children.removeAt(0)
                    // Inserting at index 0, 1, … keeps the children in their original order at the
                    // head of the list.
                    firstTopic.cardListBean.children.forEachIndexed { index, it ->
                        cardList.cardListBean.children.add(index, it)
                    }
                    // Emptied so the moved children are not held in two lists at once.
                    firstTopic.cardListBean.children.clear()
                }

                val list = buildTopicList(topicList)

                // The adapter gets a fresh container holding only the filtered topics; the
                // observed state list is left as it is.
                val cardList = CardData().run {
                    children.addAll(list)
                    CardBeanList(this)
                }
                binding.detailList.adapter = CardAdapter(cardList, lifecycleScope)
                binding.detailList.applySpacing(8)
                binding.detailList.layoutManager = CardLinearLayoutManger(context)
            }
        }
    }
}
