/*
 * Base for RecyclerView adapters over a plain list kept by reference, not copied. Item count and
 * position lookup read that list directly, so changes made through getItems or by the caller
 * appear once the adapter is notified. Holder creation handles only the footer type, which
 * inflates a progress-bar layout. Subclasses override it for their own types and must supply
 * onDestroy.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FooterProgressBarBinding;

import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.sms.R;

import java.util.List;

public abstract class ItemListAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ClickListener mClickListener;
    private List<E> mList;

    public ItemListAdapter(List<E> contactUserList) {
        this.mList=contactUserList;
    }

    public E getItemAtPosition(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract void onDestroy();

    public abstract static class BindingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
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

    public List<E> getItems() {
        return mList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public interface ClickListener {
    }

    protected static class FooterViewHolder extends BindingViewHolder {

        public FooterViewHolder(FooterProgressBarBinding binding) {
            super(binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The int view type is mapped back through ViewType.valueOf, and any type other than
        // FOOTER throws.
        switch (ViewType.valueOf(viewType)) {
            case FOOTER:
                // attachToParent is false because RecyclerView adds the holder's view itself.
                FooterProgressBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.footer_progress_bar, parent, false);
                return new FooterViewHolder(binding);
            default:
                throw new RuntimeException("Invalid adapter view type in " + getClass().getName());
        }
    }

}
