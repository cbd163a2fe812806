/*
 * Base for paged RecyclerView adapters built on PagedListAdapter, which diffs pages with the item
 * callback it is given. Subclasses supply onDestroy and must override holder creation, because the
 * default throws for every view type. Binding does nothing by default, and the nested holder keeps
 * the data binding of its root view.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePagedAdapter<T, V extends RecyclerView.ViewHolder> extends PagedListAdapter<T, V> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    protected ItemClickListener mOnItemClickListener;

    protected BasePagedAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public abstract void onDestroy();

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reaching this line means no subclass handled the view type, so the list fails at once.
        throw new RuntimeException("Invalid adapter view type in " + getClass().getName());
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
    }

    public abstract static class BaseBindingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ViewDataBinding binding;

        public BaseBindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        @Override
        public void onClick(View view) {

        }

    }

}
