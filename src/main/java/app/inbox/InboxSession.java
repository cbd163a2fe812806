package app.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable session data. context and userToken are not parceled, so both are null on any copy
 * rebuilt from a Parcel.
 */
public class InboxSession implements Parcelable {

  private String sessionId;

  private String phoneNumber;

  private String countryCode;

  private String deviceId, pushToken, lastMessage, userToken;

  private int flags;

  public void setContext(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  private Context context;

  private long timestamp;

  private int messageCount;

  public InboxSession() {}

  public String getDeviceId() {
    return deviceId;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setLastMessage(String lastMessage) {
    this.lastMessage = lastMessage;
  }

  public String getPushToken() {
    return pushToken;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getLastMessage() {
    return lastMessage;
  }

  public int getMessageCount() {
    return messageCount;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getUserToken() {
    return userToken;
  }

  /**
   * No file descriptors are written, so this returns 0.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Field order here must match the reading constructor exactly, so adding, removing or reordering
   * a field means changing both. The flags argument is the Parcel write flag, and this.flags is
   * what gets written.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(sessionId);
    dest.writeString(phoneNumber);
    dest.writeString(countryCode);
    dest.writeInt(messageCount);
    dest.writeString(deviceId);
    dest.writeString(pushToken);
    dest.writeString(lastMessage);
    dest.writeLong(timestamp);
    dest.writeInt(this.flags);
  }

  protected InboxSession(Parcel in) {
    this.sessionId = in.readString();
    this.phoneNumber = in.readString();
    this.countryCode = in.readString();
    this.messageCount = in.readInt();
    this.deviceId = in.readString();
    this.pushToken = in.readString();
    this.lastMessage = in.readString();
    this.timestamp = in.readLong();
    this.flags = in.readInt();
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setMessageCount(int messageCount) {
    this.messageCount = messageCount;
  }

  public void setPushToken(String pushToken) {
    this.pushToken = pushToken;
  }

  public int getFlags() {
    return flags;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  /**
   * The platform looks this static field up by name to rebuild instances.
   */
  public static final Creator<InboxSession> CREATOR = new Creator<InboxSession>() {
    @Override public InboxSession createFromParcel(Parcel source) {
      return new InboxSession(source);
    }

    @Override public InboxSession[] newArray(int size) {
      return new InboxSession[size];
    }
  };
}
