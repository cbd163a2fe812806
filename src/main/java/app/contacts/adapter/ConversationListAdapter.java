/*
 * Binds paged conversation rows for a list with multi-selection, and adds sender profiles from the
 * Sdk to promotional, transactional and blocked rows. Selection state lives in a list shared with
 * ConversationStore. toggleSelection adds or removes a conversation there and records the tapped
 * position, and the next bind of that row, through iconAnimation, uses that state to pick the icon
 * and run one flip. clearSelections and notifySelectionClear empty the selection and set a reverse
 * flag, so rows recorded in mAnimationItemsIndex flip back when rebound. Row clicks and long
 * clicks go to the fragment, which is also the listener.
 */
package app.contacts.adapter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.mask.CropShape;
import app.mask.SenderProfile;
import app.mask.Sdk;
import app.ui.binding.RecentMessageItemBinding;
import app.messaging.model.SmsCategory;
import app.ui.adapter.BasePagedAdapter;
import ui.viewmodel.MessagesViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.utils.ConversationStore;
import io.evrilor.smsapp.utils.FlipAnimator;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.TimeUtils;

import java.util.List;

public class ConversationListAdapter extends BasePagedAdapter<Conversation, ConversationListAdapter.ConversationViewHolder> {

    /**
     * The pending flip position of this adapter instance. -1 means no row is waiting to animate.
     */
    private        int                  mCurrentSelectedIndex = -1;
    /**
     * Set by clearSelections so each position still recorded in mAnimationItemsIndex flips back
     * once on its next bind; the next toggleSelection clears it and the recorded positions.
     */
    private        boolean              mReverseAllAnimations = false;
    /**
     * Set to true once a row with conversation id -1 is bound; only setExtraItemAdded sets it
     * back.
     */
    private        boolean              isExtraItemAdded      = false;
    private        BaseConversationFragment mBaseFragment;
    /**
     * Starts as the list ConversationStore returns; toggleSelection and iconAnimation fetch it
     * from the store again, while addConversationToList can point it at a caller's list.
     */
    private        List<Conversation> mSelectedConversation = ConversationStore.getInstance().getConversationList();
    /**
     * Adapter positions toggled into selection, used only to choose which unselected rows flip
     * back after a clear.
     */
    private SparseBooleanArray mAnimationItemsIndex = new SparseBooleanArray();
    /**
     * True after addConversationToList; while it is set, each bind reads the selection from
     * ConversationStore again instead of using the list that was passed in.
     */
    private       boolean   mSelectAllClicked;
    /**
     * May be null at construction; bind and view-type lookups fetch it again until it is
     * available.
     */
    private Sdk yellowpagesSDK;

    public ConversationListAdapter(BaseConversationFragment fragment) {
        super(SmsUtils.CONVERSATION_ENTITY_DIFF_CALLBACK);
        this.mBaseFragment = fragment;
        this.mOnItemClickListener = fragment;
        yellowpagesSDK = MainApplication.getInstance().getYellowPagesSDK();
    }


    /**
     * Marks a select-all and rebinds every row so their icons follow the given list, which is kept
     * by reference, not copied.
     */
    public void addConversationToList(List<Conversation> conversationList) {
        this.mSelectAllClicked = true;
        this.mSelectedConversation = conversationList;
        notifyDataSetChanged();
    }


    /**
     * Shows the selected icon when the conversation is selected and the unselected one otherwise;
     * a flip plays only for the row just toggled or, on the unselected side, a row flagged for
     * reverse. Rotation is reset first so a half-finished flip on a recycled view does not leave
     * the icon turned. Example: toggleSelection(3, c) adds c and sets the index to 3; binding row
     * 3 finds c selected, flips to the selected icon and resets the index to -1, so later binds of
     * row 3 do not flip again.
     */
    private void iconAnimation(RecentMessageItemBinding binding, int pos, Conversation conversation) {
        if (mSelectAllClicked){
            mSelectedConversation = ConversationStore.getInstance().getConversationList();
        }
        if (mSelectedConversation.contains(conversation)) {

            binding.iconUnSelected.setVisibility(View.GONE);
            resetIconYAxis(binding.iconSelected);
            binding.iconSelected.setVisibility(View.VISIBLE);
            binding.iconSelected.setAlpha(1);
            if (mCurrentSelectedIndex == pos) {
                FlipAnimator.flipView(binding.getRoot().getContext(), binding.iconSelected, binding.iconUnSelected, true);
                resetCurrentIndex();
            }
        } else {

            binding.iconSelected.setVisibility(View.GONE);
            resetIconYAxis(binding.iconUnSelected);
            binding.iconUnSelected.setVisibility(View.VISIBLE);
            binding.iconUnSelected.setAlpha(1);

            // Example: rows 2 and 5 were selected, then clearSelections ran; rebinding row 2 flips
            // it back and deletes key 2, so a second bind of row 2 shows the static unselected
            // icon.
            if ((mReverseAllAnimations && mAnimationItemsIndex.get(pos, false)) || mCurrentSelectedIndex == pos) {
                FlipAnimator.flipView(binding.getRoot().getContext(), binding.iconSelected, binding.iconUnSelected, false);
                mAnimationItemsIndex.delete(pos);
                resetCurrentIndex();
            }
        }

        // The activated state follows selection, so state-based row backgrounds can show it.
        binding.getRoot().setActivated(mSelectedConversation.contains(conversation));

    }

