/*
 * Holds one registration session: the API key, phone number, public key, SIM details, OTP,
 * sequence number, a timestamp and flags. It can cross Android component boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR ties the two together.
 */
package app.inbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable session data. context and uniqueKey are not parceled, so both are null on any copy
 * rebuilt from a Parcel.
 */
public class InboxSession implements Parcelable {

  private String apiKey;

  private String phoneNumber;

  private String publicKey;

  private String imsi, otp, sequenceNumber, uniqueKey;

  private int flags;

  public void setContext(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  /**
   * Only a setter fills this field, and it is lost whenever the session is parceled.
   */
  private Context context;

  private long timestamp;

  private int simSlot;

  public InboxSession() {}

  public String getImsi() {
    return imsi;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public void setSequenceNumber(String sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  public String getOtp() {
    return otp;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public String getSequenceNumber() {
    return sequenceNumber;
  }

  public int getSimSlot() {
    return simSlot;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getUniqueKey() {
    return uniqueKey;
  }

  /**
   * Returning 0 declares that the parcel holds no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Field order here must exactly match the reads in InboxSession(Parcel): apiKey, phoneNumber,
   * publicKey, simSlot, imsi, otp, sequenceNumber, timestamp, flags. Moving or adding one write
   * without the matching read shifts every later value.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(apiKey);
    dest.writeString(phoneNumber);
    dest.writeString(publicKey);
    dest.writeInt(simSlot);
    dest.writeString(imsi);
    dest.writeString(otp);
    dest.writeString(sequenceNumber);
    dest.writeLong(timestamp);
    // The parameter named flags shadows the field, so this.flags writes the stored session flags
    // and not the Parcelable write flags.
    dest.writeInt(this.flags);
  }

  /**
   * Reads the values in the order writeToParcel wrote them.
   */
  protected InboxSession(Parcel in) {
    this.apiKey = in.readString();
    this.phoneNumber = in.readString();
    this.publicKey = in.readString();
    this.simSlot = in.readInt();
    this.imsi = in.readString();
    this.otp = in.readString();
    this.sequenceNumber = in.readString();
    this.timestamp = in.readLong();
    this.flags = in.readInt();
  }

  public String getApiKey() {
    return apiKey;
  }

  public void setSimSlot(int simSlot) {
    this.simSlot = simSlot;
  }

  public void setOtp(String otp) {
    this.otp = otp;
  }

  public int getFlags() {
    return flags;
  }

  public void setUniqueKey(String uniqueKey) {
    this.uniqueKey = uniqueKey;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  /**
   * Android uses this to rebuild sessions, and arrays of them, from a Parcel.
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
