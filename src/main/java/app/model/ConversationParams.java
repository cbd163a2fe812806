/*
 * Packs the options for opening a conversation screen into a Parcelable so they can cross Android
 * component boundaries: search query, block flag, forwarded text, pager position and three
 * category fields. writeToParcel and the Parcel constructor must handle fields in the same order,
 * because a Parcel is read back by position.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.messaging.model.MessageBox;
import app.messaging.model.SmsCategory;

public class ConversationParams implements Parcelable {

    /**
     * Used by Android to rebuild instances; createFromParcel defers to the Parcel constructor and
     * newArray only allocates.
     */
    public static final Creator<ConversationParams> CREATOR = new Creator<ConversationParams>() {
        @Override
        public ConversationParams createFromParcel(Parcel in) {
            return new ConversationParams(in);
        }

        @Override
        public ConversationParams[] newArray(int size) {
            return new ConversationParams[size];
        }
    };
    public String searchQuery;
    public boolean isFromBlock;
    public String forwardingMessage;
    public int mPagerPosition;
    public SmsCategory conversationType;
    public MessageBox conversationSubType;
    public SmsCategory originalConversationType;

    public ConversationParams(String searchQuery, boolean isFromBlock, String forwardingMessage, int pagerPosition, SmsCategory
            conversationType, MessageBox conversationSubType, SmsCategory originalConversationType) {
        this.searchQuery = searchQuery;
        this.isFromBlock = isFromBlock;
        this.forwardingMessage = forwardingMessage;
        this.mPagerPosition = pagerPosition;
        this.conversationType = conversationType;
        this.conversationSubType = conversationSubType;
        this.originalConversationType = originalConversationType;

    }

    public ConversationParams(Parcel in) {
        searchQuery = in.readString();
        // Reverses the byte written in writeToParcel: 1 reads back as true, 0 as false.
        isFromBlock = in.readByte() != 0;
        forwardingMessage = in.readString();
        mPagerPosition = in.readInt();
        // The casts rely on order: moving conversationSubType breaks a cast, but swapping the two
        // SmsCategory reads would pass silently with the values exchanged.
        conversationType = (SmsCategory) in.readSerializable();
        conversationSubType = (MessageBox) in.readSerializable();
        originalConversationType = (SmsCategory) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchQuery);
        dest.writeByte((byte) (isFromBlock ? 1 : 0));
        dest.writeString(forwardingMessage);
        dest.writeInt(mPagerPosition);
        dest.writeSerializable(conversationType);
        dest.writeSerializable(conversationSubType);
        dest.writeSerializable(originalConversationType);
    }
}
