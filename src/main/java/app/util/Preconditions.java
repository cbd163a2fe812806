package app.util;

/** Static argument checks. */
public final class Preconditions {

  /** Ensures that an object reference passed as a parameter to the calling method is not null. */
  public static <T> T checkNotNull(T reference) {
    // Throws without a message; returning the argument allows inline use.
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
