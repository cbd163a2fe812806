package io.evrilor.smsapp.database.paging;

import a.m.e_2;

import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.database.provider.ListDataSource;

import java.util.ArrayList;
import java.util.List;

public class SearchPageSource extends e_2<Integer, SearchResult> {

    private int pageSize;

    private ListDataSource provider;

    public SearchPageSource(int pageSize, ListDataSource provider) {
        this.pageSize = pageSize;
        this.provider = provider;
    }


    /**
     * Passes params.a + 1, one past the value given, with params.b unchanged.
     */
    @Override
    public void loadAfter(f_2<Integer> params, a_2<SearchResult> callback) {
        callback.a(provider.getSearchEntities(params.a + 1, params.b));
    }

    @Override
    public void loadBefore(f_2<Integer> params, a_2<SearchResult> callback) {
        // With params.a at zero or below, the provider is not called and an empty list is
        // returned.
        List<SearchResult> searchEntities = params.a > 0 ? provider.getSearchEntities(params.a, params.b) : new ArrayList<>();
        callback.a(searchEntities);
    }

    @Override
    public void loadInitial(e_3<Integer> params, c_2<SearchResult> callback) {
        List<SearchResult> searchEntities = provider.getSearchEntities(0, pageSize);
        // Reports position 0 and the provider's full size as the total count.
        callback.a(searchEntities, 0, provider.getSize());
    }

    @Override
    public Integer getKey(SearchResult item) {
        return provider.getIndex(item);
    }
}
