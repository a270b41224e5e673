/*
 * Two integer mode constants, with values 1 and 2.
 */
package constants

object ModeConstants {
    const val MODE_FIRST = 1
    const val MODE_SECOND = 2
}
