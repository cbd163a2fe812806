/*
 * Binds a paged list of Message rows to two row layouts, one for sent and one for received
 * messages, and tracks which rows are selected and which is highlighted by search. getItemViewType
 * picks a view type from the message direction or, when the AI SDK is ready and the message has an
 * MSS id, from the index MSSCache gives for that id. onCreateViewHolder and onBindViewHolder map
 * that type back to a layout and a binder, so the three must agree on which values mean recipient
 * and which mean sender. Selection lives in one list that the binders, the select-all flag and the
 * public selection methods all read and change. Clicks and long clicks on the row views go to the
 * two listeners given to the constructor.
 */
package app.contacts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.event.bus.EventBus;
import app.messaging.model.Channel;
import app.messaging.model.Direction;
import app.messaging.model.DeliveryStatus;
import app.ui.adapter.BasePagedAdapter;
import app.ui.binding.ReplyRecipientItemBinding;
import app.ui.binding.ReplySenderItemBinding;
import app.ui.message.MessageItemViewModel;
import app.ui.message.MessageSender;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.ui.custom.TicketView;
import io.evrilor.smsapp.utils.Preferences;
import io.evrilor.smsapp.utils.ConversationStore;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsUtils;
import io.evrilor.smsapp.utils.ViewUtils;
import io.evrilor.soip.android.sdk.cache.MSSCache;

import java.util.List;

/**
 * Rows are Message items from the paging base class; the diff callback passed to it decides which
 * rows count as unchanged between list updates.
 */
