package app.ui.message;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.mask.SenderProfile;
import app.ui.viewmodel.LoadingViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.smsapp.utils.SmsAppUtils;

/**
 * State for one message row: the date header and the expand or collapse state of a smart message.
 */
public class MessageItemViewModel extends LoadingViewModel {

    public ObservableBoolean headerVisibility = new ObservableBoolean(false);
    public ObservableField<String> headerVal = new ObservableField<>();
    public ObservableField<String> mask = new ObservableField<>();
    public ObservableField<String> category = new ObservableField<>();
    public ObservableField<String> displayPic = new ObservableField<>();
    public ObservableField<String> displayName = new ObservableField<>();

    public ObservableBoolean itemBg = new ObservableBoolean();

    public ObservableBoolean smartViewVisibility = new ObservableBoolean(false);
    public ObservableBoolean extraInfoViewVisibility = new ObservableBoolean(false);
    public ObservableField<SenderProfile> maskDetailsObservableField = new ObservableField<>();
    public ObservableField<String> extraInfoValue = new ObservableField<>();
    public ObservableField<String> extraInfoTimeValue = new ObservableField<>();
    public ObservableField<String> smartMsgReadMoreText = new ObservableField<>();
    public ObservableBoolean smartMsgTextVisibility = new ObservableBoolean(false);

    public ObservableField<Integer> indicatorViewColor = new ObservableField<>(Color.WHITE);

    public ObservableField<Integer> viewMoreColor = new ObservableField<>(Color.WHITE);

    public ObservableBoolean isIndicatorVisible = new ObservableBoolean(false);

    public ObservableBoolean smartMoreMsgInside = new ObservableBoolean(false);

    public MessageItemViewModel(MainApplication application) {
        super(application);

        MainApplication.getInstance().getAppComponent().inject(this);

        smartMsgReadMoreText.set(getApplication().getString(R.string.see_more));
    }

    /**
     * Negative timestamps leave the header state as it was. Otherwise the header shows when the
     * formatted strings differ, compared case-insensitively, so rows that format the same share
     * one header.
     */
    public void checkPreviousItemHeader(long currentTimeStamp, long previousTimeStamp) {
        if (currentTimeStamp >= 0 && previousTimeStamp >= 0) {
            // A previous timestamp of 0 always shows the header with the current row's date.
            if (previousTimeStamp == 0) {
                headerVisibility.set(true);
                String headerDate = SmsAppUtils.getFormattedTimeDate(currentTimeStamp, MainApplication.getContext(), true);
                headerVal.set(headerDate);
            }
            else {
                String currentMessageTimeStampHeader = SmsAppUtils.getFormattedTimeDate(currentTimeStamp, MainApplication.getContext(), true);
                String previousMessageTimeStampHeader = SmsAppUtils.getFormattedTimeDate(previousTimeStamp, MainApplication.getContext(), true);
                if (!currentMessageTimeStampHeader.equalsIgnoreCase(previousMessageTimeStampHeader)) {
                    headerVisibility.set(true);
                    headerVal.set(currentMessageTimeStampHeader);
                }
                else {
                    headerVisibility.set(false);
                }
            }
        }
    }

    public void seeMoreClicked(Message message) {
        String mMSS = message.getInboxMSS();


       // An empty code or either listed code toggles smartMsgTextVisibility, and any other code
       // toggles smartMoreMsgInside. The label follows whichever flag was just toggled.
       if(TextUtils.isEmpty(mMSS) || "C008".equalsIgnoreCase(mMSS) || "C007".equalsIgnoreCase(mMSS)){
                smartMsgTextVisibility.set(!this.smartMsgTextVisibility.get());
                if (smartMsgTextVisibility.get()) {
                    smartMsgReadMoreText.set(getApplication().getString(R.string.see_less));
                }else {
                    smartMsgReadMoreText.set(getApplication().getString(R.string.see_more));
                }
        } else {

                smartMoreMsgInside.set(!this.smartMoreMsgInside.get());
            if (smartMoreMsgInside.get()) {
                smartMsgReadMoreText.set(getApplication().getString(R.string.see_less));
            }else {
                smartMsgReadMoreText.set(getApplication().getString(R.string.see_more));
            }
        }
    }


    /**
     * Tapping the text does exactly what the see-more control does.
     */
    public void msgTextClicked(Message message) {

        seeMoreClicked(message);
    }


}
