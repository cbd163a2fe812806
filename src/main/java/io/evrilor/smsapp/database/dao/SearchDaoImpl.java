/*
 * Runs the two keyword searches against the `conversations` and `messages` tables through Room and
 * turns each cursor row into a result object. Both methods take a pooled query and bind their
 * parameters in order, escaping the keyword with likeLiteral so that LIKE matches it literally.
 * They then look up every column index by name and copy each row into a new result through the
 * converters held in fields. The cursor is closed and the query released in a finally block.
 * Enums, message content and last-message data are stored as text and converted on the way out.
 */
package io.evrilor.smsapp.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;
import io.evrilor.smsapp.database.converter.EnumConverter;
import io.evrilor.smsapp.database.converter.GsonConverter;
import io.evrilor.smsapp.database.converter.EvrilorMessageConverter;
import io.evrilor.smsapp.database.entities.Message;

import java.util.ArrayList;
import java.util.List;

public final class SearchDaoImpl implements SearchDao {
  private final RoomDatabase __db;

  /**
   * Converts stored type text to SmsCategory. findWithinMessages reuses it for the messages' type
   * column.
   */
  private final EnumConverter.SmsCategoryConverter __conversationTypeConverter;

  private final EnumConverter.MessageBoxConverter __conversationSubTypeConverter;

  /**
   * Parses the conversation's last_message_data text back into a Message.
   */
  private final GsonConverter.MessageEntityConverter __messageEntityConverter;

  private final EnumConverter.DirectionConverter __messageDirectionConverter;

  /**
   * Builds the message content object from its stored text.
   */
  private final EvrilorMessageConverter __evrilorMessageConverter;

  private final EnumConverter.ChannelConverter __messageChannelConverter;

  private final EnumConverter.DeliveryStatusConverter __messageStatusConverter;

