/*
 * The four states a state layout can switch between.
 */
package statelayout

enum class StateType {
    LOADING, EMPTY, ERROR, CONTENT
}
