/*
 * Binds paged search results, each to a new MessageSearchViewModel that holds the display name,
 * picture, bot flag and, for promotional or transactional senders, a sender profile from the Sdk.
 * The profile is fetched synchronously inside onBindViewHolder, and its display name then replaces
 * the row's own. Taps on the row or its unselected icon go to the fragment, with the result stored
 * in the view's tag.
 */
package app.contacts.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.mask.CropShape;
import app.mask.SenderProfile;
import app.mask.Sdk;
import app.ui.binding.SearchResultItemBinding;
import app.messaging.model.SmsCategory;
import app.ui.adapter.BasePagedAdapter;
import app.search.viewmodel.MessageSearchViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.SearchResult;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.SmsUtils;

public class SearchResultAdapter extends BasePagedAdapter<SearchResult, SearchResultAdapter.SearchResultViewHolder> {

    private final BaseConversationFragment mBaseFragment;
    /**
     * May be null at construction; each bind fetches it again until it is available.
     */
    private Sdk yellowpagesSDK;

    public SearchResultAdapter(BaseConversationFragment fragment) {
        super(SmsUtils.GLOBAL_SEARCH_ENTITY_DIFF_CALLBACK);
        this.mBaseFragment = fragment;
        this.mOnItemClickListener = fragment;
        yellowpagesSDK = MainApplication.getInstance().getYellowPagesSDK();
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        SearchResult item = getItem(position);
        MessageSearchViewModel viewModel = new MessageSearchViewModel(MainApplication.getInstance());
        // Empty defaults fill the view model when the paged item is a null placeholder.
        String displayTextTemp = "";
        String displayImg = "";
        ((SearchResultItemBinding) holder.getBinding()).setMessageSearchViewModel(viewModel);
        ((SearchResultItemBinding) holder.getBinding()).setSearchItem(item);
        ((SearchResultItemBinding) holder.getBinding()).setBaseFragment(mBaseFragment);
        if (item != null) {
            // Falls back to the mask when the display name is null or empty.
            displayTextTemp = !TextUtils.isEmpty(item.getDisplay()) ? item.getDisplay() : item.getMask();
            displayImg = item.getImage();
        }
        if(yellowpagesSDK == null)
            yellowpagesSDK = MainApplication.getInstance().getYellowPagesSDK();
        if(item != null && (SmsCategory.PROMOTIONAL.name().equalsIgnoreCase(item.getType().name()) || SmsCategory.TRANSACTIONAL.name().equalsIgnoreCase(item.getType().name())) ){
            if(yellowpagesSDK != null) {
                // Runs during the bind, so the profile is set before the row is shown; a null
                // profile leaves the display or mask text in place.
                SenderProfile maskDetails = yellowpagesSDK.getMask(item.getMask(), CropShape.CIRCULAR, null);
                viewModel.maskDetails.set(maskDetails);
                if(maskDetails != null)
                    displayTextTemp = maskDetails.getDisplayName();
            }
        }
        viewModel.displayName.set(displayTextTemp);
        viewModel.displayPic.set(displayImg);
        // False for a null placeholder.
        viewModel.isBot.set(item != null && item.isBot());
        // Called for every position, including null placeholders.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SearchResultItemBinding binding;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_search_result_item, parent, false);
        return new SearchResultViewHolder(binding);

    }

    @Override
    public void onDestroy() {

    }

    public class SearchResultViewHolder extends BasePagedAdapter.BaseBindingViewHolder {

        public SearchResultViewHolder(SearchResultItemBinding binding) {
            super(binding);

            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are handled only when the list has items; the item and position come
                    // from getAdapterPosition at tap time.
                    if (getCurrentList() != null && getCurrentList().size() > 0) {
                        view.setTag(getOuterAdapter().getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            binding.iconUnSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as a row tap: the unselected icon also reports onItemClick, with
                    // the result in the view's tag.
                    if (getCurrentList() != null && getCurrentList().size() > 0) {
                        view.setTag(getOuterAdapter().getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

        final SearchResultAdapter getOuterAdapter() {
            return SearchResultAdapter.this;
        }
    }
}
