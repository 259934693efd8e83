// Stands in for compose-ui's vector tree as NotificationHelper.copyTreeNodes copies it: the image side (VectorNode,
// VectorGroup, VectorPath: sealed, with no public fields) and the painter side (GroupComponent, PathComponent:
// internal). Plain holders of the properties; nothing listens for invalidation here.
package unnamed

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType

abstract class TreeEntry

class GroupEntry : TreeEntry() {
    @JvmField val children = ArrayList<TreeEntry>()
    @JvmField var name = ""
    @JvmField var rotation = 0f
    @JvmField var scaleX = 1f
    @JvmField var scaleY = 1f
    @JvmField var translationX = 0f
    @JvmField var translationY = 0f
    @JvmField var pivotX = 0f
    @JvmField var pivotY = 0f
    @JvmField var clipPathData: List<Any?> = emptyList()
}

class LeafEntry : TreeEntry() {
    @JvmField var pathData: List<Any?> = emptyList()
    @JvmField var pathFillType = 0
    @JvmField var fill: Any? = null
    @JvmField var fillAlpha = 1f
    @JvmField var stroke: Any? = null
    @JvmField var strokeAlpha = 1f
    @JvmField var strokeLineWidth = 0f
    @JvmField var strokeLineCap = 0
    @JvmField var strokeLineJoin = 0
    @JvmField var strokeLineMiter = 4f
    @JvmField var trimPathStart = 0f
    @JvmField var trimPathEnd = 1f
    @JvmField var trimPathOffset = 0f
}

class TreeNode {
    @JvmField val children = ArrayList<Any?>()
    @JvmField var name = ""
    @JvmField var rotation = 0f
    @JvmField var scaleX = 1f
    @JvmField var scaleY = 1f
    @JvmField var translationX = 0f
    @JvmField var translationY = 0f
    @JvmField var pivotX = 0f
    @JvmField var pivotY = 0f
    @JvmField var clipPathData: List<Any?> = emptyList()
    @JvmField var isMatrixDirty = true
    @JvmField var isClipPathDirty = true

    fun invalidate() {}

    /** GroupComponent.insertAt: replaces the child at [index], or appends past the end. */
    fun insertAt(index: Int, node: Any?) {
        if (index < children.size) children[index] = node else children.add(node)
    }
}

class LeafNode {
    @JvmField var pathData: List<Any?> = emptyList()
    @JvmField var isPathDirty = true
    @JvmField val renderPath = RenderPath()
    @JvmField var fill: Any? = null
    @JvmField var fillAlpha = 1f
    @JvmField var stroke: Any? = null
    @JvmField var strokeAlpha = 1f
    @JvmField var strokeLineWidth = 0f
    @JvmField var strokeLineCap = 0
    @JvmField var strokeLineJoin = 0
    @JvmField var strokeLineMiter = 4f
    @JvmField var trimPathStart = 0f
    @JvmField var trimPathEnd = 1f
    @JvmField var trimPathOffset = 0f
    @JvmField var isStrokeDirty = true
    @JvmField var isTrimPathDirty = true

    fun invalidate() {}
}

/** The compose Path a PathComponent draws, with its fill type set by its int value (1 is EvenOdd). */
class RenderPath {
    @JvmField val path = Path()

    fun setFillType(type: Int) {
        path.fillType = if (type == 1) PathFillType.EvenOdd else PathFillType.NonZero
    }
}
