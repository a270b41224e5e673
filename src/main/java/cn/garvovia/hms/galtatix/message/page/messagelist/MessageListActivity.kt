/*
 * Shows a paged, pull-to-refresh list of message cards from MessageListViewModel, with a
 * mark-all-read button in the title bar. initView sets up the refresh listener and observers
 * first, then loadData asks the view model to reload. The first list emission builds the adapter.
 * Later emissions either replace the whole list while a refresh is running or append the rows past
 * viewModel.scrollPosition. The StatusView methods all forward to an EmptyCard delegate.
 */
package cn.garvovia.hms.galtatix.message.page.messagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.statelayout.StatusView
import app.ui.setGoneIf
import app.ui.setVisible
import cn.garvovia.hms.galtatix.api.framework.activity.BaseActivityV1
import cn.garvovia.hms.galtatix.api.framework.loadmore.LoadMoreAdapter
import cn.garvovia.hms.galtatix.message.databinding.MessageActivityMessageListBinding
import cn.garvovia.hms.galtatix.message.databinding.MessageViewAllReadBinding
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import com.blankj.utilcode.util.LogUtils
import event.EventBus
import app.card3.CardBeanList
import app.card3.CardData
import promotion.card.empty.EmptyCard

class MessageListActivity :
    BaseActivityV1<MessageActivityMessageListBinding, MessageListViewModel>(),
    StatusView {
    /**
     * Created on the first list emission, so the observer checks isInitialized before using it.
     */
    private lateinit var loadMoreAdapter: LoadMoreAdapter<CardBeanList<CardData>>
    val delegate = EmptyCard(1)

    override fun onContentReady() {
        titleBinding.titleText.text=viewModel.getMessageTypeTitle(this)
    }

    override fun initView() {
        setupRefreshListener()
        observeViewModel()
        // For every type except TYPE_SYSTEM the empty view starts visible; the unread-count
        // observer hides it once the count is 0.
        if (viewModel.protocol.messageType != MessageListProtocol.TYPE_SYSTEM) {
            LogUtils.d("走了这里empty visible")
            binding.msgEmpty.root.setVisible()
        }
        loadData()
    }

    private fun observeViewModel() {


        viewModel.unreadCountLiveData.observe(this) {

            binding.msgEmpty.root.setGoneIf { it != null && it == 0 }

        }

        viewModel.messageListLiveData.observe(this) { cardList ->

            if (!this@MessageListActivity::loadMoreAdapter.isInitialized) {
                initAdapter(cardList)
                onDataLoaded()
                return@observe
            }
            // A refresh swaps in the whole list and stops the spinner. This check comes before the
            // append path, whose scrollPosition offset does not apply to a fresh list.
            val isRefreshing = binding.root.isRefreshing
            if (isRefreshing) {
                loadMoreAdapter.setCardSource(cardList)
                loadMoreAdapter.notifyDataSetChanged()
                binding.root.isRefreshing = false
                return@observe
            }

            // New rows are those past scrollPosition. For example, with count 40 and
            // scrollPosition 30, 10 rows are inserted at 30, and since 10 is under 15 the no-more
            // footer is shown.
            loadMoreAdapter.onLoadedItems(
                viewModel.scrollPosition,
                cardList.count - viewModel.scrollPosition
            )
            if (cardList.count - viewModel.scrollPosition < 15) loadMoreAdapter.showNoMoreFooter()
        }

        EventBus.observe(
            this,
            "message_count_event",
            this
        ) { o: Int -> onMessageCountEvent(o) }
    }

    private fun onMessageCountEvent(o: Int) {
        // A count event of 0 marks every message read locally and redraws the list with the
        // current adapter.
        if (o == 0) {

            viewModel.markAllRead()
            binding.rvList.adapter?.notifyDataSetChanged()

        }
    }

    private fun setupRefreshListener() {
        binding.root.setOnRefreshListener {
            viewModel.refreshMessageList()
        }
    }

    private fun initAdapter(cardList: CardBeanList<CardData>) {
        loadMoreAdapter = LoadMoreAdapter(cardList, lifecycleScope)
        binding.rvList.adapter = loadMoreAdapter.apply {
            addLoadMoreListener(binding.rvList) { _, _ ->
                viewModel.loadMessageList()
            }
            if (cardList.count < 15) showNoMoreFooter()
        }
        // Vertical scrolling is disabled while the refresh spinner is active, so the list can't be
        // scrolled while its source is being replaced.
        binding.rvList.layoutManager = object : CardLinearLayoutManger(this) {
            override fun canScrollVertically(): Boolean {
                return !binding.root.isRefreshing
            }
        }
    }

    private fun onViewAllReadClick(v: View?) {

        viewModel.setMessageAllRead()
    }

    override fun isContentInflatedByActivity(): Boolean {
        return false
    }

    override fun onDataLoaded() {
        titleBinding.root.addView(
            MessageViewAllReadBinding.inflate(
                layoutInflater,
                titleBinding.root,
                false
            ).apply {
                root.setOnClickListener {
                    onViewAllReadClick(it)
                }
            }.root
        )
    }


    /**
     * These StatusView members hand all work to the EmptyCard delegate.
     */
    override fun attach2(parent: ViewGroup) = delegate.attach2(parent)
    override fun showError() = delegate.showError()

    override fun inflate2(layoutInflater: LayoutInflater) = delegate.inflate2(layoutInflater)

    override fun getView(): View {
        return delegate.getView()
    }

    override fun showLoading() = delegate.showLoading()
    override fun detach() = delegate.detach()
    /**
     * This is called at the end of initView, after the observers are registered, so the reload's
     * first emission reaches them.
     */
    override fun loadData() {
        viewModel.reload()
    }

}
