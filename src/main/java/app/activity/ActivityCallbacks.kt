package app.activity

/**
 * 说明：用来监听应用进入前后台
 */
interface ActivityCallbacks {

    /**
     * app进入前台
     */
    fun onEnterForeground()

    /**
     * app进入后台
     */
    fun onEnterBackground()

}
