package app.search.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import app.mask.SenderProfile;
import app.ui.viewmodel.LoadingViewModel;

/**
 * State for the search results screen and for each result row: the sender's display name and
 * picture and its mask details once fetched. The empty view and bot flag come from
 * LoadingViewModel.
 */
public class MessageSearchViewModel extends LoadingViewModel {

    public ObservableField<String> displayName = new ObservableField<>();
    public ObservableField<String> displayPic = new ObservableField<>();
    public ObservableField<SenderProfile> maskDetails = new ObservableField<>();

    public MessageSearchViewModel(Application application) {
        super(application);
    }
}
