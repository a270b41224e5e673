/*
 * An option row item whose isChecked starts false and is flipped by the option cards.
 */
package option.card

import app.card3.CardBean

class OptionBean(var optionName: String) : CardBean("") {
    var isChecked: Boolean = false
}
