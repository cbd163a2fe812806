package io.evrilor.smsapp.ui.home.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.content.Context;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.d.ConversationType;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

/**
 * Exposes unread counts per tab as LiveData taken straight from the conversation DAO.
 */
public class HomeFragmentViewModel extends BaseFragmentViewModel {

    public HomeFragmentViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The personal, promotional and blocked variants have the same body; only the type the caller
     * passes decides which tab is counted.
     */
    public LiveData<Integer> getPersonalTabUnreadCount(Context context, ConversationType conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }

    /**
     * Takes an array so the transactional tab can count several conversation types together.
     */
    public LiveData<Integer> getTranslTabUnreadCount(Context context, ConversationType[] conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }

    public LiveData<Integer> getPromoTabUnreadCount(Context context, ConversationType conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }

    public LiveData<Integer> getBlockedTabUnreadCount(Context context, ConversationType conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }
}
