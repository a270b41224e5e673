/*
 * Presents a titled bottom-sheet list of string options in either single-choice or multi-choice
 * mode. Each show method turns the strings into a CardData of OptionBean children with their
 * initial checked state. It wraps that data in a CardBeanList whose card factory yields the
 * matching card type, then passes it to setupDialogContent. That method installs the adapter,
 * layout manager, title and buttons. On confirm, a non-null selectedCard is reported by position
 * through the single callback. Otherwise the children's checked flags are collected into an array
 * for the multi callback. The dialog is dismissed either way. OptionSingleCard receives this
 * dialog, and selectedCard is a public field reset on each setup.
 */
package cn.garvovia.hms.galtatix.promotion.dialog.option

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.garvovia.hms.galtatix.api.framework.cardFrame.CardAdapter
import cn.garvovia.hms.galtatix.api.framework.cardFrame.card.AbsCard
import cn.garvovia.hms.galtatix.promotion.databinding.PromotionDialogOptionSelectBinding
import cn.garvovia.hms.galtatix.promotion.dialog.BaseSelectDialog
import cn.welvebex.hms.ui.view.CardLinearLayoutManger
import app.card3.CardBeanList
import app.card3.CardData
import kotlinx.coroutines.CoroutineScope
import option.card.OptionBean
import option.card.OptionMultiCard
import option.card.OptionSingleCard

class OptionSelectDialog(context: Context) : BaseSelectDialog(context) {


    /**
     * 多选
     * @param selectPositions 选中状态
     */
    private fun buildMultiOptions( valueList: List<String>,selectPositions:BooleanArray):CardData{
        // Indexes selectPositions by item index, so the array must be at least as long as
        // valueList; ["A","B"] with [true,false] checks only "A".
        val options = valueList.mapIndexed { index, s ->
            OptionBean(s).apply {
                isChecked = selectPositions[index]
            }
        }
        val cardData = CardData()
        cardData.children.addAll(options)
        return  cardData
    }

    private fun buildSingleOptions( valueList: List<String>,selectPosition:Int =-1):CardData{
        val options = valueList.mapIndexed { index, s ->
            OptionBean(s).apply {
                // With the default -1 no index matches, so nothing starts checked; selectPosition
                // 2 over three values checks the third.
                isChecked = index == selectPosition
            }
        }
        val cardData = CardData()
        cardData.children.addAll(options)
        return  cardData
    }

    /**
     * When non-null on confirm, it sends the result to the single-choice callback instead of the
     * multi-choice one.
     */
    var selectedCard: OptionSingleCard? = null

    fun showMultiSelect(title: String,coroutineScope: CoroutineScope,valueList: List<String>,selectPositions:BooleanArray, sureCallback: (BooleanArray) -> Unit) {
        val allCardBean = buildMultiOptions(valueList,selectPositions)
        setupDialogContent(title, coroutineScope, object :CardBeanList<CardData>(allCardBean){
            // Every card type maps to OptionMultiCard; the cast to AbsCard<ViewBinding> is
            // unchecked.
            override fun <T>createCard(cardType: Int, context: Context): AbsCard<ViewBinding> {
                return when(cardType){
                    else->{ OptionMultiCard(context).apply {  } as AbsCard<ViewBinding> }
                }
            }
        }, multiCallback = sureCallback)
    }

    private fun setupDialogContent(title: String,
                                   coroutineScope: CoroutineScope,
                                   provider: CardBeanList<CardData>,
                                   singleCallback: (Int) ->Unit = {},
                                   multiCallback: (BooleanArray) ->Unit = {}) {
        // Clears any choice left from an earlier show, so a later confirm does not report a stale
        // single selection.
        selectedCard = null
        // A fresh adapter replaces any list shown before.
        dialogBinding.optionList.adapter = CardAdapter(provider,coroutineScope)
        dialogBinding.optionList.layoutManager = CardLinearLayoutManger(context)
        dialogBinding.title.text =title

        dialogBinding.close.setOnClickListener {
            dismiss()
        }
        dialogBinding.sure.setOnClickListener {
            // The non-null check decides the mode of the result, not which show method was called.
            if (selectedCard != null){
                singleCallback(selectedCard!!.position)
            }else{
                // The result array is sized from provider.count and filled in child order, e.g.
                // three options with only the second checked give [false, true, false].
                multiCallback(BooleanArray(provider.count).also {its->
                    provider.cardListBean.children.forEachIndexed { index, absBean ->
                        (absBean as OptionBean).isChecked.let {
                            its[index] = it
                        }
                    }
                })
            }
            // Dismisses after either callback has run.
            dismiss()
        }
    }

    /**
     * Called from the base init before this class's body runs; dialogBinding is lateinit without
     * an initializer, so this assignment survives although it is declared later.
     */
    override fun createContentView(): View {
        dialogBinding = PromotionDialogOptionSelectBinding.inflate(layoutInflater)
        return dialogBinding.root
    }
    lateinit var dialogBinding: PromotionDialogOptionSelectBinding

    /**
     * Every item gets an OptionSingleCard holding this dialog, which is how a card can reach
     * selectedCard.
     */
    fun showSingleSelect(title: String,coroutineScope: CoroutineScope,valueList: List<String>,selectPosition:Int = -1, sureCallback: (Int) -> Unit) {
        val allCardBean = buildSingleOptions(valueList,selectPosition)
        setupDialogContent(title, coroutineScope,object :CardBeanList<CardData>(allCardBean){
            override fun <T>createCard(cardType: Int, context: Context): AbsCard<ViewBinding> {
                return when(cardType){
                    else->{ OptionSingleCard(context,this@OptionSelectDialog) as AbsCard<ViewBinding> }
                }
            }
        }, singleCallback = sureCallback)
    }
}
