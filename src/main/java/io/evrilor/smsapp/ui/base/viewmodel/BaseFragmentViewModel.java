/*
 * Base view model for fragment screens. It holds bindable flags and texts for a progress bar, an
 * initial loading view, an empty view, a conversation timer, a message counter and a bot marker.
 * It also holds paging sizes shared with subclasses. The initial loading view takes precedence
 * over the empty view.
 */
package io.evrilor.smsapp.ui.base.viewmodel;

import android.app.Application;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

public class BaseFragmentViewModel extends AndroidViewModel {

    /**
     * Page, prefetch and initial load sizes that subclasses pass when they build paged lists.
     */
    protected static final int PAGE_SIZE = 10;
    protected static final int PREFETCH_DISTANCE = 20;
    protected static final int INITIAL_LOAD_SIZE = 30;

    public ObservableField<String> initialLoadingMessage = new ObservableField<>();
    public ObservableBoolean showInitialLoadingView = new ObservableBoolean(false);
    public ObservableBoolean showProgressBar = new ObservableBoolean(false);
    public ObservableBoolean showEmptyView = new ObservableBoolean(false);
    public ObservableField<String> emptyViewText = new ObservableField<>();

    //Conversation timer
    public ObservableField<String> mTimerValue = new ObservableField<>("");
    public ObservableBoolean showTimer = new ObservableBoolean(false);
    public ObservableField<String> messageCounter = new ObservableField<>();
    public ObservableBoolean messageCounterVisibility = new ObservableBoolean(false);

    public ObservableBoolean isBot = new ObservableBoolean(false);

    public BaseFragmentViewModel(Application application) {
        super(application);
    }

    public void showProgressBar() {
        showProgressBar.set(true);
    }

    public void hideProgressBar() {
        showProgressBar.set(false);
    }

    /**
     * The empty view is shown with displayText only while the initial loading view is hidden, so
     * hide that view first. For example, shouldShow true during loading leaves the empty view
     * hidden and its text cleared.
     */
    public void showHideEmptyView(boolean shouldShow, String displayText) {

        if (shouldShow && !showInitialLoadingView.get()) {
            emptyViewText.set(displayText);
            // notifyChange forces a rebind even when the text equals the previous value, which set
            // alone would not announce.
            emptyViewText.notifyChange();
            showEmptyView.set(true);
        } else {
            showEmptyView.set(false);
            emptyViewText.set("");
            emptyViewText.notifyChange();
        }
    }

    public void showInitialLoadingView(boolean shouldShow, String displayText) {
        showInitialLoadingView.set(shouldShow);
        if (shouldShow) {
            initialLoadingMessage.set(displayText);
            initialLoadingMessage.notifyChange();
        } else {
            initialLoadingMessage.set("");
            initialLoadingMessage.notifyChange();
        }

    }
}
