/*
 * Clocks in about 5 km from the chosen customer. The app must refuse with its range message, clear
 * the customer from the client row and create no visit. The StandInGeocoder shadow supplies the
 * addresses for the positions that VisitClocking.open and Place.stand set.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import app.clock.item.VisitClientItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.StandInServer
import standin.visits
import testsupport.Place
import testsupport.StandInGeocoder

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [StandInGeocoder::class])
class VisitFarCustomerTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun clockingInMoreThan2000MetresFromTheCustomerDropsTheCustomer() {
        val hospital = server.visits.addCustomer("仁和医院", 31.2304, 121.4737)
        val clocking = VisitClocking.open(server, "上海市黄浦区人民大道200号")
        clocking.pickCustomer(hospital)
        // 5 km north of the hospital.
        Place.stand(31.2750, VisitClocking.LONGITUDE, "上海市静安区共和新路")
        assertEquals("所选客户不在打卡范围内，请重新选择客户", clocking.clockIn())
        // The rejected customer is cleared from the client row, so the user has to pick again.
        assertEquals(null, clocking.item<VisitClientItem>().visitClient)
        // The server's visit list is still empty, so the refused clock-in stored nothing.
        assertEquals(emptyList<Any>(), server.visits.visits)
    }
}
