/*
 * Holds one contact as plain mutable fields (the contact's ID, phone number, name, thumbnail and
 * email) together with list-state values such as the selected flag, clicked-from code and item
 * position, all read and written through getters and setters. Equality and hashing rest on the
 * phone number alone, compared without regard to case, so two entries with different names but the
 * same number count as the same entry in sets and maps.
 */
package app.contact.model;

import app.model.ViewTypeWrapper;

public class ContactEntry extends ViewTypeWrapper {

  private String contactID;

  private String mContactPhoneNumber;

  private String mContactName;

  private String mContactThumbNail;

  private String mContactEmailAddress;

  private boolean isSelected;

  private boolean isFromPlus;

  private int clickedFrom;

  private int mItemPosition;

  /**
   * Two entries are equal only when both phone numbers are non-null and match under
   * equalsIgnoreCase, e.g. "12ab" equals "12AB"; if either number is null, or obj is not a
   * ContactEntry, the result stays false.
   */
  @Override
  public boolean equals(Object obj) {
    boolean isEqual = false;
    if (obj instanceof ContactEntry) {
      ContactEntry contactEntry = (ContactEntry) obj;
      if (mContactPhoneNumber != null && contactEntry.mContactPhoneNumber != null) {
        isEqual = mContactPhoneNumber.equalsIgnoreCase(contactEntry.mContactPhoneNumber);
      }
    }
    return isEqual;
  }

  public int getClickedFrom() {
    return clickedFrom;
  }

  public String getContactID() {
    return contactID;
  }

  public String getContactName() {
    return mContactName;
  }

  public String getContactPhoneNumber() {
    return mContactPhoneNumber;
  }

  public String getContactThumbNail() {
    return mContactThumbNail;
  }

  public String getmContactEmailAddress() {
    return mContactEmailAddress;
  }

  public int getmItemPosition() {
    return mItemPosition;
  }

  @Override
  public int hashCode() {
    // A null number hashes to 0. Otherwise the number is hashed with case folded, matching
    // equals.
    if (mContactPhoneNumber == null) {
      return 0;
    }
    int h = 0;
    // Walks code points rather than chars so a surrogate pair folds as one character; e.g. "Ab"
    // and "AB" both give 31 * 97 + 98 = 3105, as equalsIgnoreCase requires.
    for (int i = 0; i < mContactPhoneNumber.length(); ) {
      int cp = mContactPhoneNumber.codePointAt(i);
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
      i += Character.charCount(cp);
    }
    return h;
  }

  public boolean isFromPlus() {
    return isFromPlus;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setClickedFrom(int clickedFrom) {
    this.clickedFrom = clickedFrom;
  }

  public void setContactID(String contactID) {
    this.contactID = contactID;
  }

  public void setFromPlus(boolean fromPlus) {
    isFromPlus = fromPlus;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setmContactEmailAddress(String mContactEmailAddress) {
    this.mContactEmailAddress = mContactEmailAddress;
  }

  public void setmContactName(String mContactName) {
    this.mContactName = mContactName;
  }

  /**
   * The number drives equals and hashCode, so change it only while the entry is outside any
   * hash-based set or map, or lookups will miss it.
   */
  public void setmContactPhoneNumber(String mContactPhoneNumber) {
    this.mContactPhoneNumber = mContactPhoneNumber;
  }

  public void setmContactThumbNail(String contactThumbNail) {
    this.mContactThumbNail = contactThumbNail;
  }

  public void setmItemPosition(int mItemPosition) {
    this.mItemPosition = mItemPosition;
  }
}
