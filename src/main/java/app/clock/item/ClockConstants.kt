/*
 * Holds the string key for a successful clock-in, shared by the clock item code.
 */
package app.clock.item

object ClockConstants {
    const val CLOCK_SUCCESS = "clockSuccess"  // 打卡成功
}
