/*
 * Fills a newly created Room database with generated test conversations and messages, working on a
 * background thread. Every entity is built in memory first. The conversations are then inserted to
 * learn their generated ids, all messages are inserted, and the conversations are written again
 * with their last message filled in. The three lists built during generation stay aligned by
 * index: conversation i, its last message and its returned id all sit at position i.
 */
package io.evrilor.smsapp.utils;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.messaging.model.Channel;
import app.messaging.model.Direction;
import app.messaging.model.Origin;
import app.messaging.model.SmsCategory;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entities.Conversation;
import io.evrilor.smsapp.database.entities.Message;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TestDataSeeder {
    /**
     * Attach this to a Room database builder; Room calls onCreate only when the database is first
     * created, not on later opens.
     */
    public static final RoomDatabase.Callback POPULATE_WITH_TEST_DATA = new RoomDatabase.Callback() {
        @Override
        public void onCreate(final SupportSQLiteDatabase db) {
            final ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    final String PUBLIC_KEY = "AnzPVAwFeMIYOBBP+OGNCIvgDRP0WYT4tuDFWHE0aqhd";
                    // 1000 conversations times 10 messages gives 10,000 message rows in total.
                    final int NUM_OF_CONVERSATIONS = 1000;
                    final int NUM_OF_MESSAGES_PER_CONVERSATION = 10;

                    EvrilorPublicKey ipPublicKey = new EvrilorPublicKey(PUBLIC_KEY);
                    // A single starting time T is bumped by 1 ms per message below, so message j
                    // of conversation i gets T + i*10 + j; for i=2, j=9 that is T + 29, and no two
                    // seeded messages share a timestamp.
                    long currentTimeMillis = new Date().getTime();

                    List<Conversation> conversationList = new ArrayList<>();
                    List<Message> messageList = new ArrayList<>();
                    List<Message> lastMessageList = new ArrayList<>();

                    for (int i = 0; i < NUM_OF_CONVERSATIONS; i++) {
                        String mask = "MASK-" + (i + 1);
                        String display = "Display " + (i + 1);
                        SmsCategory smsCategory;

                        // Splits the conversations into four bands of 250 by index: 0-249
                        // personal, 250-499 transactional, 500-749 promotional and 750-999
                        // blocked. For example, i=600 (mask MASK-601) is promotional.
                        if (i < 250) {
                            smsCategory = SmsCategory.PERSONAL;
                        } else if (i < 500) {
                            smsCategory = SmsCategory.TRANSACTIONAL;
                        } else if (i < 750) {
                            smsCategory = SmsCategory.PROMOTIONAL;
                        } else {
                            smsCategory = SmsCategory.BLOCKED;
                        }

                        Conversation conversation = new Conversation();
                        // The conversation is added to the list before its setters run; the list
                        // holds the same object, so the later setters still apply.
                        conversationList.add(conversation);

                        conversation.setMask(mask);
                        conversation.setChannels(Arrays.asList(Channel.SMS, Channel.DATA));
                        conversation.setIpPublicKey(ipPublicKey);
                        conversation.setIpLastSyncedTimestamp(-1);
                        conversation.setDisplay(display);
                        conversation.setImage(null);
                        conversation.setPbLastSyncedTimestamp(-1);
                        conversation.setType(smsCategory);
                        conversation.setTypeSetBy(Origin.APP);
                        conversation.setSubType(null);
                        conversation.setDraftMessage(null);
                        conversation.setLastMessageId(null);
                        conversation.setLastMessageData(null);
                        conversation.setLastMessageTimestamp(-1);
                        // This 10 is written separately from NUM_OF_MESSAGES_PER_CONVERSATION, and
                        // every seeded message has readTimestamp -1, so the unread count matches
                        // the messages only while the two numbers stay equal.
                        conversation.setNoOfUnreadMessages(10);
                        conversation.setSendNotifications(false);
                        conversation.setNotificationsSound(false);
                        conversation.setNotificationsLight(false);
                        conversation.setNotificationsPopup(false);

                        for (int j = 0; j < NUM_OF_MESSAGES_PER_CONVERSATION; j++) {
                            String messageId = UUID.randomUUID().toString();
                            // The text carries 1-based conversation and message numbers, e.g. "[3]
                            // [10]" for i=2, j=9.
                            EvrilorTextMessage message = new EvrilorTextMessage("This is a test message [" + (i + 1) + "] [" + (j + 1) + "]");

                            Message messageEntity = new Message();
                            messageList.add(messageEntity);

                            messageEntity.setMessageId(messageId);
                            messageEntity.setMask(mask);
                            messageEntity.setDirection(Direction.INCOMING);
                            messageEntity.setContent(message);
                            messageEntity.setChannel(Channel.SMS);
                            // The destination is the same mask as the sender.
                            messageEntity.setDestination(mask);
                            messageEntity.setSentTimestamp(-1);

                            messageEntity.setMessageTimestamp(currentTimeMillis);
                            messageEntity.setDeliveredTimestamp(currentTimeMillis);
                            messageEntity.setReadTimestamp(-1);
                            messageEntity.setReadAcknowledged(false);
                            messageEntity.setMetadata(null);
                            messageEntity.setSearch(null);

                            // Only message j=9 is kept as the last one, so lastMessageList ends
                            // with exactly one entry per conversation, in conversation order.
                            if (j == NUM_OF_MESSAGES_PER_CONVERSATION - 1) {
                                lastMessageList.add(messageEntity);
                            }

                            currentTimeMillis += 1;
                        }
                    }

                    // The DAOs come from the app's database singleton, not from the
                    // SupportSQLiteDatabase passed to onCreate.
                    AppDatabase db = AppDatabase.getInstance(MainApplication.getContext());
                    ConversationDao conversationDAO = db.conversationDAO();
                    MessageDao messageDAO = db.messageDAO();

                    // Room returns the row ids in the order of the array passed in, which is what
                    // allows ids[i] to be paired with conversationList.get(i).
                    long[] ids = conversationDAO.insert(conversationList.toArray(new Conversation[0]));

                    // Conversations get their generated ids and last messages, then are written again
                    for (int i = 0; i < ids.length; i++) {
                        Conversation conversation = conversationList.get(i);
                        conversation.setConversationId(ids[i]);
                        updateConversation(conversation, lastMessageList.get(i));
                    }

                    // All 10,000 messages go in one batch call, made after the conversation ids
                    // are known.
                    messageDAO.insert(messageList.toArray(new Message[0]));

                    // This second write of the same objects stores lastMessageId, lastMessageData
                    // and lastMessageTimestamp, which were null or -1 at insert. It relies on the
                    // ids set above to match the rows.
                    conversationDAO.update(conversationList.toArray(new Conversation[0]));
                }

                // Copies the last message's id, the full entity and its timestamp; with start time
                // T, conversation i ends up with last timestamp T + i*10 + 9.
                private void updateConversation(Conversation conversation, Message lastMessage) {
                    conversation.setLastMessageId(lastMessage.getMessageId());
                    conversation.setLastMessageData(lastMessage);
                    conversation.setLastMessageTimestamp(lastMessage.getMessageTimestamp());
                }
            });
            // shutdown stops new submissions but does not cancel the task already queued, so
            // seeding still runs to completion before the thread ends.
            executor.shutdown();
        }
    };
}
