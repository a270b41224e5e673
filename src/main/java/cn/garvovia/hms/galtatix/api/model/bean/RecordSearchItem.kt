/*
 * Common type of search results; each one supplies its own display text through content.
 */
package cn.garvovia.hms.galtatix.api.model.bean

interface RecordSearchItem {

    fun content(): CharSequence?
}
