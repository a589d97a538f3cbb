/*
 * Acts as a function from item index to content type and returns null for every index, whatever
 * classId and items hold.
 */
package com.renbetia.androidtv.ui.history_screen

/**
 * A lazy grid's content type by item index. Case 12, the series page's episode grid, gives every
 * episode the same (null) type.
 */
class HistoryGroupItemsKey(
    private val classId: Int,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
