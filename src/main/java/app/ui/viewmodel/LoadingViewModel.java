/*
 * Shared base view model that holds observable flags and texts for the loading, empty, progress,
 * timer and message-counter views, plus paging constants for subclasses. The empty view and the
 * initial loading view are coordinated: the empty view is refused while initial loading shows.
 * Callers should therefore hide the loading view before showing an empty state.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

public class LoadingViewModel extends AndroidViewModel {

    /**
     * These are constants for subclasses, and the initial load of 30 equals three pages of 10.
     */
    protected static final int INITIAL_LOAD_SIZE = 30;
    protected static final int PREFETCH_DISTANCE = 20;
    protected static final int PAGE_SIZE = 10;

    public ObservableField<String> initialLoadingMessage = new ObservableField<>();
    public ObservableBoolean showInitialLoadingView = new ObservableBoolean(false);
    public ObservableBoolean showProgressBar = new ObservableBoolean(false);
    public ObservableBoolean showEmptyView = new ObservableBoolean(false);
    public ObservableField<String> emptyViewText = new ObservableField<>();
    public ObservableField<String> mTimerValue = new ObservableField<>("");
    public ObservableBoolean showTimer = new ObservableBoolean(false);
    public ObservableField<String> messageCounter = new ObservableField<>();
    public ObservableBoolean messageCounterVisibility = new ObservableBoolean(false);
    public ObservableBoolean isBot = new ObservableBoolean(false);

    public LoadingViewModel(Application application) {
        super(application);
    }

    public void hideProgressBar() {
        showProgressBar.set(false);
    }

    public void showHideEmptyView(boolean isShow, String emptyViewMessage) {
        // For example, showHideEmptyView(true, msg) while initial loading is shown takes the else
        // branch, which hides the empty view and clears its text.
        if (isShow && !showInitialLoadingView.get()) {
            emptyViewText.set(emptyViewMessage);
            // set notifies only when the reference changes, so notifyChange makes observers rebind
            // even when the same string is set again.
            emptyViewText.notifyChange();
            showEmptyView.set(true);
        } else {
            showEmptyView.set(false);
            emptyViewText.set("");
            emptyViewText.notifyChange();
        }
    }

    public void showInitialLoadingView(boolean isShow, String initialLoadingMessage) {
        showInitialLoadingView.set(isShow);
        if (isShow) {
            this.initialLoadingMessage.set(initialLoadingMessage);
            this.initialLoadingMessage.notifyChange();
        } else {
            this.initialLoadingMessage.set("");
            this.initialLoadingMessage.notifyChange();
        }
    }

    public void showProgressBar() {
        showProgressBar.set(true);
    }

}
