/*
 * Supplies SearchResult pages to the Android paging library from a ListDataSource, using each
 * item's position in that source as its key. The first page starts at position 0, later pages
 * continue one past the last key, and earlier pages end just before the first key.
 */
package io.evrilor.smsapp.database.paging;

import androidx.paging.ItemKeyedDataSource;

import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.database.provider.ListDataSource;

import java.util.ArrayList;
import java.util.List;

public class SearchPageSource extends ItemKeyedDataSource<Integer, SearchResult> {

    private int pageSize;

    private ListDataSource provider;

    public SearchPageSource(int pageSize, ListDataSource provider) {
        this.pageSize = pageSize;
        this.provider = provider;
    }


    /**
     * Passes params.key + 1, one past the value given, with params.requestedLoadSize unchanged.
     */
    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<SearchResult> callback) {
        callback.onResult(provider.getSearchEntities(params.key + 1, params.requestedLoadSize));
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<SearchResult> callback) {
        // With params.key at zero or below, the provider is not called and an empty list is
        // returned.
        int start = Math.max(0, params.key - params.requestedLoadSize);
        // Example: key 25 with a load size of 10 gives start 15 and a count of 10, which loads
        // items 15 to 24; key 4 gives start 0 and a count of 4.
        List<SearchResult> searchEntities = params.key > 0 ? provider.getSearchEntities(start, params.key - start) : new ArrayList<>();
        callback.onResult(searchEntities);
    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<SearchResult> callback) {
        // Ignores the requested initial key and load size: it always loads pageSize items from
        // position 0 and reports provider.getSize() as the total count.
        List<SearchResult> searchEntities = provider.getSearchEntities(0, pageSize);
        callback.onResult(searchEntities, 0, provider.getSize());
    }

    @Override
    public Integer getKey(SearchResult item) {
        return provider.getIndex(item);
    }
}
