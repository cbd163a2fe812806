/*
 * Holds a contact's mask, image, display text and bot flag; equality and hashing depend only on
 * the mask, compared without regard to case.
 */
package io.evrilor.smsapp.database.contact;

import java.util.Objects;

public class ContactProfile {

  public String mask;

  public String image;

  public String display;

  public boolean isBot;

  @Override
  public boolean equals(Object obj) {
    boolean flag = false;
    if (obj == null)
      return flag;
    if (ContactProfile.class != obj.getClass()) {
      return flag;
    } else if (obj == this || (mask != null && mask.equalsIgnoreCase(((ContactProfile) obj).mask))) {
      flag = true;
    } else {
      flag = false;
    }
    return flag;
  }

  @Override
  public int hashCode() {
    if (mask == null)
      return Objects.hashCode(mask);
    int h = 0;
    for (int i = 0; i < mask.length(); i++) {
      // Lower-casing each character keeps the hash in step with equalsIgnoreCase, so masks "AB"
      // and "ab" hash alike.
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(mask.charAt(i)));
    }
    return h;
  }
}
