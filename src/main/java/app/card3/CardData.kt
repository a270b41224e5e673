/*
 * Parses JSON into typed CardBean children, and cardNameMap must be set first, since fromJson
 * returns silently when it is null. For each element of the array under the topics key, the mapper
 * turns the integer type key into a card name. CardFactory supplies the bean class and Gson fills
 * it. The mapper then initializes the bean before it is appended.
 */
package app.card3

import app.card.CardFactory
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

open class CardData {
    var cardNameMap: CardMapper? = null

    private val gson: Gson by lazy { Gson() }

    var children = ArrayList<CardBean>()

    companion object {
        private const val TAG = "CardListBean"
    }

    fun fromJson(jsonObject: JsonObject) {
        val jsonArrayList = jsonObject.getAsJsonArray(cardNameMap?.topicsKey() ?: return) ?: return
        parseTopics(jsonArrayList)
    }

    fun parseTopics(jsonArray: JsonArray): Boolean {
        for ((i, it) in jsonArray.withIndex()) {
            // A non-object element or an unknown card name ends parsing with false and keeps the
            // beans already added.
            if (it !is JsonObject)
                return false
            try {
                val keyType: Int = it.get(cardNameMap!!.typeKey()).asInt
                val cardName = cardNameMap!!.cardName(keyType)
                val cardBean = CardFactory.getBeanClass(cardName)?.let { card_class ->
                    gson.fromJson(it, card_class)
                } ?: run {
                    LogUtils.e("题目 $cardName $i 不存在",it.toString());
                    return false
                }
                cardBean.cardName = cardName
                cardBean.originKeyType=keyType
                cardNameMap!!.initBean(cardBean)
                children.add(cardBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

}
