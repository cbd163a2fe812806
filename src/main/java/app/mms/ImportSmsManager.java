package app.mms;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import app.conversation.ConversationRepository;
import app.event.bus.EventBus;
import app.model.MessageDetails;
import app.sms.data.SmsService;

import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.utils.AppExecutors;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

/**
 * Brings the messages already in the system SMS inbox into the app's database. Rows whose id is
 * already stored are skipped, so an import can be started again after every provider change.
 * Event 136 is published when an import ends.
 */
public class ImportSmsManager {

    private static ImportSmsManager instance;

    private final Context context;
    private volatile boolean running;

    private ImportSmsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImportSmsManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new ImportSmsManager(context);
        }
        return instance;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Runs on the disk executor. isFirstImport only marks the log line; both kinds import every
     * inbox row not stored yet.
     */
    public synchronized void importEarlierSmsAndMms(final boolean isFirstImport) {
        if (running) return;
        running = true;
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    importInbox();
                } catch (Exception e) {
                    Logger.printStackTrace(e);
                } finally {
                    running = false;
                    Logger.d("fetch", "import finished, first import: " + isFirstImport);
                    EventBus.publish(136, isFirstImport);
                }
            }
        });
    }

    private void importInbox() throws Exception {
        final MessageDao messageDao = AppDatabase.getInstance(context).messageDAO();
        final Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                new String[]{Telephony.Sms._ID, Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE},
                null, null, Telephony.Sms.DATE + " ASC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                final String systemMessageId = cursor.getString(0);
                final String address = cursor.getString(1);
                if (address == null || !messageDao.get(systemMessageId).isEmpty()) continue;
                final MessageDetails details = new MessageDetails();
                details.setMessageId(systemMessageId);
                details.setPhoneNumber(address);
                details.setMessage(new EvrilorTextMessage(cursor.getString(2) == null ? "" : cursor.getString(2)));
                details.setMessageTimestamp(cursor.getLong(3));
                ConversationRepository.getInstance(SmsService.class).postReceiving(details);
            }
        } finally {
            cursor.close();
        }
    }
}
