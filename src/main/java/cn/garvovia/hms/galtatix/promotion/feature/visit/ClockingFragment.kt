/*
 * Drives a visit clock-in screen: a RecyclerView of clock items built by ClockBind and fed by the
 * view model's modelsLiveData, plus a time button that shows a ticking server time. The
 * ClockMapView overrides are the entry points: hide opens the customer picker, show takes a photo,
 * setFocusItems and setTargets open selection popups, and dismiss performs the clock-in. dismiss
 * checks the network and location permission, then fetches a location and writes it into the view
 * model and the location item. It rejects a selected customer farther than 2000 away, calls
 * viewModel.clock, and on success clears every item and opens ClockSuccessActivity. After each
 * change to an item, notifyItemChanged runs at that item's index so the row redraws.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.clock.item.VisitClockItem as ClockItem
import app.clock.item.ClockMapView
import app.clock.item.FocusItem
import app.clock.item.LocationItem
import app.clock.item.PictureItem
import app.clock.item.TargetItem
import app.clock.item.VisitClientItem
import cn.garvovia.hms.galtatix.api.model.bean.ClientBranch
import cn.garvovia.hms.galtatix.api.model.bean.CustomerFocusItem
import cn.garvovia.hms.galtatix.api.model.bean.TargetEntity
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionFragmentClockingBinding
import cn.welvebex.hms.common.fragment.BaseFragment
import cn.welvebex.hms.ui.pop.showConfirmPop
import app.ui.setSingleClickWithTag as clickSingleV2
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import compress.ImageCompressEngine
import java.text.SimpleDateFormat
import java.util.Locale
import loading.hideLoading
import loading.showLoading
import location.LocationProvider
import location.distanceBetween
import location.fetchLocation
import app.mediaselect.requestImagePermission
import loading.dismissLoading as dismissLoadingProgressBar
import loading.showLoading as showLoadingProgressBar
import permission.requestLocationPermission
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.permissions.XXPermissions as PermissionRequester
import style.setGradientBackground
import toast.showToast
import app.ui.setVisible

class ClockingFragment : BaseFragment<PromotionFragmentClockingBinding>(), ClockMapView {
    /**
     * Created on first use and attached to this fragment; it supplies the RecyclerView setup used
     * in bindRecyclerView.
     */
    private val clockBind: ClockBind by lazy {
        ClockBind().also { it.attachFragment(this) }
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[ClockingVm::class.java]
    }


    /**
     * Posts the delayed photo result. It is recreated in onViewReady and set to null in
     * onDestroyView, so the null-safe call drops a result that arrives after the view is gone.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Drives the once-a-second clock text. It is cleared in onResume before restarting and again
     * in onStop, and is never set to null.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 24-hour format for the button label, e.g. 14:05:09.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.CHINA)

    //点击打卡按钮
    override fun dismiss() {
        requireActivity().showLoadingProgressBar()
        // When offline, the failure popup is shown and dismiss returns before asking for
        // permission or a location.
        if (!NetworkUtils.isConnected()) {
            showConfirmPop { LocationFailurePop(this) }
            hideLoading()
            return
        }

        context?.let { ctx ->
            ctx.requestLocationPermission(
                { isEnable ->
                    if (isEnable) {
                        // The coordinates are stored on the view model before the address check,
                        // so they are kept even when the address lookup fails.
                        lifecycleScope.fetchLocation {
                            val address = LocationProvider.address
                            val latitude = LocationProvider.latitude
                            val longitude = LocationProvider.longitude
                            viewModel.latitude = latitude
                            viewModel.longitude = longitude

                            // The provider's address is compared with the literal string "null",
                            // which marks a failed lookup here.
                            if (address != "null") {
                                    //设置GPS信息
                                    binding.rvClock.adapter?.apply {
                                        // Only the first LocationItem receives the fix; if there
                                        // is no LocationItem, this step does nothing.
                                        dispatchToItem<LocationItem> { adapter, li ->
                                            li.address = address
                                            li.latitude = latitude
                                            li.longitude = longitude
                                            adapter.notifyItemChanged(adapter.models!!.indexOf(li))
                                        }

                                        // The range check and the clock request run only when a
                                        // VisitClientItem exists in the list.
                                        dispatchToItem<VisitClientItem> { adapter, vi ->
                                            val gpsDistance = distanceBetween(
                                                latitude,
                                                longitude,
                                                vi.visitClient?.latitude ?: 0.0,
                                                vi.visitClient?.longitude ?: 0.0
                                            )
                                            // Distance limit is 2000, the same as in
                                            // isInRange. With no customer picked yet there is
                                            // nothing to measure; the clock-in then reports the
                                            // missing customer.
                                            if (vi.visitClient != null && gpsDistance > 2000) {
                                                // 清空客户选择
                                                hideLoading()
                                                vi.selectVisitClient(null)
                                                adapter.notifyItemChanged(adapter.models!!.indexOf(vi))
                                                showToast("所选客户不在打卡范围内，请重新选择客户")
                                                // dispatchToItem is inline, so this labelled return
                                                // leaves the whole fetchLocation callback and
                                                // viewModel.clock is never called.
                                                return@fetchLocation
                                            }

                                            // The callback receives the created visit, or null on
                                            // failure; the loading bar is dismissed after either
                                            // branch.
                                            viewModel.clock {
                                                it?.let { visit ->
                                                    viewModel.modelsLiveData.value?.let { data ->
                                                        for (item in data) {
                                                            // Each model is cleared so the next clock-in starts
                                                            // from empty items, and the rows are redrawn over
                                                            // the full list size, e.g. 0 to 6 for six rows.
                                                            item.clear()

                                                            val size =
                                                                (binding.rvClock.models?.size ?: 0)

                                                            LogUtils.d("clock: items.Size:${size}")

                                                            binding.rvClock.adapter?.notifyItemRangeChanged(
                                                                0,
                                                                size
                                                            )
                                                        }

                                                    }
                                                    // The new visit's id is passed on to the success
                                                    // screen.
                                                    ClockSuccessActivity.start(
                                                        requireContext(),
                                                        visit.id
                                                    )
                                                } ?: run {
                                                    // On a null result, only status 100003 also drops
                                                    // the chosen customer; other failures keep it.
                                                    if (viewModel.clockStatus == 100003) {
                                                        clearBranch()
                                                    }
                                                }
                                                requireActivity().dismissLoadingProgressBar()
                                            }
                                        }
                                    }
                                }  else {
                                // On a failed address the location item is reset and the customer
                                // cleared, so both must be obtained again.
                                requireActivity().dismissLoadingProgressBar()
                                showConfirmPop { LocationFailurePopAlt(this) }
                                clearBranchAction()
                                clearBranch()
                            }
                        }
                    } else {
                        showToast("定位服务未开启，请手动打开")
                        requireActivity().dismissLoadingProgressBar()
                    }

                })
        }
    }

    /**
     * Stored as a lambda property; it resets the first LocationItem and redraws its row.
     */
    private val clearBranchAction: () -> Unit = {
        dispatchToItem<LocationItem> { adapter, item ->
            item.reset()
            adapter.notifyItemChanged(adapter.models!!.indexOf(item))
        }
    }
    /**
     * Finds the first model of type T and passes it, with the adapter, to block. It does nothing
     * when the adapter is not a BindingAdapter or no such model exists. Being inline and reified,
     * it allows the type check on T and lets callers return from their enclosing lambdas.
     */
    private inline fun <reified T : ClockItem> dispatchToItem(block: (BindingAdapter, T) -> Unit) {
        (binding.rvClock.adapter as? BindingAdapter)
            ?.models
            ?.mapNotNull { it as? T }
            ?.firstOrNull()
            ?.let { first ->
                (binding.rvClock.adapter as? BindingAdapter)?.let { adapter ->
                    block(adapter, first)
                }
            }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Recreated here because onDestroyView sets it to null; without this, photos taken after
        // the view is rebuilt would be ignored.
        handler = Handler(Looper.getMainLooper())
        binding.tvTime.clickSingleV2 {
            dismiss()
        }
    }

    //处理选择客户后返回的事件
    private val branchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onBranchPicked(result) }

    private fun onBranchPicked(result: ActivityResult) {
        // A cancelled pick, or a result without a "branch" extra, leaves the current selection
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        val branch = result.data?.getParcelableExtra<ClientBranch>("branch")
            ?: return
            (binding.rvClock.adapter as? BindingAdapter)
                ?.models
                ?.mapNotNull { it as? VisitClientItem }
                ?.firstOrNull()
                ?.let { first ->
                    (binding.rvClock.adapter as? BindingAdapter)?.let { adapter ->
                        first.selectVisitClient(branch)
                        // The chosen branch becomes the customer on the first VisitClientItem.
                        adapter.notifyItemChanged(adapter.models!!.indexOf(first))
                    }
                }
    }

    //进入客户列表
    override fun hide() {
        //判定是否获取到定位信息
        if (!viewModel.hasLocation()) {
            showToast("请先获取位置")
            return
        }

        val it = Intent(requireContext(), VisitCustomerActivity::class.java)
        // The result returns through branchLauncher to onBranchPicked.
        branchLauncher.launch(it)
    }

    //选择患者关注
    override fun setFocusItems(items: List<CustomerFocusItem>?) {
        requireActivity().showLoadingProgressBar()
        // Fetches all focus options, then marks as selected each option whose value matches one in
        // items, so the popup opens with the current choices ticked. When items is null, nothing
        // is marked.
        viewModel.queryCustomerFocus {
            requireActivity().dismissLoadingProgressBar()
            items?.forEach { f ->
                val filterFirstOrNull =
                    it.firstOrNull { vi -> vi.value == f.value }
                filterFirstOrNull?.let { vi ->
                    vi.isSelect = true
                }
            }
            // The popup's callback stores the list on the first FocusItem and redraws that row.
            PopCustomerFocus.show(requireContext(), list = it, block = {
                (binding.rvClock.adapter as? BindingAdapter)
                    ?.models
                    ?.mapNotNull { vi -> vi as? FocusItem }
                    ?.firstOrNull()
                    ?.let { first ->
                        (binding.rvClock.adapter as? BindingAdapter)?.let { adapter ->
                            first.items = it
                            adapter.notifyItemChanged(adapter.models!!.indexOf(first))
                        }
                    }
            })
        }
    }

    //选择指标
    override fun setTargets(items: List<TargetEntity>?) {
        requireActivity().showLoadingProgressBar()
        // Same flow as setFocusItems, applied to targets: if items has values A and C, those two
        // fetched entries are ticked.
        viewModel.queryTargetList {
            requireActivity().dismissLoadingProgressBar()
            items?.forEach { f ->
                val filterFirstOrNull =
                    it.firstOrNull { vi -> vi.value == f.value }
                filterFirstOrNull?.let { vi ->
                    vi.isSelect = true
                }
            }

            // The chosen targets are written to the first TargetItem.
            PopTarget.show(requireContext(), list = it, block =  {
                (binding.rvClock.adapter as? BindingAdapter)
                    ?.models
                    ?.mapNotNull { vi -> vi as? TargetItem }
                    ?.firstOrNull()
                    ?.let { first ->
                        (binding.rvClock.adapter as? BindingAdapter)?.let { adapter ->
                            first.targets = it
                            adapter.notifyItemChanged(adapter.models!!.indexOf(first))
                        }
                    }
            })
        }
    }

    override fun reset() {
        viewModel.latitude = 0.0
        viewModel.longitude = 0.0
        clearBranch()
    }

    //定位更新后校验所选客户是否仍在打卡范围内
    override fun isInRange(latitude: Double, longitude: Double): Boolean {
        // Returns true when there is nothing to check: no BindingAdapter, no VisitClientItem, or
        // no customer chosen.
        val adapter = binding.rvClock.adapter as? BindingAdapter ?: return true
        val item = adapter.models?.firstOrNull { it is VisitClientItem } as? VisitClientItem
            ?: return true
        // Coordinates are stored only after a VisitClientItem is found; otherwise the view model
        // keeps its previous position.
        viewModel.latitude = latitude
        viewModel.longitude = longitude
        val branch = item.visitClient ?: return true
        // Uses the same 2000 limit as dismiss: a distance of 2500 clears the customer and returns
        // false, while 1500 returns true.
        if (distanceBetween(latitude, longitude, branch.latitude, branch.longitude) > 2000) {
            item.selectVisitClient(null)
            adapter.notifyItemChanged(adapter.models!!.indexOf(item))
            return false
        }
        return true
    }

    /**
     * Clears the customer on the first VisitClientItem; it is called from reset, on a failed
     * address, and on clock status 100003.
     */
    fun clearBranch() {
        (binding.rvClock.adapter as? BindingAdapter)
            ?.models
            ?.mapNotNull { it as? VisitClientItem }
            ?.firstOrNull()
            ?.let { first ->
                (binding.rvClock.adapter as? BindingAdapter)?.let { adapter ->
                    first.selectVisitClient(null)
                    adapter.notifyItemChanged(adapter.models!!.indexOf(first))
                }
            }
    }

    /**
     * Sets up the list with a linear layout and ClockBind's item setup, then styles the time
     * button; it is called from onRestoreState.
     */
    fun bindRecyclerView() {
        binding.rvClock.linear().setup(
            clockBind.clockRvInitializer()
        )
        binding.tvTime.setGradientBackground()
    }

    fun loadData() {
        // The result arrives through modelsLiveData, which onInitData observes.
        viewModel.prepareModels()
    }

    override fun onInitData(savedInstanceState: Bundle?, arguments: Bundle?) {
        // Each emitted list replaces the RecyclerView's models.
        viewModel.modelsLiveData.observe(this) {
            binding.rvClock.models = it
        }
        loadData()
    }

    override fun onRestoreState(savedInstanceState: Bundle?, arguments: Bundle?) {
        bindRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending photo callbacks so they never reach the destroyed view's binding.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onResume() {
        super.onResume()
        // The first tick is scheduled one second after the server date arrives. Pending ticks are
        // removed first so repeated resumes do not run two chains.
        showLoading()
        viewModel.queryNowDate {
            hideLoading()
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({ tickClock() }, 1000)
        }
    }

    fun tickClock() {
        val date = viewModel.serverDate;
        // Advances the stored server date in place by one second per tick, so the label follows
        // server time rather than the device clock, e.g. 09:30:00 becomes 09:30:01.
        date.time += 1000
        binding.tvTime.setVisible()
        // The label is the time followed by the clock-in text, e.g. "09:30:01确认打卡".
        binding.tvTime.text = "${timeFormat.format(viewModel.serverDate).orEmpty()}确认打卡"
        // Reschedules itself; the chain stops only when callbacks are removed in onResume or
        // onStop.
        mainHandler.postDelayed({ tickClock() }, 1000)
    }

    override fun onStop() {
        super.onStop()
        // Stops the ticking while the screen is stopped; onResume fetches the date again before
        // restarting.
        mainHandler.removeCallbacksAndMessages(null)
    }


    //打开相机
    override fun show() {
        // The requestImagePermission callback then requests CAMERA, and the camera opens with
        // compression only when that request reports all permissions granted.
        requestImagePermission("${AppUtils.getAppName()}需要访问您的相机，拍摄当前环境完成拜访打卡记录") {
            PermissionRequester.with(requireContext())
                .permission(android.Manifest.permission.CAMERA).request { _, allGranted ->
                if (allGranted) {
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(ImageCompressEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            // Cancelling leaves the pictures unchanged.
                            override fun onCancel() {

                            }

                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // The photo is applied 500 ms later through handler; if the view
                                // was destroyed, handler is null and nothing is posted.
                                handler?.postDelayed({
                                    // Only the first returned photo is used: its availablePath is
                                    // appended to the first PictureItem and the whole list is
                                    // redrawn.
                                    result?.firstOrNull()
                                        ?.let { m ->
                                            binding.rvClock.adapter?.apply {
                                                dispatchToItem<PictureItem> { adapter, vi ->
                                                    vi.addPicture(m.availablePath)
                                                    adapter.notifyDataSetChanged()
                                                }
                                            }
                                        }
                                }, 500)
                            }
                        })
                } else {
                    showToast("添加凭证需要相机与存储权限，请通过相关权限使功能正常使用")
                }
            }
        }


    }
}
