package app.ui.message;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.viewmodel.LoadingViewModel;

import java.util.List;

/**
 * Conversation list view model; the constructor only passes the application to LoadingViewModel.
 */
public class ConversationListViewModel extends LoadingViewModel {
    private LiveData<List<String>> data = new MutableLiveData<>();

    public ConversationListViewModel(Application application) {
        super(application);
    }
}
