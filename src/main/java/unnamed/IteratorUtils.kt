package unnamed

open class IteratorUtils : IteratorBase() {
    companion object {
        /**
         * Wraps the given [iterator] in an [IteratorWrapper] that yields indexed elements.
         */
        @JvmStatic
        fun <T> asIndexedIterator(iterator: Iterator<T>): Iterator<IndexedItem<T>> = IteratorWrapper(iterator)



        /**
         * Performs the given [operation] on each element.
         */
        @JvmStatic
        inline fun <T> forEach(iterator: Iterator<T>, operation: (T) -> Unit) {
            while (iterator.hasNext()) operation(iterator.next())
        }

        /**
         * Returns this iterator itself under the static type [T].
         */
        private inline fun <T> Iterator<T>.castToAny(): Iterator<T> = this

    }
}
