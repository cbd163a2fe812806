/*
 * Public-field bundle grouping a message count result, a message list and a separate list of top
 * unread messages.
 */
package io.evrilor.smsapp.utils.holders;

import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Message;

import java.util.List;

public class ConversationData {
    public MessageDao.MessageCountResult countData;
    public List<Message> messageEntityList;
    public List<Message> topUnreadMessagesForMask;
}
