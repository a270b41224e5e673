/*
 * Defines an empty card bean whose type string keys its registration.
 */
package app.promotion.card2

import app.card3.CardBean

class EmptyCard : CardBean(CARD_TYPE) {
    companion object{
        const val CARD_TYPE = "empty_card"
    }
}
