/*
 * Parcelable record of one SIM's registration: number parts, status, slot, sequence number, IMSI,
 * and the states for SIM one and SIM two, so it can travel in Bundles and Intents. Fields are
 * public, with accessors only for the two states. writeToParcel and the Parcel constructor must
 * use the same field order, and Android rebuilds instances through CREATOR.
 */
package registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrilor.registration.enums.RegistrationSimOneState;
import com.evrilor.registration.enums.RegistrationSimTwoState;

public class RegistrationInfo implements Parcelable {
    public String phoneNumber;
    public String countryCode;
    public String fullNumberWithPlus;
    public String status;
    /**
     * The slot is kept as text; RegistrationManager looks it up with String.valueOf of the int
     * slot.
     */
    public String simSlot;
    public String sequenceNumber;
    public RegistrationSimOneState simOneState;
    public RegistrationSimTwoState simTwoState;
    public String imsiNumber;

    public RegistrationInfo() {
    }

    public RegistrationSimOneState getSimOneState() {
        return simOneState;
    }

    public RegistrationSimTwoState getSimTwoState() {
        return simTwoState;
    }

    @Override
    public String toString() {
        return "RegistrationInfo{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", fullNumberWithPlus='" + fullNumberWithPlus + '\'' +
                ", status='" + status + '\'' +
                ", simSlot='" + simSlot + '\'' +
                ", sequenceNumber='" + sequenceNumber + '\'' +
                ", simOneState=" + simOneState +
                ", simTwoState=" + simTwoState +
                ", imsiNumber='" + imsiNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(fullNumberWithPlus);
        dest.writeString(status);
        dest.writeString(simSlot);
        dest.writeString(sequenceNumber);
        // States are written as ordinals, so both must be non-null here or ordinal() throws
        // NullPointerException.
        dest.writeInt(simOneState.ordinal());
        dest.writeInt(simTwoState.ordinal());
        dest.writeString(imsiNumber);
    }

    /**
     * Reads strings and ints in exactly the order writeToParcel wrote them; any mismatch shifts
     * every later field.
     */
    protected RegistrationInfo(Parcel in) {
        phoneNumber = in.readString();
        countryCode = in.readString();
        fullNumberWithPlus = in.readString();
        status = in.readString();
        simSlot = in.readString();
        sequenceNumber = in.readString();
        // values()[ordinal] turns the int back into a constant; for example, 1 gives the second
        // declared constant, so reordering either enum would change what a written ordinal means.
        simOneState = RegistrationSimOneState.values()[in.readInt()];
        simTwoState = RegistrationSimTwoState.values()[in.readInt()];;
        imsiNumber = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<RegistrationInfo> CREATOR = new Creator<RegistrationInfo>() {
        @Override
        public RegistrationInfo createFromParcel(Parcel in) {
            return new RegistrationInfo(in);
        }

        @Override
        public RegistrationInfo[] newArray(int size) {
            return new RegistrationInfo[size];
        }
    };

    public void setSimOneState(RegistrationSimOneState simOneState) {
        this.simOneState = simOneState;
    }

    public void setSimTwoState(RegistrationSimTwoState simTwoState) {
        this.simTwoState = simTwoState;
    }

}
