package io.evrilor.smsapp.utils.callbacks;

import a.m.h_2;
import io.evrilor.smsapp.database.entities.SearchResult;

/**
 * Receives the search results wrapped in h_2.
 */
public interface SearchListener {
    void onSearchCompleted(h_2<SearchResult> searchResults);
}
