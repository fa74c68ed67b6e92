/*
 * Declares a tree node whose child list may be null or empty.
 */
package unnamed

/**
 * 树节点
 * 子节点列表可为空
 */
abstract class TreeNode2 {
    abstract val children: List<TreeNode2>?
}
