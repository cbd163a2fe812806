package app.contacts.adapter;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: one row per cursor row. The cursor is moved to the bound
 * position before the subclass reads it. A null cursor shows no rows.
 */
public abstract class CursorBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    private Cursor mCursor;

    public CursorBaseAdapter(Context context, Cursor cursor) {
        mContext = context;
        mCursor = cursor;
    }

    @Override
    public int getItemCount() {
        return (mCursor != null && !mCursor.isClosed()) ? mCursor.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mCursor != null && mCursor.moveToPosition(position)) {
            onBindViewHolder(holder, mCursor);
        }
    }

    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, Cursor cursor);

    /**
     * Shows the given cursor instead of the current one. The old cursor is not closed, because
     * callers keep the full-list cursor to show again when a search is cleared.
     */
    public void swapCursor(Cursor cursor) {
        mCursor = cursor;
        notifyDataSetChanged();
    }

    public abstract void updateCursor(Cursor cursor);
}
