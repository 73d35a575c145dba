package app.cache

/** Splits a list into consecutive groups of [groupSize] items and tells each item's group. */
class ItemGroupCache<T>(private val groupSize: Int = 3) {
    private var items: List<T> = emptyList()

    fun setItems(items: List<T>) {
        this.items = ArrayList(items)
    }

    /** The group that holds [item]; empty when the item is not in the list. */
    fun getGroup(item: T): List<T> {
        val index = items.indexOf(item)
        if (index < 0) return emptyList()
        val start = index / groupSize * groupSize
        return items.subList(start, minOf(start + groupSize, items.size))
    }
}
