/*
 * Forwards network log messages to SelectableItem at info or error level.
 */
package app.netlog

import b0.SelectableItem

fun logInfo(message:String, tag:String="netTag"){
    SelectableItem.info("网络请求",tag,message)
}

fun logError(message:String, tag:String="netTag"){
    SelectableItem.error("网络请求",tag,message)
}
