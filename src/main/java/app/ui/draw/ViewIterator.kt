/*
 * An iterator with two modes, chosen by the constructor. Mode 0 passes each item of the source
 * sequence through the sequence's transform. Mode 1 returns each view before the views built from
 * it, and uses container as a stack of iterators that still have to be resumed. iterator always
 * holds the iterator currently being read, and hasNext checks only that iterator.
 */
package app.ui.draw

import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.NoSuchElementException

class ViewIterator : Iterator<Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val container: Any

    @JvmField
    var iterator: Iterator<Any?>

    // transforms each item of the sequence
    constructor(sequence: MappedSequence) {
        mode = 0
        container = sequence
        // A source that is not an ItemSequence throws ClassCastException here.
        iterator = (sequence.source as ItemSequence).iterator()
    }

    // walks the view tree depth-first, starting with the given children
    constructor(root: ChildViewIterator) {
        mode = 1
        container = ArrayList<Iterator<Any?>>()
        iterator = root
    }

    public override fun hasNext(): Boolean {
        when (mode) {
            0 -> return iterator.hasNext()
            else -> return iterator.hasNext()
        }
    }

    public override fun next(): Any? {
        when (mode) {
            0 -> {
                return (container as MappedSequence).transform.invoke(iterator.next())
            }
            else -> {
                val item = iterator.next()
                val view = item as View
                val isGroup = view is ViewGroup
                var childIterator: Iterator<Any?>? = null
                val group: ViewGroup? = if (isGroup) view as ViewGroup else null
                if (group != null) {
                    childIterator = ChildViewIterator(1, group)
                }
                @Suppress("UNCHECKED_CAST")
                val stack = container as ArrayList<Iterator<Any?>>
                // The current iterator is pushed before the switch, so it resumes once the subtree
                // is used up. A group with no children is handled like any other view.
                if (childIterator != null && childIterator.hasNext()) {
                    stack.add(iterator)
                    iterator = childIterator
                } else {
                    // go back up to the nearest parent that still has items
                    while (!iterator.hasNext() && !stack.isEmpty()) {
                        iterator = stack.last()
                        if (stack.isEmpty()) {
                            throw NoSuchElementException("List is empty.")
                        }
                        stack.removeAt(stack.lastIndex)
                    }
                }
                return item
            }
        }
    }
}
