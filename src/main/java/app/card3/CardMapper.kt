/*
 * Gives CardData parsing its JSON keys, its type-to-name mapping and its per-bean setup.
 */
package app.card3

interface CardMapper {
    fun cardName(keyType: Int): String
    fun topicsKey():String
    fun typeKey():String
    fun initBean( cardBean: CardBean)
}
