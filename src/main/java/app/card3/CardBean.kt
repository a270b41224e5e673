/*
 * Card model holding a card name and the JSON type key it came from.
 */
package app.card3

open class CardBean(var cardName: String) {
   var originKeyType: Int =0
}
