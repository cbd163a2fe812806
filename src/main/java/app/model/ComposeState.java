/*
 * Carries the state of a message being composed as a mutable bean: category, recipient number, SIM
 * slot, draft creation time, the message object, and the SMS and data services to send through,
 * plus an Android Context. Fields start at Java defaults (null objects, false, 0) and change only
 * through the setters, so readers must expect those values until a caller sets them.
 */
package app.model;

import android.content.Context;

import app.sms.data.DataMessageService;
import app.sms.data.SmsService;

import app.messaging.model.SmsCategory;

import io.evrilor.crypto.common.message.EvrilorMessage;

public class ComposeState {
    private SmsCategory type;
    private Context context;
    private String phoneNumber;
    /**
     * False until setFresh(true) is called; the getter is named isFresh().
     */
    private boolean isFresh;
    private SmsService smsService;
    private DataMessageService dataService;
    private EvrilorMessage evrilorMessage;
    /**
     * 0 until set; a reader cannot tell an unset time from an explicit 0.
     */
    private long draftMessageCreationTime;
    /**
     * Defaults to 0 when never set, so an unset slot reads the same as slot 0.
     */
    private int simSlot;

    public Context getContext() {
        return context;
    }

    public DataMessageService getDataService() {
        return dataService;
    }

    public long getDraftMessageCreationTime() {
        return draftMessageCreationTime;
    }

    public EvrilorMessage getEvrilorMessage() {
        return evrilorMessage;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getSimSlot() {
        return simSlot;
    }

    public SmsService getSmsService() {
        return smsService;
    }

    public SmsCategory getType() {
        return type;
    }

    public boolean isFresh() {
        return isFresh;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDataService(DataMessageService dataService) {
        this.dataService = dataService;
    }

    public void setDraftMessageCreationTime(long draftMessageCreationTime) {
        this.draftMessageCreationTime = draftMessageCreationTime;
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    public void setEvrilorMessage(EvrilorMessage evrilorMessage) {
        this.evrilorMessage = evrilorMessage;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSimSlot(int simSlot) {
        this.simSlot = simSlot;
    }

    public void setSmsService(SmsService smsService) {
        this.smsService = smsService;
    }

    public void setType(SmsCategory type) {
        this.type = type;
    }
}
