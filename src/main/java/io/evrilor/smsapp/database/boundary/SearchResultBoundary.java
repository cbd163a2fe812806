package io.evrilor.smsapp.database.boundary;

import androidx.paging.PagedList;

import io.evrilor.smsapp.database.entities.SearchResult;

/**
 * Boundary callback of the global search list. All results are already in memory (see
 * ListDataSource), so reaching either end of the list has nothing more to load.
 */
public class SearchResultBoundary extends PagedList.BoundaryCallback<SearchResult> {
}
