package app.card3

/**
 * Supplies the JSON keys and the type-to-name lookup that CardData.parseTopics uses.
 */
interface CardMapper {
    fun getNameForType(keyType: Int): String
    fun getArrayKey():String
    fun getKeyName():String
    fun addCard( card: CardBean)
}
