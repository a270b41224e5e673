/*
 * Tree item contract; DepthAware.assignDepths recurses into children and stops where they are
 * null.
 */
package ui.adapter

interface TreeNode {
    val children: List<Any>?
    var depth: Int
    var isExpanded: Boolean // 折叠状态
}
