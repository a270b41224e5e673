/*
 * Activity that passes each incoming intent, with itself as the activity argument, to the
 * WechatLoginFacade singleton's handleIntent.
 */
package com.welvebex.hms.galtatix.debug.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wechat.WechatLoginFacade

class WXEntryActivity : Activity() {

    companion object {
        const val TAG = "WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WechatLoginFacade.getInstance().handleIntent(this, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance gets later intents here, while getIntent() still returns the first
        // one, so the parameter is forwarded instead.
        WechatLoginFacade.getInstance().handleIntent(this, intent)
    }
}
