package io.evrilor.smsapp.ui.base.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.i;
import android.databinding.j;

public class BaseFragmentViewModel extends AndroidViewModel {

    /**
     * Paging values shared by subclasses. Both paged lists in ConversationFragmentViewModel are
     * built from these three, so changing one changes both lists.
     */
    protected static final int PAGE_SIZE = 10;
    protected static final int PREFETCH_DISTANCE = 20;
    protected static final int INITIAL_LOAD_KEY = 30;

    public j<String> initialLoadingMessage = new j<>();
    public i showInitialLoadingView = new i(false);
    public i showProgressBar = new i(false);
    public i showEmptyView = new i(false);
    public j<String> emptyViewText = new j<>();

    //Conversation timer
    public j<String> mTimerValue = new j<>("");
    public i showTimer = new i(false);
    public j<String> messageCounter = new j<>();
    public i messageCounterVisibility = new i(false);

    public i isBot = new i(false);

    public BaseFragmentViewModel(Application application) {
        super(application);
    }

    public void showProgressBar() {
        showProgressBar.a(true);
    }

    public void hideProgressBar() {
        showProgressBar.a(false);
    }

    /**
     * The empty view never shows while the initial loading view is up. When hidden, its text is
     * reset to "". The explicit notifyChange() pushes the text out even when it equals the
     * previous value.
     */
    public void showHideEmptyView(boolean shouldShow, String displayText) {

        if (shouldShow && !showInitialLoadingView.a()) {
            emptyViewText.a(displayText);
            emptyViewText.notifyChange();
            showEmptyView.a(true);
        } else {
            showEmptyView.a(false);
            emptyViewText.a("");
            emptyViewText.notifyChange();
        }
    }

    /**
     * Showing this view first makes a later showHideEmptyView(true, ...) hide the empty view
     * instead of showing it.
     */
    public void showInitialLoadingView(boolean shouldShow, String displayText) {
        showInitialLoadingView.a(shouldShow);
        if (shouldShow) {
            initialLoadingMessage.a(displayText);
            initialLoadingMessage.notifyChange();
        } else {
            initialLoadingMessage.a("");
            initialLoadingMessage.notifyChange();
        }

    }
}
