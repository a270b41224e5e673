// The clock-in page of the visit screen, played as a user plays it: the device's position through the
// location service (testsupport.Place), the customer screen, the photo, the option pop-ups, the inputs and the clock-in button.
package cn.garvovia.hms.galtatix.promotion.feature.visit

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.clock.item.DeptItem
import app.clock.item.FocusItem
import app.clock.item.LocationItem
import app.clock.item.PictureItem
import app.clock.item.ResultItem
import app.clock.item.TargetItem
import app.clock.item.VisitClientItem
import app.clock.item.VisitorCountItem
import app.oss.AliOssUtils
import cn.garvovia.hms.galtatix.promotion.R
import com.drake.brv.BindingAdapter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.Screens
import standin.StandInServer
import standin.StandInUser
import standin.VisitBranch
import testsupport.AppSession
import testsupport.Pickers
import testsupport.Place
import java.io.File
import java.time.Duration

/**
 * Holds the visit main activity and the clocking fragment that open finds. Every helper reads
 * views fresh from that fragment or from the activity's window, so helpers must be called on an
 * instance returned by open.
 */
class VisitClocking(val main: VisitMainActivity, val fragment: ClockingFragment) {

    /** Presses the clock-in button and returns the message the app shows. */
    fun clockIn(): String? {
        // Toasts are reset first, so the wait below ends only on the message this press raises,
        // whether an error or the success message.
        ShadowToast.reset()
        // Keeps this press at least a second after any earlier tap.
        pause()
        fragment.requireView().findViewById<View>(R.id.promotion_tv_time)!!.performClick()
        Screens.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * The clock-in items list, which both item and row read.
     */
    fun list() = fragment.requireView().findViewById<RecyclerView>(R.id.promotion_rv_clock)!!

    /**
     * Returns the first adapter model of type T. It throws if the adapter has no models or none of
     * that type.
     */
    inline fun <reified T> item(): T = (list().adapter as BindingAdapter).models!!.first { it is T } as T

    /**
     * The on-screen row for the first model of type T, found through VisitSession.row.
     */
    inline fun <reified T> row(): View = VisitSession.row<T>(list())

    /** Picks [branch] in the customer screen the customer row opens. */
    fun pickCustomer(branch: VisitBranch) {
        pause()
        row<VisitClientItem>().performClick()
        val customers = AppSession.open<VisitCustomerActivity>(AppSession.nextStarted())
        val rv = customers.binding.uRvCompany
        // Waits for the branch's customer name and a laid-out second row, so that both the first
        // row and the last row can be tapped.
        Screens.waitUntil { Screens.texts(rv).contains(branch.customer.name) && rv.findViewHolderForAdapterPosition(1) != null }
        // the footer row below the customers picks nothing
        rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.performClick()
        assertFalse(customers.isFinishing)
        // Tapping the first row must finish the screen with a result.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(customers.isFinishing)
        val result = shadowOf(customers)
        // The finished screen's result is handed to the main activity by hand, and the wait below
        // then sees the customer item filled from it.
        shadowOf(main).receiveResult(customers.intent, result.resultCode, result.resultIntent)
        Screens.waitUntil { item<VisitClientItem>().visitClient != null }
    }

    /** Takes a photo through the empty picture cell (the camera, after the app explains why). */
    fun addPhoto(): File {
        val cells = row<PictureItem>().findViewById<RecyclerView>(R.id.promotion_rv_picture)!!
        Screens.waitUntil { cells.findViewHolderForAdapterPosition(0) != null }
        // Writes a few bytes to a file in the cache directory. Pickers.pickMedia is given this
        // file together with the tap that opens the picture cell.
        val photo = File(main.cacheDir, "visit.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, 1, 2, 3)) }
        Pickers.pickMedia(main, photo) { cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        // Done once the picture item lists the file's absolute path.
        Screens.waitUntil { item<PictureItem>().pictures.contains(photo.absolutePath) }
        return photo
    }

    /** Opens the options of [row], ticks [label] and confirms. */
    fun choose(row: View, label: String) {
        row.performClick()
        // The options pop-up belongs to the activity's window, not the fragment's view, and is
        // waited for before its row is tapped.
        Screens.waitUntil { main.window.decorView.findViewById<RecyclerView>(R.id.drug_rv_provider) != null }
        VisitSession.tapRow(main.window.decorView.findViewById(R.id.drug_rv_provider)!!, label)
        main.window.decorView.findViewById<View>(R.id.drug_tv_confirm)!!.performClick()
    }

    /**
     * Sets the row input's text directly, with no pause, since typing is not a tap the interval
     * applies to.
     */
    inline fun <reified T> type(text: String) = row<T>().findViewById<EditText>(R.id.promotion_et_input)!!.setText(text)

    /** Taps the [n]th star (stars are shown best first) of the result row. */
    fun rate(n: Int) {
        val stars = row<ResultItem>().findViewById<RecyclerView>(R.id.promotion_rv_result)!!
        // Waits until star [n] has a view holder, since an unbound position cannot be clicked.
        Screens.waitUntil { stars.findViewHolderForAdapterPosition(n) != null }
        stars.findViewHolderForAdapterPosition(n)!!.itemView.performClick()
    }

    /** Fills every required item for [customer]: photo, purpose, focus, department, visitor count and rating. */
    fun fillRequired(customer: VisitBranch) {
        pickCustomer(customer)
        addPhoto()
        choose(row<TargetItem>(), "学术交流")
        choose(row<FocusItem>(), "疗效")
        type<DeptItem>("心内科")
        type<VisitorCountItem>("3")
        // Position 1 is the second star from the best. VisitClockTest expects it to be stored as
        // effect 3.
        rate(1)
    }

    /**
     * Waits for the confirm button of the current pop-up on the activity window and presses it.
     * open uses this for the explanation shown before the position is read.
     */
    fun confirm() {
        Screens.waitUntil { main.window.decorView.findViewById<View>(R.id.pop_confirm) != null }
        main.window.decorView.findViewById<View>(R.id.pop_confirm)!!.performClick()
    }

    companion object {
        /**
         * The device position that open places the device at, and that VisitClockRulesTest reuses
         * when it sets a street.
         */
        const val LATITUDE = 31.2310
        const val LONGITUDE = 121.4740

        /**
         * Opens the clock-in page with the device at ([LATITUDE], [LONGITUDE]) on [street] (none known: null)
         * and lets the app read the position as the page opens (it explains why first).
         */
        fun open(server: StandInServer, street: String?, seed: (StandInUser) -> Unit = {}): VisitClocking {
            val main = VisitSession.start(server, seed)
            // The clocking fragment must have a view before any helper reads its list.
            Screens.waitUntil { main.supportFragmentManager.fragments.any { it is ClockingFragment && it.view != null } }
            val clocking = VisitClocking(main, main.supportFragmentManager.fragments.first { it is ClockingFragment } as ClockingFragment)
            // Points AliOssUtils at the server's URL, so photo uploads go to the server this test
            // runs against.
            AliOssUtils.endpointSetting = server.url
            // Granted up front, so the app's own explanation pop-up is the only thing between the
            // page and its location and camera reads.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
            Place.stand(LATITUDE, LONGITUDE, street)
            ShadowToast.reset()
            clocking.confirm()
            // The page is ready once the position-updated toast appears. This toast shows even
            // with a null street, and only a later clock-in asks for the location.
            Screens.waitUntil { ShadowToast.getTextOfLatestToast() == "打卡位置已更新" }
            return clocking
        }

        /** A second passes, as between a person's taps (the app ignores a tap within 800 ms of the last, by the wall clock). */
        fun pause() {
            // The sleep moves the wall clock that the app measures taps against. idleFor moves the
            // main looper's clock and runs posted work. Both are needed for a second to pass as
            // far as the app can tell.
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }
}
