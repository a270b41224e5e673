package cn.garvovia.hms.galtatix.message.page.message

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.card3.CardBeanList
import app.card3.CardData
import app.statelayout.StatusLayoutManager
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.fragment.BaseFragmentV1
import cn.garvovia.hms.galtatix.message.databinding.MsgFragmentMessageBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import event.EventBus

/**
 * 首页消息tab：头部卡片（分类入口、全部已读）+ 最新消息列表
 */
@Route(path = "/messageGroup/MessageFragment")
class MessageFragment : BaseFragmentV1<MsgFragmentMessageBinding, MessageViewModel>() {

    private var adapter: CardAdapter<CardBeanList<CardData>>? = null

    // 首次加载时覆盖在列表上的加载/错误页
    private val statusLayout = StatusLayoutManager()

    override fun onEnterForeground() {
        viewModel.loadMessageList()
    }

    /**
     * Each resume asks for the unread count again, like the other main tabs.
     */
    override fun onResume() {
        super.onResume()
        EventBus.send(this, "eventReqMessageCount")
    }

    override fun onEnterBackground() {
        // Without an attached context nothing is set up.
        if (context == null) return
        bodyBinding.statusContainer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        statusLayout.attach2(bodyBinding.loadingContainer)
        statusLayout.showLoading()
        viewModel.observeLoading(this)

        bodyBinding.refreshLayout.setEnableLoadMore(false)
        bodyBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadMessageList()
            EventBus.send(this, "eventReqMessageCount")
        }

        viewModel.messageListLiveData.observe(viewLifecycleOwner) { cardList ->
            bodyBinding.refreshLayout.finishRefresh()
            statusLayout.detach()
            val currentAdapter = adapter
            if (currentAdapter == null) {
                initAdapter(cardList)
            } else {
                currentAdapter.setCardSource(cardList)
                currentAdapter.notifyDataSetChanged()
            }
        }
        viewModel.loadFailedLiveData.observe(viewLifecycleOwner) {
            bodyBinding.refreshLayout.finishRefresh(false)
            // The error page shows only while there is no list yet; a failed refresh keeps the
            // old list.
            if (adapter == null) {
                statusLayout.showError()
            }
        }
        // A count of 0 means every message was read (here or in the list page): redraw unread
        // markers.
        EventBus.observe<Int>(this, "message_count_event", viewLifecycleOwner) { count ->
            if (count == 0) {
                viewModel.markAllRead()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initAdapter(cardList: CardBeanList<CardData>) {
        adapter = CardAdapter(cardList, lifecycleScope).apply {
            // Only the head card reports clicks: its "all read" button.
            onItemClick = { _, _ -> viewModel.setMessageAllRead() }
        }
        bodyBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bodyBinding.recyclerView.adapter = adapter
    }
}