    private void resetCurrentIndex() {
        mCurrentSelectedIndex = -1;
    }

    private void resetIconYAxis(View view) {
        if (view.getRotationY() != 0) {
            view.setRotationY(0);
        }
    }

    /**
     * Empties the selection both here and in ConversationStore and arms the reverse flips, but
     * requests no rebind itself.
     */
    public void clearSelections() {
        mReverseAllAnimations = true;
        mSelectAllClicked = false;
        mSelectedConversation.clear();
        ConversationStore.getInstance().clearConversationList();
    }

    /**
     * With stable ids the conversation id is the item id; otherwise, or if the lookup throws (for
     * example a position outside the current list or a null placeholder), the current timestamp is
     * returned.
     */
    @Override
    public long getItemId(int position) {
        try {
            if (hasStableIds()) {
                return getCurrentList().get(position).getConversationId();
            } else {
                return TimeUtils.currentTimestamp();
            }
        } catch (Exception e) {
            return TimeUtils.currentTimestamp();
        }
    }

    /**
     * For promotional or transactional rows this only makes sure the Sdk reference is loaded; the
     * view type itself always comes from the base class.
     */
    @Override
    public int getItemViewType(int pos) {
        if(getItem(pos) != null && getItem(pos).getType() != null &&
                (SmsCategory.PROMOTIONAL.name().equalsIgnoreCase(getItem(pos).getType().name()) ||
                        SmsCategory.TRANSACTIONAL.name().equalsIgnoreCase(getItem(pos).getType().name()))) {
            if(yellowpagesSDK == null)
                yellowpagesSDK = MainApplication.getInstance().getYellowPagesSDK();
        }

        return super.getItemViewType(pos);
    }

    /**
     * Counted from ConversationStore's list, not from mSelectedConversation.
     */
    public int getSelectedItemCount() {
        return ConversationStore.getInstance().getConversationList().size();
    }

    public List<Conversation> getSelectedItems() {
        return mSelectedConversation;
    }

    public boolean isExtraItemAdded() {
        return isExtraItemAdded;
    }

    /**
     * Requests a rebind for each selected conversation still found in the current list, then
     * clears the selection; the rebinds run after the clear, so those rows bind as unselected with
     * the reverse flag set and flip back.
     */
    public void notifySelectionClear() {
        if (getCurrentList() != null) {
            for (int i = 0; i <= mSelectedConversation.size() - 1; i++) {
                int index = getCurrentList().indexOf(mSelectedConversation.get(i));
                if (index != -1) {
                    notifyItemChanged(index);
                }
            }
            clearSelections();
        }
    }

    public void resetAnimationIndex() {
        mReverseAllAnimations = false;
        mAnimationItemsIndex.clear();
    }


    public void setExtraItemAdded(boolean extraItemAdded) {
        isExtraItemAdded = extraItemAdded;
    }

    /**
     * Fetches the shared selection again, drops pending reverse flips, records pos as the row to
     * animate and adds or removes the conversation, then rebinds the row so iconAnimation plays
     * the flip. Example: tapping row 4 twice adds and then removes its conversation, first putting
     * key 4 in mAnimationItemsIndex and then deleting it.
     */
    public void toggleSelection(int pos, Conversation conversation) {
        mSelectedConversation = ConversationStore.getInstance().getConversationList();
        if (mReverseAllAnimations) {
            resetAnimationIndex();
        }
        mCurrentSelectedIndex = pos;
        mSelectAllClicked = false;
        if (mSelectedConversation.contains(conversation)) {
            mSelectedConversation.remove(conversation);
            mAnimationItemsIndex.delete(pos);
        } else {
            mSelectedConversation.add(conversation);
            mAnimationItemsIndex.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onBindViewHolder(final ConversationViewHolder holder, int position) {
        final Conversation item = getItem(position);
        if (item != null) {
            ((RecentMessageItemBinding) holder.getBinding()).setMessageItem(item);
            // Each bind gets a new view model, which holds this row's name, picture, mask,
            // category and, later, its sender profile.
            final MessagesViewModel messageViewModel = new MessagesViewModel(MainApplication.getInstance());
            ((RecentMessageItemBinding) holder.getBinding()).setPersonalViewModel(messageViewModel);
            ((RecentMessageItemBinding) holder.getBinding()).setBaseFragment(mBaseFragment);
            // Falls back to the mask when the display name is null or empty.
            final String displayTextTemp = !TextUtils.isEmpty(item.getDisplay()) ? item.getDisplay() : item.getMask();
            final String displayImg = item.getImage();
            if(yellowpagesSDK == null)
                yellowpagesSDK = MainApplication.getInstance().getYellowPagesSDK();
            Handler handler = new Handler();
            // After 100 ms, promotional, transactional or blocked rows fetch their sender profile
            // if the Sdk is loaded by then; the runnable keeps the item and view model of this
            // bind.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(SmsCategory.PROMOTIONAL.name().equalsIgnoreCase(item.getType().name()) ||
                            SmsCategory.TRANSACTIONAL.name().equalsIgnoreCase(item.getType().name()) ||
                            SmsCategory.BLOCKED.name().equalsIgnoreCase(item.getType().name())) {
                        if (yellowpagesSDK != null) {
                            Logger.d("mask", "Mask: " + item.getMask());
                            fetchMaskDetails(item, messageViewModel);
                        }
                    }
                }
            }, 100);

