// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (library not served).
// VideoActivity only ever clears the callback (setVideoAllCallBack(null)), so the interface declares no events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
