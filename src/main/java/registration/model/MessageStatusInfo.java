/*
 * Mutable holder, with no JSON mapping, that carries a message's id, status, receiver phone and
 * SIM slot together with an Android Context.
 */
package registration.model;

import android.content.Context;

import com.evrilor.registration.enums.EvrilorMessageStatus;

public class MessageStatusInfo {


    private String messageId;
    private EvrilorMessageStatus messageStatus;
    /**
     * Holds a Context reference, so an instance kept alive also keeps that context alive.
     */
    private Context context;
    private String receiverPhone;
    /**
     * Zero until setSimSlot is called.
     */
    private int simSlot;

    public void setSimSlot(int simSlot) {
        this.simSlot = simSlot;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getSimSlot() {
        return simSlot;
    }

    public EvrilorMessageStatus getMessageStatus() {
        return messageStatus;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public Context getContext() {
        return context;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(EvrilorMessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}
