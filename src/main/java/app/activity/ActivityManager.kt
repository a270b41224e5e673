/*
 * Tracks the app's activities through the Application lifecycle callbacks once init has registered
 * this object. Each created activity is appended to one list and removed when destroyed. A second
 * list holds activities between resume and pause, so its last entry is the most recently resumed
 * one. Callers query these lists to find the foreground activity or to finish activities.
 * Memory-trim signals are forwarded to Glide through the stored Application, so init must run
 * before any memory callback, because those dereference application with !!.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

@Deprecated("")
object ActivityManager : Application.ActivityLifecycleCallbacks,
    ComponentCallbacks2 {

    /**
     * Ordered by creation time. It only holds activities created after init registered the
     * callbacks.
     */
    private val activities = ArrayList<Activity>()

    private val resumedActivities = ArrayList<Activity>()

    private var homeActivityRef: WeakReference<Activity>? = null

    private var application: Application? = null

    /**
     * Compares runtime classes exactly, so subclasses of clazz do not match. The break stops after
     * the first match in creation order.
     */
    fun <T : Activity> finishActivitiesOf(clazz: Class<T>) {
        for (activity in activities) {
            if (activity.javaClass == clazz) {
                activity.finish()
                break
            }
        }
    }

    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
    }

    fun getApplication(): Application? {
        return application
    }

    /**
     * Returns null when no activity is resumed.
     */
    fun getResumedActivity(): Activity? {
        if (resumedActivities.isEmpty()) {
            return null
        }

        // onActivityResumed appends, so the last element is the activity resumed most recently
        // that has not yet paused.
        return resumedActivities.last()
    }

    fun openMainActivity() {
        ARouter.getInstance().build("/mainGroup/MainActivity")
            .navigation()
    }


    /**
     * Both registrations are needed: the component callbacks feed onLowMemory/onTrimMemory, and
     * the lifecycle callbacks fill both lists.
     */
    fun init(application: Application) {
        this.application = application
        application.registerComponentCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Counts only activities that are between onResume and onPause, not every live activity.
     */
    fun hasMultipleResumedActivities(): Boolean {
        return resumedActivities.size > 1
    }

    fun hasMultipleActivities(): Boolean {
        return activities.size > 1
    }

    fun setApplication(application: Application?) {
        this.application = application
    }

    /**
     * A weak reference lets the home activity be garbage-collected even though this singleton
     * outlives it.
     */
    fun setHomeActivity(homeActivity: Activity) {
        homeActivityRef = WeakReference(homeActivity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Pause is the point where an activity stops counting as resumed, so getResumedActivity
        // falls back to the previous entry.
        resumedActivities.remove(activity)
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {
        Glide.with(application!!).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        // The level is passed through unchanged, so Glide decides how much cache to release.
        Glide.with(application!!).onTrimMemory(level)
    }

}
