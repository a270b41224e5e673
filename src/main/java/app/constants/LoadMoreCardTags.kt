/*
 * Holds the tag string that identifies the load-more card.
 */
package app.constants

/**
 * 加载更多卡片标签常量
 */
object LoadMoreCardTags {
    const val LOAD_MORE_CARD = "LoadMoreCard"
}
