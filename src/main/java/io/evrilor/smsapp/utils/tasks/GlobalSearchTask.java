/*
 * Runs a global search through the conversation repository on a background thread and delivers the
 * paged results to an optional listener on the main thread.
 */
package io.evrilor.smsapp.utils.tasks;

import android.os.AsyncTask;

import app.conversation.ConversationRepository;
import app.sms.data.SmsService;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.utils.callbacks.SearchListener;

public class GlobalSearchTask extends AsyncTask<String, Void, androidx.paging.PagedList<SearchResult>> {

    private SearchListener listener;

    public GlobalSearchTask(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    protected androidx.paging.PagedList<SearchResult> doInBackground(String... strings) {
        // Only the first string is used as the query; calling execute() with no argument throws
        // ArrayIndexOutOfBoundsException.
        return ConversationRepository.getInstance(SmsService.class).globalSearch(strings[0]);
    }

    @Override
    protected void onPostExecute(androidx.paging.PagedList<SearchResult> searchResults) {
        super.onPostExecute(searchResults);

        if (listener != null) {
            listener.onSearchCompleted(searchResults);
        }
    }
}
