/*
 * Shows record topic cards in a list, marks each as waiting, grayed or passed, and lets the user
 * pick a card to continue from. The activity-scoped RecordDetailVm supplies state through
 * stateLiveData. Each emission is reordered, filtered by buildPassList and pushed into the
 * CardAdapter that setupRecyclerView installs. Tapping a card or the continue text clears the
 * markings through resetCardsOf. onCardSelected then fills viewModel.topicIds, derives
 * viewModel.pageIndex and calls the host's submit.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.promotion.utils.TopicJumpUtils
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.model.bean.TopicBean
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentRecordJumpWaitBinding
import cn.garvovia.hms.galtatix.promotion.model.bean.record.BaseRecordCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordDateSelectCardBean
import cn.garvovia.hms.galtatix.promotion.model.bean.record.RecordFirstCardBean
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.ui.R
import cn.welvebex.hms.ui.recyclerview.decoration.applySpacing
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import toast.ToastUtil
import app.record.RecordEditCallbacks
import app.card3.CardData
import app.card3.CardBeanList

class JumpWaitFragment : BaseFragment<PromotionFragmentRecordJumpWaitBinding>() {
    /**
     * Scoped to the activity, so stateLiveData, topicIds and pageIndex are shared through that
     * activity's provider; activity!! throws if this is read before the fragment is attached.
     */
    private val viewModel: RecordDetailVm by lazy {
        ViewModelProvider(activity!!).get(RecordDetailVm::class.java)
    }
    /**
     * Null when the context does not implement RecordEditCallbacks; the delete and submit calls
     * then do nothing.
     */
    private val host: RecordEditCallbacks? by lazy { context as? RecordEditCallbacks }
    /**
     * Holds the TopicBean children of the latest state; onCardSelected builds its position lookup
     * from this, not from the adapter's filtered list.
     */
    private val topicList: ArrayList<TopicBean> by lazy { ArrayList<TopicBean>() }
    var cardAdapter: CardAdapter<CardBeanList<CardData>>? = null
    /**
     * Index into the adapter's BaseRecordCardBean list that the continue text acts on; while it is
     * still -1 the range check makes continue do nothing.
     */
    private var selectedIndex = -1

    override fun onInitData(bundle: Bundle?, bundle1: Bundle?) {
        // Cleared here so the ids appended by onCardSelected start from an empty list.
        viewModel.topicIds.clear()

    }

    override fun onRestoreState(p0: Bundle?, p1: Bundle?) {
        // Must run before observe, because updateAdapter reads the CardAdapter back from the list
        // view.
        setupRecyclerView()
        // A null state means the data could not be loaded, so a toast is shown and the activity is
        // closed.
        viewModel.stateLiveData.observe(this) { data ->
            if (data == null) {
                ToastUtil.show("\u51fa\u73b0\u672a\u80fd\u52a0\u8f7d\u7684\u95ee\u9898\u7c7b\u578b")
                requireActivity().finish()
                return@observe
            }
            val cData = data.cardListBean;
            // topics is taken before the reordering below, so topicList and buildPassList still
            // hold the first card itself, not the children moved up in its place.
            val topics = cData.children.filterIsInstance<TopicBean>()
            val firstCard = topics.firstOrNull()
            // firstCard comes from a TopicBean-filtered list, so this branch only runs when a
            // RecordFirstCardBean is also a TopicBean; its children take its place, in their own
            // order, ahead of the rest.
            if (firstCard != null && firstCard is RecordFirstCardBean) {
                cData.children.removeAt(0)
                for ((index, child) in firstCard.cardListBean.children.withIndex()) {
                    cData.children.add(index, child)
                }
                firstCard.cardListBean.children.clear();
            }
            topicList.clear()
            topicList.addAll(topics)
            val passTopics = buildPassList(topics)
            // Example: with 4 kept cards where the third has no filled data, waitIndex is 2; if
            // all are filled, index becomes 3, the last card.
            val waitIndex = passTopics.indexOfFirst { !it.isFillData() }
            // 如果没有等待数据的卡片
            val index = if (waitIndex == -1) passTopics.size - 1 else waitIndex
            selectedIndex = index
            // The adapter gets only the cards buildPassList kept, not the full child list.
            val rData = CardData()
            rData.children.addAll(passTopics)
            val rStateData = CardBeanList(rData)
            updateAdapter(rStateData)
        }

        binding.deleteText.setOnClickListener {
            host?.complete()
        }

        binding.continueText.setOnClickListener { v ->
            if (elapsedRealtime(v)) {
                return@setOnClickListener
            }
            val v = binding.continueText as TextView;
            cardAdapter?.let { adapter ->
                val cards =
                    adapter.cardSource?.cardListBean?.children?.filterIsInstance<BaseRecordCardBean>()
                        ?: return@let
                // Covers both the initial -1 and an empty card list.
                if (selectedIndex !in cards.indices) return@let
                resetCardsOf(cards)
                onCardSelected(cards, selectedIndex)
            }
        }
    }

    private fun updateAdapter(adapterData: CardBeanList<CardData>) {
        val adapter = binding.listView.adapter as CardAdapter<CardBeanList<CardData>>
        adapter.cardSource = adapterData
        adapter.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        val adapter = CardAdapter<CardBeanList<CardData>>(
            CardBeanList<CardData>(CardData()),
            this.lifecycleScope
        )
        binding.listView.adapter = adapter
        binding.listView.applySpacing(left = 8)
        val layoutManager = CardLinearLayoutManger(context)
        binding.listView.layoutManager = layoutManager
        cardAdapter = adapter
        adapter.setOnItemClick { _, pos ->
            var cards = adapter.cardSource.cardListBean.children as List<BaseRecordCardBean>
            resetCardsOf(cards = cards)
            onCardSelected(cards, pos)
        }
    }

    /**
     * Walks the cards in order, with minPass as the next record position from TopicJumpUtils that
     * may be shown. The first card is always kept, in wait state and not gray. A later card is
     * examined only when its position equals minPass. If canShowRecord allows it, the card is kept
     * and grayed unless filled. Otherwise it is marked pass and dropped. Returns an empty list
     * when there is no BaseRecordCardBean.
     */
    private fun buildPassList(allList: List<TopicBean>): List<TopicBean> {
        val positions = TopicJumpUtils(allList)
        val cardList = allList.filterIsInstance<BaseRecordCardBean>()
        val passList = ArrayList<TopicBean>()
        if (cardList.isEmpty()) return passList
        val it = cardList.iterator()

        val first = it.next()
        first.isDetailWaitState = true
        first.pass = false
        first.isGray = false


        passList.add(first)
        var minPass = 1
        while (it.hasNext()) {
            val card = it.next()
            val realPass = positions.getRecordPosition(card)
            // Example: minPass 2 and a card at position 2 that is shown but unfilled gives minPass
            // 3. A next card at position 4 is then marked pass and left out.
            if (minPass == realPass) {
                val pass = positions.canShowRecord(card)
                card.pass = !pass
                if (pass) {
                    val isFillData = card.isFillData()
                    card.isDetailWaitState = true
                    card.isGray = !isFillData
                    if (isFillData) {
                        if (it.hasNext()) {
                            minPass = positions.moveToNext(realPass)
                        }
                    } else {
                        minPass++
                    }
                    passList.add(card)
                    continue
                }
                minPass++
            } else {
                card.pass = true
            }
        }
        return passList
    }

    private fun resetCardsOf(cards: List<TopicBean>) {
        // From the first business-time date card on, that card and every later one get pass true;
        // cards before it get false.
        var passed = false
        cards.forEach { topic ->
            val c = topic as? BaseRecordCardBean ?: return@forEach
            if (!passed && (c is RecordDateSelectCardBean && c.isBusinessTime)) {
                passed = true
            }
            c.isDetailWaitState = false
            c.isGray = false
            c.pass = passed
        }
    }

    private fun onCardSelected(cards: List<TopicBean>, pos: Int) {
        // Positions are looked up against the full topicList, while cards may be only the
        // displayed subset.
        val positions = TopicJumpUtils(topicList)
        val topic = cards[pos]
        // minFill starts at the tapped card. Each earlier card adds its id to topicIds until the
        // first required, unfilled card. That card's position replaces minFill and ends the loop
        // without adding its id.
        var minFill = positions.getRecordPosition(topic)
        for (card in cards) {
            if (topic == card) {
                break
            } else if (!card.isFillData() && card.isRequire()) {
                minFill = positions.getRecordPosition(card)
                break
            }
            viewModel.topicIds.add(card.topicId())
        }
        var skip = -1
        for ((i, card) in cards.withIndex()) {
            if (card is RecordDateSelectCardBean && card.isBusinessTime) {
                skip = i
                break
            }
        }
        // 排除业务日期卡片；没有业务日期卡片时所有题目都在首页
        val v2 = if(skip != -1 && minFill> skip) {
            minFill - skip
        } else {
            0
        }
        viewModel.pageIndex = v2
        // pageIndex and topicIds are both set before submit is called.
        host?.submit()
    }

    /**
     * Stores the time of the last accepted tap as a tag on the view under key. Returns true when
     * the click should be ignored.
     */
    private fun elapsedRealtime(
        v: View,
        interval: Long = 800,
        key: Int = R.id.key_single_click
    ): Boolean {
        val tag = v.getTag(key)
        val current = System.currentTimeMillis()
        if (tag is Long && current - tag <= interval) {
            return true
        }
        v.setTag(key, current)
        return false
    }
}
