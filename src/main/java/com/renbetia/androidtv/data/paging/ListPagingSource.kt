/*
 * Turns a page-number loader into Paging 3 data. pagedList builds a Pager whose source asks for
 * page 0 first, then each following page, until one comes back short. Pages only move forward.
 */
package com.renbetia.androidtv.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The repository's list calls return pages of this many titles. */
const val PAGE_SIZE = 40

/**
 * Pages of a repository list call, numbered from 0 and loaded on the dispatcher. A null answer
 * (the call failed) is a load error; a page shorter than PAGE_SIZE is the last one.
 */
class ListPagingSource<T : Any>(
    private val dispatcher: CoroutineDispatcher,
    private val loadPage: suspend (page: Int) -> List<T>?
) : PagingSource<Int, T>() {
    /**
     * Returning null makes every refresh restart from page 0 instead of near the last viewed item.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 0
        val items = withContext(dispatcher) { loadPage(page) } ?: return LoadResult.Error(IOException("page $page failed"))
        // prevKey is null, so no earlier page is ever requested. With PAGE_SIZE 40, a full page of
        // 40 asks for page + 1, while a page of 39, or an empty one, ends the list.
        return LoadResult.Page(items, null, if (items.size < PAGE_SIZE) null else page + 1)
    }
}

fun <T : Any> pagedList(dispatcher: CoroutineDispatcher, loadPage: suspend (page: Int) -> List<T>?): Flow<PagingData<T>> =
    Pager(PagingConfig(pageSize = PAGE_SIZE)) { ListPagingSource(dispatcher, loadPage) }.flow
