/*
 * Shows a business record's details by placing one fragment at a time into a single container,
 * chosen from the result of loading the record and from the record's jump state. Startup reads a
 * parcelable from the shared arguments and closes the screen if its record_id is zero. Otherwise
 * it loads the record and registers observers on three view-model LiveData streams, which either
 * reload the screen or close it. The edit and submit callbacks swap fragments directly. submit
 * also remembers the current fragment so the next back press reloads and shows the wait fragment
 * instead of leaving.
 */
package cn.garvovia.hms.galtatix.promotion.feature.record.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.extension.showPlaceHolder
import app.keyboard.keyBoardListener
import app.record.RecordEditCallbacks
import cn.garvovia.hms.galtatix.api.model.bean.CreateTemplateResult
import cn.garvovia.hms.galtatix.promotion.R
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionActivityBusinessRecordDetailBinding
import cn.welvebex.hms.common.activity.CommonActivity
import cn.welvebex.hms.common.activity.goBack
import cn.welvebex.hms.ui.pop.showConfirmPop
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import common.loading.LoadingHelper
import app.util.isTrue
import route.navigateToMain
import toast.ToastUtil

@Route(path = "/promotionGroup/BusinessRecordDetailActivity")
class BusinessRecordDetailActivity :
    CommonActivity<PromotionActivityBusinessRecordDetailBinding>(), RecordEditCallbacks {

    /**
     * Scoped to this activity through ViewModelProvider, so every access through the viewModel
     * getter returns the same RecordDetailVm.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this)[RecordDetailVm::class.java]
    }

    private var currentFragment: Fragment? = null
    /**
     * Only submit sets this. Later code clears it, and while it is non-null the back callback
     * reloads the record instead of leaving.
     */
    private var previousFragment: Fragment? = null

    private fun loadFragment() {
        showPlaceHolder()
        // The loaded code takes priority. A true code shows DetailFragment. Otherwise a jump
        // record shows JumpFragment when new and JumpWaitFragment when not, and a record that does
        // not jump shows NoJumpFragment.
        viewModel.loadRecord { code, _ ->
            LoadingHelper.dismiss(this)
            when {
                code.isTrue() -> {
                    showFragment(DetailFragment())
                }
                viewModel.recordThumb.isJump() -> {
                    if (viewModel.recordThumb.isNew()) {
                        showFragment(JumpFragment())
                    } else {
                        showFragment(JumpWaitFragment())
                    }
                }
                else -> {
                    showFragment(NoJumpFragment())
                }
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // The fragment's class name serves as its tag, and replace removes whatever fragment the
        // container held before.
        val tag = fragment.javaClass.canonicalName
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.promotion_fl_container, fragment, tag)
            // Assigned before commit, so currentFragment already points at the new fragment even
            // though the transaction runs later.
            currentFragment = fragment
            commit()
        }
    }

    private val viewModel: RecordDetailVm
        get() {
            return viewModelLazy
        }
    private val completeLiveData get() = viewModel.completeLiveData

    private val clientStatsLiveData get() = viewModel.clientStatsLiveData

    private val drugStatsLiveData get() = viewModel.drugStatsLiveData

    override fun initView(savedInstanceState: Bundle?, sharedArguments: Bundle?) {
        // Missing arguments and a missing "recordThumb" entry both fall back to
        // CreateTemplateResult(0, 0), which the zero check below then rejects.
        viewModel.recordThumb = (
            sharedArguments?.run {
                getParcelable<CreateTemplateResult>("recordThumb") ?: CreateTemplateResult(0, 0)
            } ?: CreateTemplateResult(0, 0)
        )
        // Returning here skips loadFragment and the observer setup, so nothing else starts on a
        // screen that is already finishing.
        if (viewModel.recordThumb.record_id == 0) {
            ToastUtil.show("获取不到模板")
            finish()
            return
        }
        loadFragment()

        clientStatsLiveData.observe(this, Observer {
            LoadingHelper.dismiss(this)

            when {
                it.isTrue() -> {
                    // Clearing this makes the next back press leave the screen rather than reload
                    // once more.
                    previousFragment = null
                    loadFragment()
                }
            }
        })

        drugStatsLiveData.observe(this, Observer {
            LoadingHelper.dismiss(this)
            when {
                it.isTrue() -> {
                    finish()
                }
            }
        })

        completeLiveData.observe(this, Observer {
            when {
                it.isTrue() -> {
                    finish()
                }
            }
        })
    }

    object TitleTextInitializer {
        val setTitleText = { textView: TextView ->
            textView.text = "记录详情"
        }

    }

    private fun onBackClick(view: View) {
        goBack()
    }

    override fun initIntentData(savedInstanceState: Bundle?, sharedArguments: Bundle?) {
        // Registered with this activity as lifecycle owner, so it is dropped automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback {
            // 处理返回事件的逻辑
            if (previousFragment != null) {
                showPlaceHolder()
                viewModelLazy.loadRecord { _, _ ->
                    LoadingHelper.dismiss(this@BusinessRecordDetailActivity, 200L)
                    LogUtils.d("getDetail")
                    showFragment(JumpWaitFragment())
                }
                // Cleared right after the reload is requested, so a second back press takes the
                // leaving branch.
                previousFragment = null
            } else {
                // Disabling the callback first means later back dispatches skip this handler.
                isEnabled = false
                goBack()
            }
        }

        keyBoardListener {
            setOnHide {
                // 键盘收起时释放当前View的焦点
                currentFocus?.clearFocus()
            }
        }
    }

    override val immersionBarConfig: (ImmersionBar.() -> Unit)? = {
            statusBarDarkFont(true)
    }

    override fun setupImmersionBar() {
        super.setupImmersionBar()
        titleBar.apply {
            setCenterText(
                TitleTextInitializer.setTitleText
            )
            // The left icon calls goBack through onBackClick rather than through the back
            // callback, so previousFragment is not consulted.
            replaceLeftWithBackIcon { onBackClick(it) }

            replaceRightWithCloseIcon {
                navigateToMain()
            }
        }
    }

    /**
     * Chooses by jump state alone, ignoring whether the record is new, so a jump record always
     * gets JumpWaitFragment here.
     */
    override fun edit() {
        if (viewModel.recordThumb.isJump()) {
            showFragment(JumpWaitFragment())
        } else {
            showFragment(NoJumpFragment())
        }
    }

    override fun complete() {
        showConfirmPop {
            message = "确定删除该记录吗？"
            onCancel = { pop ->
                pop.dismiss()
                showPlaceHolder()
                viewModel.delRecord()
            }
        }
    }

    override fun submit() {
        // Saving the current fragment is what tells the back callback to reload instead of
        // closing.
        previousFragment = currentFragment
        showFragment(JumpFragment())
    }
}
