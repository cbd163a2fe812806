/*
 * Gathers the inputs for building one notification: an Android Context, an androidx Person, an
 * extras Bundle, the Conversation and Message database entities, and display strings for contact
 * name, phone and body. It is a mutable bean with unchecked setters, so unset object fields are
 * null.
 */
package app.model;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.Person;

import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;

public class NotificationData {
    /**
     * androidx.core.app.Person, the type the AndroidX messaging notification style takes for a
     * message sender.
     */
    private Person person;
    private Context context;
    private Bundle data;
    private Conversation conversationEntity;
    private Message messageEntity;
    /**
     * Kept next to the entities as plain strings; nothing here keeps them in step with
     * conversationEntity or messageEntity.
     */
    private String contactName;
    private String phone;
    private String messageBody;
    /**
     * Set explicitly to false, so an object reads as the default notification until
     * setCustomNotification(true) is called.
     */
    private boolean isCustomNotification=false;//to handle default or custom notification

    public String getContactName() {
        return contactName;
    }

    public Context getContext() {
        return context;
    }

    public Conversation getConversationEntity() {
        return conversationEntity;
    }

    public Bundle getData() {
        return data;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public Message getMessageEntity() {
        return messageEntity;
    }

    public Person getPerson() {
        return person;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isCustomNotification() {
        return isCustomNotification;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setConversationEntity(Conversation conversationEntity) {
        this.conversationEntity = conversationEntity;
    }

    public void setCustomNotification(boolean customNotification) {
        isCustomNotification = customNotification;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageEntity(Message messageEntity) {
        this.messageEntity = messageEntity;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
