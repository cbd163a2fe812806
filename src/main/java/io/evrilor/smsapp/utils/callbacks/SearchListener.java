package io.evrilor.smsapp.utils.callbacks;

import androidx.paging.PagedList;
import io.evrilor.smsapp.database.entities.SearchResult;

/**
 * Receives the search results wrapped in a PagedList.
 */
public interface SearchListener {
    void onSearchCompleted(PagedList<SearchResult> searchResults);
}
