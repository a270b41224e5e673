/*
 * Checks the order in which the clock-in button reports missing items. The page starts with a
 * position that has no street address. Each step then supplies exactly the item the last message
 * asked for, and the next press must name the next missing one: location, customer, photo,
 * purpose, focus, department, visitor count and finally the rating. The rating is never given, so
 * no visit may reach the server.
 */
package cn.garvovia.hms.galtatix.promotion.feature.visit

import app.clock.item.DeptItem
import app.clock.item.FocusItem
import app.clock.item.TargetItem
import app.clock.item.VisitorCountItem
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
class VisitClockRulesTest {

    private val server = StandInServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun eachMissingItemGivesItsMessageInTurn() {
        val hospital = server.visits.addCustomer("仁和医院", 31.2304, 121.4737)
        // A position without a street address is no clock-in location.
        val clocking = VisitClocking.open(server, null)
        assertEquals("请完成打卡定位", clocking.clockIn())
        // Placing the device on a street at the page's default coordinates makes the position a
        // valid clock-in location.
        Place.stand(VisitClocking.LATITUDE, VisitClocking.LONGITUDE, "上海市黄浦区人民大道200号")
        assertEquals("请选择拜访客户", clocking.clockIn())
        clocking.pickCustomer(hospital)
        assertEquals("请上传拜访凭证", clocking.clockIn())
        clocking.addPhoto()
        assertEquals("请选择拜访目的", clocking.clockIn())
        clocking.choose(clocking.row<TargetItem>(), "学术交流")
        assertEquals("请选择客户关注点", clocking.clockIn())
        clocking.choose(clocking.row<FocusItem>(), "疗效")
        assertEquals("请输入拜访科室", clocking.clockIn())
        clocking.type<DeptItem>("心内科")
        assertEquals("请输入拜访人数", clocking.clockIn())
        clocking.type<VisitorCountItem>("3")
        assertEquals("请选择拜访效果", clocking.clockIn())
        // Every press was refused, so the server holds no visits.
        assertEquals(emptyList<Any>(), server.visits.visits)
    }
}
