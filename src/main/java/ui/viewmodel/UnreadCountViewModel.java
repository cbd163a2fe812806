package ui.viewmodel;

import android.app.Application;
import androidx.lifecycle.LiveData;
import android.content.Context;

import io.evrilor.smsapp.app.MainApplication;
import app.messaging.model.SmsCategory;
import io.evrilor.smsapp.database.AppDatabase;
import app.ui.viewmodel.LoadingViewModel;

/**
 * Exposes unread counts per tab as LiveData taken straight from the conversation DAO.
 */
public class UnreadCountViewModel extends LoadingViewModel {

    public UnreadCountViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The personal, promotional and blocked variants have the same body; only the type the caller
     * passes decides which tab is counted.
     */
    public LiveData<Integer> getPersonalTabUnreadCount(Context context, SmsCategory conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }

    /**
     * Takes an array so the transactional tab can count several conversation types together.
     */
    public LiveData<Integer> getTranslTabUnreadCount(Context context, SmsCategory[] conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }

    public LiveData<Integer> getPromoTabUnreadCount(Context context, SmsCategory conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }

    public LiveData<Integer> getBlockedTabUnreadCount(Context context, SmsCategory conversationType){
        return AppDatabase.getInstance(context).conversationDAO().getTabCount(conversationType);
    }
}
