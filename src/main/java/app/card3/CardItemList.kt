/*
 * CardData variant with a typed item list that CardBeanList copies into children.
 */
package app.card3

open class CardItemList<T : CardBean> : CardData() {


    var list: ArrayList<T> = ArrayList()

}
