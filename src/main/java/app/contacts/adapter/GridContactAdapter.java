/*
 * Shows ContactEntry items in a grid, marking those found in the SelectedContacts singleton. Two
 * lists work together: mContactList holds the rows that are counted and searched, and contactList
 * is a snapshot of the selected entries taken from the singleton. The constructor,
 * notifySelectedContactList, updateGridData and updateGridSingletonLocalContactList each refill
 * that snapshot; only the first three also fill or redraw rows. Each bind builds a new view model
 * whose selected flag comes from the snapshot.
 */
package app.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.model.ContactEntry;
import app.contacts.ContactItemViewModel;
import app.ui.adapter.ItemListAdapter;
import app.ui.binding.GridItemBinding;

import io.evrilor.sms.R;

import io.evrilor.smsapp.utils.SelectedContacts;

import java.util.ArrayList;

public class GridContactAdapter extends ItemListAdapter<ContactEntry> {

    /**
     * The adapter's own copy of the rows; getItemCount, the position lookup in
     * notifySelectedContactList and updateGridData use it.
     */
    private ArrayList<ContactEntry> mContactList;

    /**
     * Snapshot of the selected contacts, matched against rows through ContactEntry equality.
     */
    private ArrayList<ContactEntry> contactList;

    public GridContactAdapter(ArrayList<ContactEntry> entries) {
        super(entries);
        mContactList = new ArrayList<>();
        contactList = new ArrayList<>();
        mContactList.addAll(entries);
        contactList.addAll(SelectedContacts.getInstance().getSelectedContacts().values());
    }

    @Override
    public int getItemCount() {
        // Item count comes from mContactList, not from the list passed to the base.
        return (mContactList != null) ? mContactList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void notifySelectedContactList(ContactEntry contactEntry) {
        contactList.clear();
        contactList.addAll(SelectedContacts.getInstance().getSelectedContacts().values());
        // Only an entry that is present triggers a redraw. indexOf returns the first equal entry,
        // so a duplicate redraws only its first position.
        if (mContactList.contains(contactEntry)) {

            int position = mContactList.indexOf(contactEntry);
            notifyItemChanged(position, contactEntry);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row itself is fetched through the base getItemAtPosition.
        ContactEntry contactItemModel = getItemAtPosition(position);
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        ContactItemViewModel contactViewModel = new ContactItemViewModel();
        contactViewModel.isIconSelected.set(contactList.contains(contactItemModel));
        // The selected state is mirrored onto the item, so the bound model and the root tag both
        // carry it.
        contactItemModel.setSelected(contactList.contains(contactItemModel));
        ((GridItemBinding)gridViewHolder.getBinding()).setContactItem(contactItemModel);
        ((GridItemBinding)gridViewHolder.getBinding()).setContactViewModel(contactViewModel);
        gridViewHolder.getBinding().getRoot().setTag(contactItemModel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GridItemBinding gridItemBinding = DataBindingUtil.inflate(inflater, R.layout.grid_item_lyt, parent, false);
        return new GridViewHolder(gridItemBinding);
    }

    /**
     * Refreshes the snapshot first, then replaces every row and redraws the whole grid with
     * notifyDataSetChanged.
     */
    public void updateGridData(ArrayList<ContactEntry> gridList) {
        contactList.clear();
        contactList.addAll(SelectedContacts.getInstance().getSelectedContacts().values());
        if (null != mContactList) {
            mContactList.clear();
            mContactList.addAll(gridList);
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the snapshot without notifying, so visible cells keep their old marks until they
     * are next bound.
     */
    public void updateGridSingletonLocalContactList() {
        contactList.clear();
        contactList.addAll(SelectedContacts.getInstance().getSelectedContacts().values());
    }

    @Override
    public void onDestroy() {

    }

    public class GridViewHolder extends BindingViewHolder {

        public GridViewHolder(final GridItemBinding gridItemBinding) {
            super(gridItemBinding);
            // The selected icon starts hidden when the holder is created; onBindViewHolder never
            // sets its visibility directly.
            gridItemBinding.iconSelected.setVisibility(View.GONE);
        }
    }
}
