package io.evrilor.smsapp.database.provider;

import io.evrilor.smsapp.database.entities.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves pages of an in-memory list of search results to SearchPageSource. The key of a result is
 * its index in the list.
 */
public class ListDataSource {

    private final List<SearchResult> searchResults;

    public ListDataSource(List<SearchResult> searchResults) {
        this.searchResults = searchResults;
    }

    /**
     * Returns up to count results starting at index from; an index past the end gives an empty
     * list.
     */
    public List<SearchResult> getSearchEntities(int from, int count) {
        int start = Math.min(from, searchResults.size());
        int end = Math.min(start + count, searchResults.size());
        return new ArrayList<>(searchResults.subList(start, end));
    }

    public int getSize() {
        return searchResults.size();
    }

    public Integer getIndex(SearchResult searchResult) {
        return searchResults.indexOf(searchResult);
    }
}
