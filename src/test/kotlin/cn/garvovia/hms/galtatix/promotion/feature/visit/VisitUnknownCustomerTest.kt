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
import standin.Screens
import standin.StandInServer
import standin.visits
import testsupport.StandInGeocoder

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [StandInGeocoder::class])
class VisitUnknownCustomerTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly started
     * server, which stopServer shuts down afterwards.
     */
    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun clockingInAtACustomerTheServerNoLongerKnowsShowsItsMessageAndDropsTheCustomer() {
        val hospital = server.visits.addCustomer("仁和医院", 31.2304, 121.4737)
        val clocking = VisitClocking.open(server, "上海市黄浦区人民大道200号")
        clocking.fillRequired(hospital)
        // The customer is removed from the server's data after it was picked.
        server.visits.customers.remove(hospital.customer)

        assertEquals("所选客户不存在，请重新选择客户", clocking.clockIn())
        // Waits until the picked client is cleared, rather than reading it once right after
        // clockIn returns.
        Screens.waitUntil { clocking.item<VisitClientItem>().visitClient == null }
        assertEquals(emptyList<Any>(), server.visits.visits)
    }
}
