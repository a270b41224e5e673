package net.lorrivex

/**
 * Holds a single constant log tag, HpdNet.
 */
object NetConstants {

    const val TAG = "HpdNet"
}
