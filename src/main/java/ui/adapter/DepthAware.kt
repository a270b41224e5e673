package ui.adapter

/**
 * 可感知递归深度的节点接口，用于树形/递归结构中计算并存储节点所在层级。
 *
 * 实现方可由 [TreeWalker.assignDepths] 赋值。
 * 根层深度默认为 0，子节点为 parentDepth + 1，以此类推。
 *
 * @see TreeWalker.assignDepths
 */
interface DepthAware {

    /**
     * 当前节点所在树中的深度。
     */
    var depth: Int

    /**
     * 树结构遍历与深度赋值工具。
     * 从给定根节点列表开始，递归遍历所有子节点并为实现 [DepthAware] 的节点设置 [DepthAware.depth]。
     */
    companion object TreeWalker {
        /**
         * 从根节点列表开始，递归为每个节点及其子节点赋予深度。
         *
         * @param models 根节点列表
         * @param initDepth 根层的深度，默认 0
         * @return 与 [models] 相同的列表，便于链式使用
         */
        fun <T> assignDepths(
            models: List<T>,
            initDepth: Int = 0
        ): List<T> {
            // Depth goes only to DepthAware models, but TreeNode children are walked either way,
            // so a plain parent still passes depth + 1 down. Example: with initDepth 0,
            // grandchildren get 2.
            models.forEach { model ->
                if (model is DepthAware) {
                    model.depth = initDepth
                }
                if (model is TreeNode) {
                    // Null children end this branch; an empty list recurses and changes nothing.
                    val children = model.children ?: return@forEach
                    assignDepths(children, initDepth + 1)
                }
            }
            return models
        }
    }
}
