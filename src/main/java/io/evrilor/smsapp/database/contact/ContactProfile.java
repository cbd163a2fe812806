package io.evrilor.smsapp.database.contact;

import java.util.Objects;

public class ContactProfile {

  public String mask;

  public String image;

  public String display;

  public boolean isBot;

  /**
   * Equal only to an object of exactly this class whose mask matches ignoring case, so subclass
   * instances never compare equal.
   */
  @Override
  public boolean equals(Object obj) {
    boolean flag = false;
    if (obj == null)
      return flag;
    if (ContactProfile.class != obj.getClass()) {
      return flag;
    } else if (obj == this || (mask.equalsIgnoreCase(((ContactProfile) obj).mask))) {
      flag = true;
    } else {
      flag = false;
    }
    return flag;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(mask);
  }
}
