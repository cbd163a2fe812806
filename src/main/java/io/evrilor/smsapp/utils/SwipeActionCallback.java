package io.evrilor.smsapp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecentMessageItemBinding;
import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import app.contacts.adapter.ConversationListAdapter;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.sms.R;

/**
 * ItemTouchHelper callback for conversation rows. A right swipe shows a move, unarchive or unblock
 * label, a left swipe shows a read or unread label, and each finished swipe goes to a listener.
 * Every view holder is cast to ConversationListAdapter.ConversationViewHolder, so this must only
 * be attached to that adapter.
 */
@SuppressWarnings("deprecation")
public class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {

    private boolean mSwipeBack;
    private boolean swipeEnabled;
    private OnItemSwipeListener onItemSwipeLeftListener;
    private OnItemSwipeListener onItemSwipeRightListener;

    /**
     * Draws the label and background behind a row while it is swiped. In other action states it
     * only sets the background's alpha to 1.
     */
    private static void drawBackground(RecyclerView.ViewHolder viewHolder, float dX, int actionState) {

        ConversationListAdapter.ConversationViewHolder viewHolderObj = (ConversationListAdapter.ConversationViewHolder) viewHolder;
        RecentMessageItemBinding binding = (RecentMessageItemBinding) viewHolderObj.getBinding();
        View backgroundView = binding.viewMoveToBackground;
        backgroundView.setAlpha(1);
        Context context = viewHolder.itemView.getContext();
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            boolean isUnread = false;
            Conversation conversation = null;
            try {
                // A tag of another type leaves conversation null, so the label falls back to "move
                // to" and the row counts as read.
                conversation = (Conversation) viewHolder.itemView.getTag();
                isUnread = conversation.isUnread();
            } catch (ClassCastException e) {
                //Do nothing
            }
            TextView moveToText = binding.moveToText;
            TextView readUnreadText = binding.readUnreadText;
            // Positive dX is a swipe to the right. Archive takes priority over blocked when
            // choosing the label.
            if (dX > 0) {
                readUnreadText.setVisibility(View.GONE);
                moveToText.setVisibility(View.VISIBLE);
                if (conversation != null && MessageBox.ARCHIVE == conversation.getSubType()) {
                    moveToText.setText(context.getString(R.string.action_un_archive));
                } else if (conversation != null && SmsCategory.BLOCKED == conversation.getType()) {
                    moveToText.setText(context.getString(R.string.unblock));
                } else {
                    moveToText.setText(context.getString(R.string.move_to));
                }
                // The background grows with the swipe. For example, a dX of 120 gives it a right
                // edge at 120 px.
                backgroundView.setRight((int) dX);
            } else {
                moveToText.setVisibility(View.GONE);
                readUnreadText.setVisibility(View.VISIBLE);
                // The label names the action: an unread row offers read, and a read row offers
                // unread.
                readUnreadText.setText(context.getString(isUnread ? R.string.read_text : R.string.un_read_text));
                readUnreadText.setTextColor(ContextCompat.getColor(context, R.color.swipe_color_text));
                backgroundView.setRight(backgroundView.getWidth() - (int) dX);
            }
            backgroundView.setBackgroundColor(ContextCompat.getColor(context, R.color.swipe_color_bg));
            moveToText.setTextColor(ContextCompat.getColor(context, R.color.swipe_color_text));
        }
    }

    /**
     * Instances are only built through Builder.
     */
    private SwipeActionCallback(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    private SwipeActionCallback(final Builder builder) {
        this(builder.dragDirs, builder.swipeDirs);
        this.swipeEnabled = builder.swipeEnabled;
        this.onItemSwipeLeftListener = builder.onItemSwipeLeftListener;
        this.onItemSwipeRightListener = builder.onItemSwipeRightListener;

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ConversationListAdapter.ConversationViewHolder viewHolderObj = (ConversationListAdapter.ConversationViewHolder) viewHolder;
        RecentMessageItemBinding binding = (RecentMessageItemBinding) viewHolderObj.getBinding();

        View backgroundView = binding.viewMoveToBackground;
        RelativeLayout itemContainer = binding.itemContainer;

        // Hides the background and resets its width so a recycled row shows no leftover swipe
        // state.
        backgroundView.setRight(0);
        backgroundView.setAlpha(0.0f);

        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(itemContainer);

        Log.e("TAG", "clearView: ");

    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // The left listener decides for both directions, so it must be set. Returning false stops
        // this row from swiping at all.
        if (onItemSwipeLeftListener.getSwipeDirc(viewHolder.getAdapterPosition())) {
            return super.getSwipeDirs(recyclerView, viewHolder);
        } else return 0;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        ConversationListAdapter.ConversationViewHolder viewHolderObj = (ConversationListAdapter.ConversationViewHolder) viewHolder;
        RecentMessageItemBinding binding = (RecentMessageItemBinding) viewHolderObj.getBinding();
        RelativeLayout itemContainer = binding.itemContainer;

        drawBackground(viewHolder, dX, actionState);

        // Only itemContainer is translated. The background view behind it stays in place and is
        // revealed by the swipe.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                c, recyclerView, itemContainer, dX, dY, actionState, isCurrentlyActive
        );

        Log.e("TAG", "onChildDraw: ");

    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        ConversationListAdapter.ConversationViewHolder viewHolderObj = (ConversationListAdapter.ConversationViewHolder) viewHolder;
        RecentMessageItemBinding binding = (RecentMessageItemBinding) viewHolderObj.getBinding();
        RelativeLayout itemContainer = binding.itemContainer;

        drawBackground(viewHolder, dX, actionState);
        Log.e("TAG", "onChildDrawOver: " + dX);

        // At dX 0 the row is back at rest, and clearView undoes the background that drawBackground
        // just showed.
        if (dX == 0.0) {

            clearView(recyclerView, viewHolder);

        } else {
            ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, itemContainer, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // ItemTouchHelper passes null when the interaction ends. That case is left to clearView.
        if (viewHolder != null) {

            ConversationListAdapter.ConversationViewHolder viewHolderObj = (ConversationListAdapter.ConversationViewHolder) viewHolder;
            RecentMessageItemBinding binding = (RecentMessageItemBinding) viewHolderObj.getBinding();
            RelativeLayout itemContainer = binding.itemContainer;

            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(itemContainer);

            Log.e("TAG", "onSelectedChanged: ");
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // This may be RecyclerView.NO_POSITION if the row was removed during the swipe, and
        // listeners get it unchanged. Directions other than LEFT and RIGHT are ignored.
        final int position = viewHolder.getAdapterPosition();
        if (direction == ItemTouchHelper.LEFT) {
            onItemSwipeLeftListener.onItemSwipedLeft(position);
        } else if (direction == ItemTouchHelper.RIGHT) {
            onItemSwipeRightListener.onItemSwipedRight(position);
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * One interface serves both listener slots. getSwipeDirc is only ever asked of the left one.
     */
    public interface OnItemSwipeListener {
        void onItemSwipedLeft(int position);

        void onItemSwipedRight(int position);

        boolean getSwipeDirc(int position);

    }

    /**
     * swipeEnabled defaults to false, so build() without setSwipeEnabled(true) gives a callback
     * that never swipes.
     */
    public static final class Builder {

        private int dragDirs;
        private int swipeDirs;
        private Drawable drawableSwipeLeft;
        private Drawable drawableSwipeRight;
        private int bgColorSwipeLeft;
        private int bgColorSwipeRight;
        private boolean swipeEnabled;
        private OnItemSwipeListener onItemSwipeLeftListener;
        private OnItemSwipeListener onItemSwipeRightListener;

        public Builder(int dragDirs, int swipeDirs) {

            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }

        public Builder bgColorSwipeLeft(int bgColorSwipeLeft) {
            this.bgColorSwipeLeft = bgColorSwipeLeft;
            return this;
        }

        public Builder bgColorSwipeRight(int bgColorSwipeRight) {
            this.bgColorSwipeRight = bgColorSwipeRight;
            return this;
        }

        public SwipeActionCallback build() {

            return new SwipeActionCallback(this);
        }

        public Builder drawableSwipeLeft(Drawable drawableSwipeLeft) {
            this.drawableSwipeLeft = drawableSwipeLeft;
            return this;
        }

        public Builder drawableSwipeRight(Drawable drawableSwipeRight) {
            this.drawableSwipeRight = drawableSwipeRight;
            return this;
        }

        public Builder onItemSwipeLeftListener(OnItemSwipeListener onItemSwipeLeftListener) {
            this.onItemSwipeLeftListener = onItemSwipeLeftListener;
            return this;
        }

        public Builder onItemSwipeRightListener(OnItemSwipeListener onItemSwipeRightListener) {
            this.onItemSwipeRightListener = onItemSwipeRightListener;
            return this;
        }

        public Builder setSwipeEnabled(boolean swipeEnabled) {
            this.swipeEnabled = swipeEnabled;

            return this;
        }
    }
}