  /**
   * Each converter is created once here and shared by every row of every query on this DAO.
   */
  public SearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__conversationTypeConverter = new EnumConverter.SmsCategoryConverter();
    this.__conversationSubTypeConverter = new EnumConverter.MessageBoxConverter();
    this.__messageEntityConverter = new GsonConverter.MessageEntityConverter();
    this.__messageDirectionConverter = new EnumConverter.DirectionConverter();
    this.__evrilorMessageConverter = new EvrilorMessageConverter();
    this.__messageChannelConverter = new EnumConverter.ChannelConverter();
    this.__messageStatusConverter = new EnumConverter.DeliveryStatusConverter();
  }

  /**
   * The space stripping differs by branch. With keyword "65 43", the mask and display branches get
   * "6543", but the message branch gets "65 43". A message reading "6543" is therefore not found,
   * while a mask "98765 43210" is.
   */
  @Override
  public List<SearchConversationResult> findEveryWhere(String keyword) {
    // Spaces are stripped from the mask and display columns and from the keyword bound to those
    // two branches. For example, mask "98765 43210" matches keyword "65 43". UNION, not
    // UNION ALL, de-duplicates the whole result, so a conversation matching on both mask and
    // display appears once. A message match differs in source and content, so it stays a separate
    // row. group by m.mask keeps one message row per conversation, with content from one of its
    // matching messages. The keyword is matched literally (its `%`, `_` and `\` are escaped for
    // LIKE), and SQLite's LIKE ignores ASCII case.
    final String _sql = " SELECT c.mask as mask, c.display as display, c.type as type, c.sub_type as sub_type, null as content, c.last_message_timestamp as last_message_timestamp, 'Conversation' as source, c.last_message_id as lastMessageId, c.last_message_data as lastMessageData, c.image as image, c.is_bot as isBot from `conversations` c where  REPLACE (c.mask, ' ', '')  like '%' || ? || '%' ESCAPE '\\' UNION ALL SELECT c.mask as mask, c.display as display, c.type as type, c.sub_type as sub_type, null as content, c.last_message_timestamp as last_message_timestamp, 'Conversation' as source, c.last_message_id as lastMessageId, c.last_message_data as lastMessageData, c.image as image , c.is_bot as isBot  from `conversations` c where  REPLACE (c.display, ' ', '')  like '%' || ? || '%' ESCAPE '\\' UNION  SELECT * from (SELECT distinct(c.mask) as mask, c.display as display, c.type as type, c.sub_type as sub_type, m.content as content, c.last_message_timestamp as last_message_timestamp, 'Message' as source, c.last_message_id as lastMessageId, c.last_message_data as lastMessageData , c.image as image, c.is_bot as isBot  from `conversations` c inner join `messages` m on c.mask = m.mask and m.content like '%' || ? || '%' ESCAPE '\\' group by m.mask order by c.last_message_timestamp desc) order by c.last_message_timestamp desc";
    // There are three parameters, one per branch, each bound to the keyword in branch order.
    // A null keyword makes every pattern NULL, so no rows match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Parameter 1 (the mask branch) gets the escaped keyword with its spaces removed.
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Escaping runs before the spaces are removed. Escaping never adds a space, so the order
      // does not change the bound text.
      _statement.bindString(_argIndex, likeLiteral(keyword).replace(" ", ""));
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, likeLiteral(keyword).replace(" ", ""));
    }
    // Parameter 3 keeps its spaces, because the message content column is not stripped of them.
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, likeLiteral(keyword));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by their `as` aliases, so these names must stay in step with the SQL.
      // getColumnIndexOrThrow throws if one is missing.
      final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
      final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
      final int _cursorIndexOfLastMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageData");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfIsBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isBot");
      final List<SearchConversationResult> _result = new ArrayList<SearchConversationResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchConversationResult _item;
        _item = new SearchConversationResult();
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item.setMask(_tmpMask);
        final String _tmpDisplay;
        _tmpDisplay = _cursor.getString(_cursorIndexOfDisplay);
        _item.setDisplay(_tmpDisplay);
        // type and sub_type come back as text and are mapped to enums by their converters.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        final SmsCategory _tmpType;
        _tmpType = __conversationTypeConverter.toEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSubType);
        final MessageBox _tmpSubType;
        _tmpSubType = __conversationSubTypeConverter.toEnum(_tmp_1);
        _item.setSubType(_tmpSubType);
        final String _tmpContent;
        // content is NULL on rows from the two conversation branches, and holds message text only
        // on rows where source is 'Message'.
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpLastMessageTimeStamp;
        _tmpLastMessageTimeStamp = _cursor.getString(_cursorIndexOfLastMessageTimestamp);
        _item.setLastMessageTimeStamp(_tmpLastMessageTimeStamp);
        final String _tmpSource;
        // Either 'Conversation' or 'Message', taken from the string literal in the branch that
        // produced the row.
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpLastMessageId;
        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
        _item.setLastMessageId(_tmpLastMessageId);
        final String _tmp_2;
        // last_message_data is stored as text and parsed back into a Message.
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessageData);
        final Message _tmpLastMessageData;
        _tmpLastMessageData = __messageEntityConverter.toObject(_tmp_2);
        _item.setLastMessageData(_tmpLastMessageData);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final boolean _tmpIsBot;
        final int _tmp_3;
        // SQLite has no boolean type, so is_bot is read as an integer and any non-zero value means
        // true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBot);
        _tmpIsBot = _tmp_3 != 0;
        _item.setBot(_tmpIsBot);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * position comes from a correlated subquery. It counts the conversation's messages with a
   * strictly later message_timestamp and non-null content, since count(m1.content) skips NULLs.
   * Example: messages at 300, 200 and 100 with a match at 200 give position 1. Two messages
   * sharing a timestamp get the same position. The count covers all messages of the conversation,
   * not only the matching ones.
   */
  @Override
  public List<SearchMessageResult> findWithinMessages(String mask, String keyword) {
    final String _sql = "SELECT m.* , (Select count(m1.content) from `messages` m1 where m1.message_timestamp > m.message_timestamp and m1.mask = ?) as position from `messages` m where m.mask = ? and m.content like '%' || ? || '%' ESCAPE '\\' order by m.message_timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Parameters 1 and 2 both take the mask. The first scopes the subquery's count, and the second
    // picks the conversation whose messages are searched. A null mask compares as NULL, so the
    // list comes back empty.
    int _argIndex = 1;
    if (mask == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mask);
    }
    _argIndex = 2;
    if (mask == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mask);
    }
    // Only the keyword is escaped. The mask is compared with `=`, where `%` and `_` have no
    // special meaning.
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, likeLiteral(keyword));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // m.* supplies every message column, found here by name, and position is the one extra
      // alias.
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "mask");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfCarierName = CursorUtil.getColumnIndexOrThrow(_cursor, "carier_name");
      final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
      final int _cursorIndexOfSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_timestamp");
      final int _cursorIndexOfMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_timestamp");
      final int _cursorIndexOfDeliveredTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "delivered_timestamp");
      final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
      final int _cursorIndexOfReadAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "read_acknowledged");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "search");
      final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
      final int _cursorIndexOfIncomingSIMID = CursorUtil.getColumnIndexOrThrow(_cursor, "incoming_sim_id");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfMml = CursorUtil.getColumnIndexOrThrow(_cursor, "mml");
      final int _cursorIndexOfInboxMSS = CursorUtil.getColumnIndexOrThrow(_cursor, "inboxMSS");
      final int _cursorIndexOfCardMSS = CursorUtil.getColumnIndexOrThrow(_cursor, "cardMSS");
      final int _cursorIndexOfNotificationMSS = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationMSS");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final int _cursorIndexOfStructuredJSON = CursorUtil.getColumnIndexOrThrow(_cursor, "structuredJSON");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final List<SearchMessageResult> _result = new ArrayList<SearchMessageResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchMessageResult _item;
        _item = new SearchMessageResult();
        final String _tmpMessageId;
        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.setMessageId(_tmpMessageId);
        final String _tmpMask;
        _tmpMask = _cursor.getString(_cursorIndexOfMask);
        _item.setMask(_tmpMask);
        final String _tmp;
        // direction, channel and message_status are stored as text and converted to enums.
        _tmp = _cursor.getString(_cursorIndexOfDirection);
        _item.setDirection(__messageDirectionConverter.toEnum(_tmp));
        final String _tmp_1;
        // LIKE ran on this stored text, and the setter receives it converted into the message
        // content object.
        _tmp_1 = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(__evrilorMessageConverter.toEvrilorMessage(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfChannel);
        _item.setChannel(__messageChannelConverter.toEnum(_tmp_2));
        final String _tmpCarierName;
        _tmpCarierName = _cursor.getString(_cursorIndexOfCarierName);
        _item.setCarierName(_tmpCarierName);
        final String _tmpDestination;
        _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
        _item.setDestination(_tmpDestination);
        final long _tmpSentTimestamp;
        _tmpSentTimestamp = _cursor.getLong(_cursorIndexOfSentTimestamp);
        _item.setSentTimestamp(_tmpSentTimestamp);
        final long _tmpMessageTimestamp;
        _tmpMessageTimestamp = _cursor.getLong(_cursorIndexOfMessageTimestamp);
        _item.setMessageTimestamp(_tmpMessageTimestamp);
        final long _tmpDeliveredTimestamp;
        _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
        _item.setDeliveredTimestamp(_tmpDeliveredTimestamp);
        final long _tmpReadTimestamp;
        _tmpReadTimestamp = _cursor.getLong(_cursorIndexOfReadTimestamp);
        _item.setReadTimestamp(_tmpReadTimestamp);
        final boolean _tmpReadAcknowledged;
        final int _tmp_3;
        // read_acknowledged follows the same rule as isBot: any non-zero integer means true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfReadAcknowledged);
        _tmpReadAcknowledged = _tmp_3 != 0;
        _item.setReadAcknowledged(_tmpReadAcknowledged);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpSearch;
        _tmpSearch = _cursor.getString(_cursorIndexOfSearch);
        _item.setSearch(_tmpSearch);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMessageStatus);
        _item.setMessageStatus(__messageStatusConverter.toEnum(_tmp_4));
        final int _tmpIncomingSIMID;
        _tmpIncomingSIMID = _cursor.getInt(_cursorIndexOfIncomingSIMID);
        _item.setIncomingSIMID(_tmpIncomingSIMID);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item.setCreationTime(_tmpCreationTime);
        final String _tmpMml;
        _tmpMml = _cursor.getString(_cursorIndexOfMml);
        _item.setMml(_tmpMml);
        final String _tmpInboxMSS;
        _tmpInboxMSS = _cursor.getString(_cursorIndexOfInboxMSS);
        _item.setInboxMSS(_tmpInboxMSS);
        final String _tmpCardMSS;
        _tmpCardMSS = _cursor.getString(_cursorIndexOfCardMSS);
        _item.setCardMSS(_tmpCardMSS);
        final String _tmpNotificationMSS;
        _tmpNotificationMSS = _cursor.getString(_cursorIndexOfNotificationMSS);
        _item.setNotificationMSS(_tmpNotificationMSS);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfType);
        final SmsCategory _tmpType;
        // The message's type goes through the same SmsCategory converter as the conversation type.
        _tmpType = __conversationTypeConverter.toEnum(_tmp_5);
        _item.setType(_tmpType);
        final String _tmpSubCategory;
        _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        _item.setSubCategory(_tmpSubCategory);
        final String _tmpStructuredJSON;
        _tmpStructuredJSON = _cursor.getString(_cursorIndexOfStructuredJSON);
        _item.setStructuredJSON(_tmpStructuredJSON);
        final int _tmpPosition;
        // The subquery count computed in SQL, copied as-is.
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** The text as a LIKE pattern that matches it literally, with '\' as the escape character. */
  private static String likeLiteral(String text) {
    // Backslashes are doubled first; if this ran later, the backslashes added before `%` and `_`
    // would be doubled too. Example: `50%_a\b` becomes `50\%\_a\\b`. A null text throws here, so
    // both callers check for null before calling.
    return text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
  }
}
