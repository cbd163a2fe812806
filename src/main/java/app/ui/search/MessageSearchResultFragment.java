package app.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.contacts.adapter.SearchResultAdapter;
import app.search.viewmodel.MessageSearchViewModel;
import app.ui.binding.MessageSearchResultBinding;

import io.evrilor.sms.BR;
import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.callbacks.SearchListener;
import io.evrilor.smsapp.utils.tasks.GlobalSearchTask;

/**
 * Results of the search over all conversations (event 105 opens it; the host passes the typed
 * query to searchMessages). A result opens its conversation with the query.
 */
public class MessageSearchResultFragment extends BaseConversationFragment<MessageSearchResultBinding, MessageSearchViewModel> implements SearchListener {

    private SearchResultAdapter mAdapter;
    private String mQuery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new SearchResultAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    public void searchMessages(String query) {
        mQuery = query;
        if (TextUtils.isEmpty(query)) {
            onSearchCompleted(null);
        } else {
            new GlobalSearchTask(this).execute(query);
        }
    }

    @Override
    public void onSearchCompleted(PagedList<SearchResult> searchResults) {
        if (mAdapter == null || !isAdded()) return;
        mAdapter.submitList(searchResults);
        getCurrentViewModel().showHideEmptyView(searchResults != null && searchResults.isEmpty(), getString(R.string.content_not_found));
    }

    @Override
    public void onItemClick(View view, int position) {
        SearchResult item = (SearchResult) view.getTag();
        if (view.getId() == R.id.item_container && item != null) {
            Intent intent = new Intent(getContext(), MessageReplyActivity.class);
            intent.putExtra("mask", item.getMask());
            intent.putExtra("contact_name", item.getDisplay());
            intent.putExtra("thumb", item.getImage());
            intent.putExtra("is_bot", item.isBot());
            intent.putExtra("conversationtype", item.getType());
            intent.putExtra("conversationSubType", item.getSubType());
            intent.putExtra("search_query", mQuery);
            startActivity(intent);
        }
    }

    @Override
    public int getBindingVariable() {
        return BR.messageSearchViewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_search_result;
    }

    @Override
    public MessageSearchViewModel getViewModel() {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(MessageSearchViewModel.class);
    }
}