public class ReplyMessageAdapter extends BasePagedAdapter<Message,
        BasePagedAdapter.BaseBindingViewHolder> {

    /**
     * Both fallback view types are negative so they can never collide with the non-negative
     * indices MSSCache returns; types 1 to 9 select the recipient layout with visualization, and
     * every other value, 0 included, selects the sender layout.
     */
    private static final int MESSAGE_RECIPIENT = -2;
    private static final int MESSAGE_SENDER = -1;
    private MessageClickListener mListener;
    private ItemClickListener mItemClickListener;
    /**
     * Selected messages, checked with contains() on every bind to set the row background, so
     * membership relies on Message equality.
     */
    private List<Message> mSelectedListMessageEntity;
    /**
     * While true, each row bound is added to the selection if absent; setting any single selection
     * or clearing turns it off.
     */
    private boolean mSelectAllClicked;
    private String mQueryText;
    /**
     * Adapter position drawn with the search highlight; it is compared with the bound position in
     * both binders.
     */
    private int highLightPosition;
    private int removeDarkHighLightAtPos;
    private String mRecipientThumbNail;
    private String mDisplayName;
    private boolean isRecipientBot = false;
    /**
     * Read once in the constructor, so a preference change only applies to a newly built adapter.
     */
    private boolean isMsgVisualistaionActive = false;

    public ReplyMessageAdapter(String recipientPicture,
                               ItemClickListener mItemClickListener,
                               MessageClickListener mListener, String displayName,
                               Context context,
                               boolean isRecipientBot) {
        // The diff callback lets the paging base class work out row changes instead of redrawing
        // the whole list.
        super(SmsUtils.MESSAGE_ENTITY_DIFF_CALLBACK);

        // Lets the application's component inject this adapter before the fields below are set.
        MainApplication.getInstance().getAppComponent().inject(this);

        this.mRecipientThumbNail = recipientPicture;
        this.mItemClickListener = mItemClickListener;
        this.mListener = mListener;
        this.mDisplayName = displayName;
        this.isRecipientBot = isRecipientBot;
        // The selection starts as whatever list ConversationStore.getMessageList() returns;
        // addMessageEntityList later replaces this reference.
        mSelectedListMessageEntity = ConversationStore.getInstance().getMessageList();

        // Defaults to true when the preference has never been stored.
        isMsgVisualistaionActive = Preferences.getInstance(MainApplication.getContext()).getBoolean("is_message_visualization", true);
    }

    //get item view type for checking view (left or right)
    @Override
    public int getItemViewType(int position) {
        // A null item is a row the pager has not loaded yet and gets the sender type. For example,
        // an incoming message with MSS id set while the SDK is initialized, for which the cache
        // returns 3, gets type 3; if the cache returns -1 it gets MESSAGE_RECIPIENT instead.
        Object object = getItem(position);
        if (object != null) {
            Message message = (Message) object;

            // Without an MSS id or a ready SDK the type depends on direction alone; any direction
            // other than INCOMING is drawn as a sender row.
            if (TextUtils.isEmpty(message.getInboxMSS()) || MainApplication.getAiSDK() == null || !MainApplication.getAiSDK().isInitialized()) {
                if (message.getDirection() == Direction.INCOMING) {
                    return MESSAGE_RECIPIENT;
                } else if (message.getDirection() == Direction.OUTGOING) {
                    return MESSAGE_SENDER;
                } else {
                    return MESSAGE_SENDER;
                }
            }

            try {

                // The cache maps the MSS id to the index used as the view type, which
                // onCreateViewHolder also passes to prepareForVisualization.
                int mssIndex = MSSCache.getInstance().getViewTypeForMssId(message.getInboxMSS());
                // An index outside the cache's id range falls back to the direction rule when the
                // direction is INCOMING or OUTGOING.
                if (mssIndex < 0 || mssIndex > MSSCache.getInstance().getAllMssId().size()) {
                    if (message.getDirection() == Direction.INCOMING) {
                        return MESSAGE_RECIPIENT;
                    } else if (message.getDirection() == Direction.OUTGOING) {
                        return MESSAGE_SENDER;
                    }
                }

                return mssIndex;
            } catch (Exception e) {
                if (message.getDirection() == Direction.INCOMING) {
                    return MESSAGE_RECIPIENT;
                } else if (message.getDirection() == Direction.OUTGOING) {
                    return MESSAGE_SENDER;
                } else {
                    return MESSAGE_SENDER;
                }
            }
        } else {
            return MESSAGE_SENDER;
        }
    }

    @Override
    public void onBindViewHolder(BasePagedAdapter.BaseBindingViewHolder holder, int position) {
        // The type is computed again here, and the holder cast has to match what
        // onCreateViewHolder built for that same type, or the cast fails.
        Object item = getItem(position);
        if (item != null) {
            Message message = (Message) item;
            switch (getItemViewType(position)) {
                case MESSAGE_SENDER:
                    senderViewDataBinder(position, (SenderViewHolder) holder, message);
                    break;
                case MESSAGE_RECIPIENT:
                    recipientViewDataBinder(position, (RecipientViewHolder) holder, message);
                    break;
                // Indices 1 to 9 were given a RecipientViewHolder in onCreateViewHolder, so they
                // use the recipient binder.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    recipientViewDataBinder(position, (RecipientViewHolder) holder, message);
                    break;
                // Every other type, 0 included, was given a SenderViewHolder.
                default:
                    senderViewDataBinder(position, (SenderViewHolder) holder, message);
                    break;
            }
        }
    }

    @Override
    public BasePagedAdapter.BaseBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        switch (viewType) {
            // Both fallback types inflate the same layouts as the ranges below but skip the SDK
            // preparation step.
            case MESSAGE_SENDER:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                            .getContext()),
                            R.layout.reply_sender_item_lyt,
                            parent,
                            false);
                return new SenderViewHolder((ReplySenderItemBinding) binding);
            case MESSAGE_RECIPIENT:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                            .getContext()),
                            R.layout.reply_reciepent_item,
                            parent,
                            false);
                return new RecipientViewHolder((ReplyRecipientItemBinding) binding);
            // Only these types call the SDK; getItemViewType returns them only after checking that
            // the SDK exists and is initialized.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                            .getContext()),
                            R.layout.reply_reciepent_item,
                            parent,
                            false);
                // The smart container is prepared once per holder at creation, keyed by the view
                // type, not on every bind.
                MainApplication.getAiSDK().prepareForVisualization(((ReplyRecipientItemBinding) binding).recipientSmartContainer, viewType);
                return new RecipientViewHolder((ReplyRecipientItemBinding) binding);
            default:
                // Covers 0 and any index above 9, which get a plain sender layout.
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                            .getContext()),
                            R.layout.reply_sender_item_lyt,
                            parent,
                            false);
                return new SenderViewHolder((ReplySenderItemBinding) binding);
        }
    }

    @Override
    public void onDestroy() {
        // Nothing to destroy
    }

    //helper methods
    private void recipientViewDataBinder(int position, RecipientViewHolder recipientViewHolder, Message messageEntity) {
        // A fresh view model per bind, so its flags start fresh for every row rather than carrying
        // over from the recycled row.
        MessageItemViewModel recipientViewModel = new MessageItemViewModel(MainApplication.getInstance());
        long prevVal = 0;
        Message item;
        int size = this.getItemCount();
        // prevVal is the timestamp of the next row, or 0 when there is none or it is not loaded;
        // with 5 rows, position 4 fails 4 < 4 and gets 0.
        if ((position < size - 1) && ((item = getItem(position + 1)) != null)) {
            prevVal = item.getMessageTimestamp();
        } else {
            prevVal = 0;
        }
        // Select-all adds rows as they are bound, so rows never bound are not in the selection; an
        // event goes out for each row added.
        if (this.mSelectAllClicked) {
            if (!this.mSelectedListMessageEntity.contains(messageEntity)) {
                this.mSelectedListMessageEntity.add(messageEntity);
                sendRxEvent();
            }
        }

        String inboxMssType = messageEntity.getInboxMSS();
        // Logs the MSS id and message id of each recipient row as it is bound.
        Logger.d("sdk", " mss: " + inboxMssType + " messageId: " + messageEntity.getMessageId());

        // When the preference is off, this block is skipped and the smart view settings are left
        // as the new view model has them.
        if (isMsgVisualistaionActive) {
            // The smart view is hidden when either the MSS id or the MML is empty, and for the
            // "C010" code.
            if (TextUtils.isEmpty(inboxMssType) || TextUtils.isEmpty(messageEntity.getMml()) || messageEntity.getInboxMSS().equals("C010")) {
                recipientViewModel.smartViewVisibility.set(false);
            } else {

                // Codes are compared ignoring case; each branch sets the "view more" color and
                // some also restyle the TicketView card.
                TicketView ticketView = ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).cvMsg;
                recipientViewModel.smartViewVisibility.set(true);
                if (inboxMssType.equalsIgnoreCase("C001")) {
                    recipientViewModel.viewMoreColor.set(R.color.track_text_color);
                } else if (inboxMssType.equalsIgnoreCase("C002")) {
                    recipientViewModel.viewMoreColor.set(R.color.colorPrimary);
                } else if (inboxMssType.equalsIgnoreCase("C003")) {
                    // This code and the two similar ones below show a 5 dp side indicator on the
                    // card in the branch's own color resource.
                    recipientViewModel.isIndicatorVisible.set(true);
                    recipientViewModel.indicatorViewColor.set(R.color.indicator_credited);
                    recipientViewModel.viewMoreColor.set(R.color.indicator_credited);
                    ticketView.setIndicatorColor(ContextCompat.getColor(ticketView.getContext(), R.color.indicator_credited));
                    ticketView.setmShowIndicator(true);
                    ticketView.setmIndicatorWidth(ViewUtils.dpToPx(5.0F, ticketView.getContext()));

                } else if (inboxMssType.equalsIgnoreCase("C004")) {
                    recipientViewModel.isIndicatorVisible.set(true);
                    recipientViewModel.indicatorViewColor.set(R.color.indicator_debited);
                    recipientViewModel.viewMoreColor.set(R.color.indicator_debited);
                    ticketView.setIndicatorColor(ContextCompat.getColor(ticketView.getContext(), R.color.indicator_debited));
                    ticketView.setmShowIndicator(true);
                    ticketView.setmIndicatorWidth(ViewUtils.dpToPx(5.0F, ticketView.getContext()));

                } else if (inboxMssType.equalsIgnoreCase("C005")) {
                    recipientViewModel.viewMoreColor.set(R.color.colorPrimary);
                } else if (inboxMssType.equalsIgnoreCase("C006")) {
                    recipientViewModel.isIndicatorVisible.set(true);
                    recipientViewModel.indicatorViewColor.set(R.color.indicator_failed);
                    recipientViewModel.viewMoreColor.set(R.color.indicator_failed);
                    ticketView.setIndicatorColor(ContextCompat.getColor(ticketView.getContext(), R.color.indicator_failed));
                    ticketView.setmShowIndicator(true);
                    ticketView.setmIndicatorWidth(ViewUtils.dpToPx(5.0F, ticketView.getContext()));

                } else if (inboxMssType.equalsIgnoreCase("C007")) {
                    // Draws a dashed divider with the scallop at 65 percent, a 10 dp radius,
                    // horizontal orientation and no border.
                    recipientViewModel.viewMoreColor.set(R.color.colorPrimary);
                    ticketView.setShowDivider(true);
                    ticketView.setDividerType(TicketView.DIVIDER_TYPE_DASH);
                    ticketView.setDividerPadding(0);
                    ticketView.setOrientation(TicketView.ORIENTATION_HORIZONTAL);
                    ticketView.setScallopPositionPercent(65f);
                    ticketView.setScallopRadius(ViewUtils.dpToPx(10f, ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).cvMsg.getContext()));
                    ticketView.setShowBorder(false);
                } else if (inboxMssType.equalsIgnoreCase("C008")) {
                    // Messages whose MML contains "E-Ticket link" get a dashed divider with the
                    // scallop at 70 percent; the rest get 55 percent with no divider change.
                    if (messageEntity.getMml() != null && messageEntity.getMml().contains("E-Ticket link")) {
                        ticketView.setShowDivider(true);
                        ticketView.setDividerType(TicketView.DIVIDER_TYPE_DASH);
                        ticketView.setDividerPadding(0);
                        ticketView.setScallopPositionPercent(70f);
                    } else {
                        ticketView.setScallopPositionPercent(55f);
                    }
                    ticketView.setOrientation(TicketView.ORIENTATION_HORIZONTAL);
                    ticketView.setScallopRadius(ViewUtils.dpToPx(10f, ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).cvMsg.getContext()));
                    ticketView.setShowBorder(false);
                    recipientViewModel.isIndicatorVisible.set(false);
                    recipientViewModel.indicatorViewColor.set(R.color.white);
                    recipientViewModel.viewMoreColor.set(R.color.indicator_ticket);
                } else if (inboxMssType.equalsIgnoreCase("C009")) {
                    recipientViewModel.viewMoreColor.set(R.color.indicator_recharge);
                } else {
                    // Any code not matched above hides the indicator and uses the primary color.
                    recipientViewModel.isIndicatorVisible.set(false);
                    recipientViewModel.indicatorViewColor.set(R.color.white);
                    recipientViewModel.viewMoreColor.set(R.color.colorPrimary);
                }
            }
        }
        int pos = position;
        // The background reflects selection after the select-all step above, so a row just added
        // shows as selected in this same bind.
        recipientViewModel.itemBg.set(mSelectedListMessageEntity.contains(messageEntity));
        recipientViewModel.displayPic.set(this.mRecipientThumbNail);

        // With no type the category field is left as the new view model has it.
        if (messageEntity.getType() != null) {
            recipientViewModel.category.set(messageEntity.getType().name());
        }
        recipientViewModel.isBot.set(this.isRecipientBot);
        recipientViewModel.displayName.set(this.mDisplayName);
        ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).setHighLight(pos == highLightPosition);
        // Compares this row's time with the next row's, with 0 standing for no next row, to decide
        // the date header.
        recipientViewModel.checkPreviousItemHeader(messageEntity.getMessageTimestamp(), prevVal);
        ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).setSearchQuerry(mQueryText);
        ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).setPos(position);
        ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).setReciepentViewModel(recipientViewModel);
        ((ReplyRecipientItemBinding) recipientViewHolder.getBinding()).setMessageEntItem(messageEntity);
    }

    /**
     * Publishes event 129 with an empty payload on the app event bus each time select-all adds a
     * row.
     */
    private void sendRxEvent() {
        EventBus.publish(129, "");
    }

    /**
     * The sender container is enabled again at the end of every bind because a tap on a FAILED
     * message disables it, and holders are reused across rows.
     */
    private void senderViewDataBinder(int position, SenderViewHolder senderViewHolder, Message messageEntity) {

        MessageSender messageSenderModel = new MessageSender(MainApplication.getInstance());
        long prevVal = 0;
        Message item;
        int size = getItemCount();

        // Same next-row timestamp rule as the recipient binder: 0 for the last row or an unloaded
        // one.
        if ((position < size - 1) && ((item = getItem(position + 1)) != null)) {
            prevVal = item.getMessageTimestamp();
        } else {
            prevVal = 0;
        }

        // SMS messages get the light grey background with the default text color flag; every other
        // channel gets the second SIM color with the flag set.
        if (Channel.SMS == messageEntity.getChannel()) {
            messageSenderModel.colorForBg.set(ContextCompat.getColor(senderViewHolder.itemView.getContext(), R.color.color_eeeeee));
            messageSenderModel.textColorData.set(false);
        } else {
            messageSenderModel.colorForBg.set(ContextCompat.getColor(senderViewHolder.itemView.getContext(), R.color.default_sim_two_color));
            messageSenderModel.textColorData.set(true);
        }

        messageSenderModel.checkPreviousItemHeader(messageEntity.getMessageTimestamp(), prevVal);
        // Header state is set before the select-all step; the selection background is set after it
        // so a newly added row shows as selected.
        if (mSelectAllClicked) {
            if (!mSelectedListMessageEntity.contains(messageEntity)) {
                mSelectedListMessageEntity.add(messageEntity);
                sendRxEvent();
            }
        }
        messageSenderModel.itemBg.set(mSelectedListMessageEntity.contains(messageEntity));
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setHighLight(position == highLightPosition);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setSearchQuerry(mQueryText);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setPos(position);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setMessageSender(messageSenderModel);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setMessageEntItem(messageEntity);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).senderDetailContainer.setEnabled(true);
    }

    //This method will add message list
    public void addMessageEntityList(List<Message> streamItems) {
        // Replaces the selection list with the caller's list and turns select-all on; the full
        // refresh rebinds visible rows, which adds any still missing.
        mSelectAllClicked = true;
        this.mSelectedListMessageEntity = streamItems;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the same count as getSelectedItemCount.
     */
    public int getLongItemCount() {
        return mSelectedListMessageEntity.size();
    }

    public int getSelectedItemCount() {
        return mSelectedListMessageEntity.size();
    }

    /**
     * Ids come out in selection order; an empty selection gives a zero-length array.
     */
    public String[] getSelectedMessageIds() {
        String[] messageIds = new String[mSelectedListMessageEntity.size()];
        for (int i = 0; i < mSelectedListMessageEntity.size(); i++) {
            messageIds[i] = mSelectedListMessageEntity.get(i).getMessageId();
        }
        return messageIds;
    }

    public List<Message> getSelectedMessages() {
        // Returns the list itself, so changes made by the caller change the selection.
        return mSelectedListMessageEntity;
    }

    /**
     * Row indices are found before the list is cleared; the rebinds run later, after the clear, so
     * those rows draw as unselected. Selected messages no longer in the current list are skipped.
     */
    public void notifySelectionClear() {
        mSelectAllClicked = false;
        for (int i = 0; i <= mSelectedListMessageEntity.size() - 1; i++) {
            int index = getCurrentList().indexOf(mSelectedListMessageEntity.get(i));
            if (index != -1) {
                notifyItemChanged(index);
            }
        }
        mSelectedListMessageEntity.clear();
    }


    //This method will remove selected Message list
    public void removeMessageEntityFromList() {
        // Clears the adapter's list and the ConversationStore list, then redraws every row.
        mSelectedListMessageEntity.clear();
        mSelectAllClicked = false;
        ConversationStore.getInstance().clearMessageList();
        notifyDataSetChanged();
    }


    //This method will manage item selection
    public void setBackgroundForSelection(int pos, Message messageEntity) {
        // Tapping one row ends select-all so later binds stop adding rows; the message is toggled
        // in or out of the selection.
        mSelectAllClicked = false;
        if (mSelectedListMessageEntity.contains(messageEntity)) {
            mSelectedListMessageEntity.remove(messageEntity);
        } else {
            mSelectedListMessageEntity.add(messageEntity);
        }
        notifyItemChanged(pos);
    }

    //This method will update search item
    public void updateSearchItem(int currentPos, int previousPos) {
        // Both the old and new positions are refreshed so the old row loses the highlight and the
        // new one gains it.
        this.highLightPosition = currentPos;
        this.removeDarkHighLightAtPos = previousPos;
        notifyItemChanged(previousPos);
        notifyItemChanged(currentPos);
    }

    public void updateWithQueryText(String queryTxt, int currentPos) {
        // The query text changes the rendering of every visible row, hence the full refresh
        // instead of single-row updates.
        this.highLightPosition = currentPos;
        this.mQueryText = queryTxt;
        notifyDataSetChanged();
    }


    /**
     * Called with the tapped view, its adapter position and its message, split by row kind.
     */
    public interface MessageClickListener {
        void onItemMessageClickReciepient(View v, int position, Message message);
        void onItemMessageClickSender(View v, int position, Message message);
    }


    public class SenderViewHolder extends BasePagedAdapter.BaseBindingViewHolder {
        /**
         * Touches held at least this long are treated as long presses by the touch listener below.
         */
        long longClickDelay = ViewConfiguration.getLongPressTimeout();
        long startTime;

        @SuppressLint("ClickableViewAccessibility")
        public SenderViewHolder(ReplySenderItemBinding binding) {
            super(binding);
            // The item is stored as the view's tag before the long-click callback so the listener
            // can read it from the view; returning true consumes the long press.
            binding.senderDetailContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        v.setTag(getAdapter().getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(v, getAdapterPosition());

                    }
                    return true;
                }
            });


            // A tap on a FAILED message disables the container before the listener runs, so
            // further taps do nothing until the row is bound again.
            binding.senderDetailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && getAdapterPosition() >= 0 && getAdapter().getItem(getAdapterPosition()) != null) {
                        DeliveryStatus messageStatus = getAdapter().getItem(getAdapterPosition()).getMessageStatus();
                        if (DeliveryStatus.FAILED == messageStatus) {
                            v.setEnabled(false);
                        }
                        mListener.onItemMessageClickSender(v, getAdapterPosition(), getAdapter().getItem(getAdapterPosition()));
                    }
                }
            });

            // Taps on the message text go to the same sender callback but do not disable anything.
            binding.msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && getAdapterPosition() >= 0 && getAdapter().getItem(getAdapterPosition()) != null) {
                        mListener.onItemMessageClickSender(v, getAdapterPosition(), getAdapter().getItem(getAdapterPosition()));
                    }
                }
            });
            binding.msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        v.setTag(getAdapter().getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(v, getAdapterPosition());

                    }
                    return true;
                }
            });

            // On ACTION_UP after a hold of at least the long-press timeout the event is consumed,
            // so the press does not also count as a tap; shorter touches return false and behave
            // normally.
            binding.msg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            long clickDuration = System.currentTimeMillis() - startTime;
                            return clickDuration >= longClickDelay;
                    }
                    return false;
                }
            });

        }

        /**
         * Gives the listeners the outer adapter for item lookups by position.
         */
        final ReplyMessageAdapter getAdapter() {
            return ReplyMessageAdapter.this;
        }
    }

    public class RecipientViewHolder extends BasePagedAdapter.BaseBindingViewHolder {

        long longClickDelay = ViewConfiguration.getLongPressTimeout();
        long startTime;

        @SuppressLint("ClickableViewAccessibility")
        public RecipientViewHolder(ReplyRecipientItemBinding binding) {
            super(binding);

            // Both recipient containers report long presses the same way as the sender row,
            // tagging the view with the item first.
            binding.recipientSmartContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        v.setTag(getAdapter().getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(v, getAdapterPosition());

                    }
                    return true;
                }
            });

            binding.recepientDetailContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        v.setTag(getAdapter().getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(v, getAdapterPosition());

                    }
                    return true;
                }
            });

            // Forwards the long press to the smart container's handler and returns false, so the
            // card does not consume the event itself.
            binding.cvMsg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    binding.recipientSmartContainer.performLongClick();
                    return false;
                }

            });


            // Taps are forwarded only when the current list is non-empty and the holder still has
            // a valid position.
            binding.recipientSmartContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && getCurrentList() != null && getCurrentList().size() > 0 && getAdapterPosition() >= 0) {
                        mListener.onItemMessageClickReciepient(v, getAdapterPosition(), getAdapter().getItem(getAdapterPosition()));
                    }
                }
            });

            binding.recepientDetailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && getCurrentList() != null && getCurrentList().size() > 0 && getAdapterPosition() >= 0) {
                        mListener.onItemMessageClickReciepient(v, getAdapterPosition(), getAdapter().getItem(getAdapterPosition()));
                    }
                }
            });

            binding.msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && getCurrentList() != null && getCurrentList().size() > 0 && getAdapterPosition() >= 0) {
                        mListener.onItemMessageClickReciepient(v, getAdapterPosition(), getAdapter().getItem(getAdapterPosition()));
                    }
                }
            });
            binding.msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        v.setTag(getAdapter().getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(v, getAdapterPosition());

                    }
                    return true;
                }
            });

            // Same hold-time rule as the sender holder: a release after the long-press timeout is
            // consumed so no tap follows.
            binding.msg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            long clickDuration = System.currentTimeMillis() - startTime;
                            return clickDuration >= longClickDelay;
                    }
                    return false;
                }
            });
        }

        /**
         * Gives the listeners the outer adapter for item lookups by position.
         */
        final ReplyMessageAdapter getAdapter() {
            return ReplyMessageAdapter.this;
        }
    }


}
