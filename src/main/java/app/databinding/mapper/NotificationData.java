/*
 * Carries the values one caller sets and another reads as a plain mutable bean, with no logic,
 * checks or copying of its own. Every reference field stays null until its setter is called, and
 * the custom-notification flag starts false.
 */
package app.databinding.mapper;

import android.content.Context;

import androidx.core.app.Person;

import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Message;

import java.util.List;

public class NotificationData {
    private String channelId;
    private String type;
    private String messageBody;
    private String mask;
    private Context context;
    private String contactName;
    /**
     * Count result from the message DAO, stored and returned as given; nothing here reads its
     * contents.
     */
    private MessageDao.MessageCountResult countData;
    private List<Message> messageEntityList;
    /**
     * Public, unlike the other fields, so callers can assign it directly as well as through its
     * setter, and the getter returns whatever was set last either way.
     */
    public List<Message> topUnreadMessagesForMask;
    private Person person;
    /**
     * Defaults to false, so readers see a non-custom notification unless a caller sets the flag.
     */
    private boolean isCustomNotification = false;

    public String getChannelId() {
        return channelId;
    }

    public String getType() {
        return type;
    }

    public Person getPerson() {
        return person;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMask() {
        return mask;
    }

    public Context getContext() {
        return context;
    }

    public String getContactName() {
        return contactName;
    }

    public MessageDao.MessageCountResult getCountData() {
        return countData;
    }

    public boolean isCustomNotification() {
        return isCustomNotification;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public List<Message> getTopUnreadMessagesForMask() {
        return topUnreadMessagesForMask;
    }

    public void setCountData(MessageDao.MessageCountResult countData) {
        this.countData = countData;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public List<Message> getMessageEntityList() {
        return messageEntityList;
    }

    public void setCustomNotification(boolean customNotification) {
        isCustomNotification = customNotification;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMessageEntityList(List<Message> messageEntityList) {
        this.messageEntityList = messageEntityList;
    }

    public void setTopUnreadMessagesForMask(List<Message> topUnreadMessagesForMask) {
        this.topUnreadMessagesForMask = topUnreadMessagesForMask;
    }
}