            // SDK not ready yet: try again a little later
            if(yellowpagesSDK == null) {
                // If the Sdk was missing at bind time, a second attempt after 500 ms fetches it
                // again and looks up the profile if it is now available.
                Handler retryHandler = new Handler();
                // Unlike the 100 ms path, this lookup has no category check.
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yellowpagesSDK = MainApplication.getInstance().getYellowPagesSDK();
                        if (yellowpagesSDK != null) {
                            fetchMaskDetails(item, messageViewModel);
                        }
                    }
                }, 500);

            }

            holder.itemView.setTag(item);
            messageViewModel.displayName.set(displayTextTemp);
            messageViewModel.displayPic.set(displayImg);
            messageViewModel.mask.set(item.getMask());
            messageViewModel.category.set(item.getType().name());
            // Runs after the view model is filled, so the icon state is set against this row's
            // conversation.
            iconAnimation((RecentMessageItemBinding) holder.getBinding(), position, item);

            // An id of -1 marks the extra, non-clickable row
            if (item.getConversationId() == -1) {
                // Only set here; binding a normal row does not clear it.
                isExtraItemAdded = true;
                ((RecentMessageItemBinding) holder.getBinding()).profilePic.setVisibility(View.GONE);
                ((RecentMessageItemBinding) holder.getBinding()).divider.setVisibility(View.GONE);
                ((RecentMessageItemBinding) holder.getBinding()).messageTimeStamp.setVisibility(View.GONE);
                ((RecentMessageItemBinding) holder.getBinding()).itemContainer.setEnabled(false);
                ((RecentMessageItemBinding) holder.getBinding()).draftTimeContainer.setVisibility(View.INVISIBLE);
                holder.itemView.setFocusable(false);
            } else {
                ((RecentMessageItemBinding) holder.getBinding()).profilePic.setVisibility(View.VISIBLE);
                ((RecentMessageItemBinding) holder.getBinding()).messageTimeStamp.setVisibility(View.VISIBLE);
                ((RecentMessageItemBinding) holder.getBinding()).itemContainer.setEnabled(true);
                ((RecentMessageItemBinding) holder.getBinding()).draftTimeContainer.setVisibility(View.VISIBLE);
                ((RecentMessageItemBinding) holder.getBinding()).divider.setVisibility(View.VISIBLE);
                holder.itemView.setFocusable(true);
            }
            // Applies the bindings now, so the row has its final content before it is measured
            // instead of on the next frame.
            holder.getBinding().executePendingBindings();
        }
        // Called for every position, including null placeholders.
        super.onBindViewHolder(holder, position);
    }

    @SuppressLint("StaticFieldLeak")
    private void fetchMaskDetails(final Conversation item, final MessagesViewModel messageViewModel) {
        // Looks up the profile off the main thread and stores it in the view model on the main
        // thread; the view model is the one bound to the row when the request was made.
        new AsyncTask<Void, Void, Void>() {
            SenderProfile maskDetails;
            @Override
            protected Void doInBackground(Void... voids) {
                maskDetails = yellowpagesSDK.getMask(item.getMask(), CropShape.CIRCULAR, null);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                messageViewModel.maskDetailsObservableField.set(maskDetails);
            }
        }.execute();
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentMessageItemBinding binding;
        // One layout serves every view type.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_recent_message_item, parent, false);
        return new ConversationViewHolder(binding);
    }

    @Override
    public void onDestroy() {

    }

    public class ConversationViewHolder extends BasePagedAdapter.BaseBindingViewHolder {

        public ConversationViewHolder(RecentMessageItemBinding binding) {
            super(binding);

            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 is RecyclerView.NO_POSITION, reported while a row is being removed or
                    // before layout; taps then are ignored.
                    if (getAdapterPosition() != -1) {
                        // The item is stored in the view's tag so the listener can read the
                        // conversation from the view as well as its position.
                        view.setTag(getOuterAdapter().getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

            binding.iconUnSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() != -1) {
                        view.setTag(getOuterAdapter().getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });

            binding.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (getAdapterPosition() != -1) {
                        view.setTag(getOuterAdapter().getItem(getAdapterPosition()));
                        mOnItemClickListener.onItemLongClick(view, getAdapterPosition());
                    }
                    // Returns true even without a position, so every long press is consumed and no
                    // click follows it.
                    return true;
                }
            });

        }

        final ConversationListAdapter getOuterAdapter() {
            return ConversationListAdapter.this;
        }
    }
}
