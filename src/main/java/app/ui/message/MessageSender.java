package app.ui.message;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.evrilor.smsapp.app.MainApplication;

/**
 * State for one sent-message row: the date header and selection state of MessageItemViewModel,
 * plus the bubble colour and whether the text on it is drawn light (true) or dark (false).
 */
public class MessageSender extends MessageItemViewModel {

    public ObservableField<Integer> colorForBg = new ObservableField<>();
    public ObservableBoolean textColorData = new ObservableBoolean(false);

    public MessageSender(MainApplication application) {
        super(application);
    }
}
