package com.renbetia.androidtv.ui.main_screens.catalog_screen

// Supplies the current size of the captured list each time it is invoked.
internal class CatalogSizeLambda(private val list: List<*>) : () -> Int {
    /**
     * Each call reads list.size again, so it reflects the current size rather than the size at
     * construction.
     */
    override fun invoke(): Int {
        return list.size
    }
}
