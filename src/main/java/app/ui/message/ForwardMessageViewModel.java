package app.ui.message;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;

import app.event.bus.EventBus;
import app.mask.SenderProfile;
import app.share.model.ForwardMessageEvent;
import app.ui.viewmodel.LoadingViewModel;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

public class ForwardMessageViewModel extends LoadingViewModel {

    private static final String TAG = "FORWARDMESSAGEVIEWMODEL";

    public ObservableField<SenderProfile> maskDetailsObservableField = new ObservableField<>();


    public ForwardMessageViewModel(Application application) {
        super(application);

        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Content other than a EvrilorTextMessage is logged with an empty body.
     */
    public void itemClickForForward(View view, Message content, String mPhone) {
        Logger.d(TAG, "-- BODY -----"+ (content.getContent() instanceof EvrilorTextMessage ? ((EvrilorTextMessage) content.getContent()).getText() : "")+" ------- Phone -------"+ mPhone );
        EventBus.publish(122, new ForwardMessageEvent(content, mPhone));
        // Runs after 122, so the forward event always goes out before cancel event 127.
        onDialogCancelClicked(view);
    }

    public void newMessageClicked(View view, Message message) {
        // Only the text is published, not the message.
        EventBus.publish(123, message.getContent() instanceof EvrilorTextMessage ? ((EvrilorTextMessage) message.getContent()).getText() : "");
    }


    public void onDialogCancelClicked(View view) {
        EventBus.publish(127, "");
    }
}
