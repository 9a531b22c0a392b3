package app.ui.draw

import android.view.ViewGroup

/** A sequence over fixed items. */
class ItemSequence(private val items: List<Any?>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = items.iterator()
}

/** [source] with [transform] applied to each item as ViewIterator walks it. */
class MappedSequence(@JvmField val source: Sequence<Any?>, @JvmField val transform: (Any?) -> Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = ViewIterator(this)
}

/** Kind 1 walks the direct children of [group] in order. */
class ChildViewIterator(private val kind: Int, private val group: ViewGroup) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): Any? = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
}
