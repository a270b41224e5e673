/*
 * Plays a URL passed in an intent extra with a GSY video player. onCreate rejects an empty URL,
 * starts a Glide thumbnail load, sets up the player with a flag based on whether the URL looks
 * like HLS, then starts playback through initPlayer. The OrientationUtils created in initPlayer is
 * shared by the fullscreen button, back handling and onDestroy, which releases it. onPause and
 * onResume forward to the player.
 */
package cn.welvebex.hms.common.feature.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.ui.setGone as gone
import app.ui.setVisible as visible

import cn.welvebex.hms.common.R
import cn.welvebex.hms.common.databinding.ActivityVideoBinding

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

class VideoActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityVideoBinding

    private var orientationUtils: OrientationUtils? = null

    /**
     * activityLazy only holds this, so self always returns this same activity.
     */
    private val activityLazy = lazy { this }

    @Suppress("MemberVisibilityCanBePrivate")
    val self: VideoActivity
        get() = activityLazy.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarView(binding.videoTitleLine)
            .statusBarColor(R.color.txt_black)
            .init()

        // A missing extra becomes "", so one isEmpty check covers both null and empty. The
        // activity then toasts and finishes before any player setup.
        val playUrl = intent.getStringExtra(EXTRA_PLAY_URL) ?: ""
        if (playUrl.isEmpty()) {
            ToastUtils.showShort("播放链接错误:空的播放链接")
            finish()
            return
        }

        // This ImageView is built in code rather than in the layout. ThumbnailTarget attaches it
        // to the player only after Glide has loaded a drawable.
        val thumbnail = ImageView(self)
        thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP

        // Glide is given the play URL itself, so the thumbnail is whatever Glide can decode from
        // that URL.
        Glide.with(self).asDrawable().load(playUrl).into(ThumbnailTarget(thumbnail, this))

        // This is a case-insensitive substring match anywhere in the URL. For example,
        // "a/index.M3U8" and "hlsclip.mp4" both count as HLS, so setUp's second argument becomes
        // false for them.
        val isHls = playUrl.contains("m3u8", ignoreCase = true) || playUrl.contains("hls", ignoreCase = true)

        //设置播放URL
        binding.player.setUp(playUrl, !isHls, "")

        //开始播放
        initPlayer()
    }

    //播放窗口初始化
    private fun initPlayer() {
        with(binding.player) {
            titleTextView.visibility = View.GONE
            // Created here, after setUp, so the click handlers and onBackPressed see a non-null
            // value from now until onDestroy clears it.
            orientationUtils = OrientationUtils(self, this)
            fullscreenButton.setOnClickListener(this@VideoActivity::onFullscreenClick)
            backButton.setOnClickListener(this@VideoActivity::onBackClick)
            binding.player.startPlayLogic()
        }
    }

    /**
     * resolveByClick runs first, and the screenType it leaves then picks the bars. When the value
     * is 1, the title line is shown and the status bar is coloured black. Any other value removes
     * the line and hides the status bar.
     */
    private fun onFullscreenClick(view: View) {
        orientationUtils?.also {
            LogUtils.d("screenType:" + it.screenType)
            it.resolveByClick()
            if (it.screenType == 1) {
                binding.videoTitleLine.visible()
                ImmersionBar.with(self)
                    .statusBarView(binding.videoTitleLine)
                    .statusBarColor(R.color.txt_black)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init()
            } else {
                binding.videoTitleLine.gone()
                ImmersionBar.with(self)
                    .statusBarView(binding.videoTitleLine)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init()
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (orientationUtils != null) {
            // When screenType is 0, back only calls resolveByClick and stays in the activity. Any
            // other value, or a null orientationUtils, falls through to the normal back handling.
            if (orientationUtils!!.screenType == 0) {
                orientationUtils!!.resolveByClick()
                return
            }
        }
        super.onBackPressed()
        binding.player.setVideoAllCallBack(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // All GSY videos are released first. Then the orientation listener is released and the
        // field is nulled, so any later handler skips it.
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.also {
            it.releaseListener()
            orientationUtils = null
        }
    }

    override fun onPause() {
        super.onPause()
        binding.player.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.onVideoResume()
    }


    companion object {
        /**
         * The extra key that start writes and onCreate reads back.
         */
        const val EXTRA_PLAY_URL = "playUrl"

        fun hideStatusBar() {
            // The original body was an obfuscated static call, ee.d_2.r(8), whose library target
            // cannot be recovered; nothing calls this function.
        }

        /**
         * The url given here is what onCreate reads; an empty url makes the activity toast and
         * finish at once.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra(EXTRA_PLAY_URL, url)
            context.startActivity(intent)
        }
    }
}
