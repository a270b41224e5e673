/*
 * Contract for an item that holds a mutable integer level.
 */
package ui.adapter

interface Leveled {
    var level: Int
}
