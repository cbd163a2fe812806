package io.evrilor.smsapp.ui.base.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b.a.a.f_2;

import java.io.File;

/**
 * Static entry points that forward to e_2. The with() overloads cast the result to GlideRequests,
 * so anything else returned there fails with ClassCastException.
 */
@SuppressLint("VisibleForTests")
public final class GlideHelper {

  /**
   * Static members only; no instances.
   */
  private GlideHelper() { }

  public static b.a.a.e_2 get(Context context) {
    return b.a.a.e_2.b(context);
  }



  @NonNull
  public static File getPhotoCacheDir(@NonNull Context context) {
    return b.a.a.e_2.c(context);
  }

  /**
   * Unlike the single-argument form, this one may return null, so callers must check the result.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context,
      @NonNull String cacheName) {
    return b.a.a.e_2.a(context, cacheName);
  }


  /**
   * Only intended for use in tests.
   *
   * <p>For example:
   *
   * <pre>
   *   <code>
   *     Glide glide = ...; // Our mock.
   *     GlideHelper.init(glide);
   *   </code>
   * </pre>
   */
  @SuppressWarnings("unused")
  @VisibleForTesting
  @Deprecated
  public static void init(b.a.a.e_2 glide) {
    b.a.a.e_2.a(glide);
  }

  /**
   * Only intended for use in tests.
   */
  @SuppressWarnings("unused")
  @VisibleForTesting
  public static void tearDown() {
    // Pairs with either init overload; tests call it to reset what init installed.
    b.a.a.e_2.j();
  }

  /**
   * Only intended for use in tests.
   *
   * <p>Call {@link #tearDown()} to clean up.
   *
   * @param builder a builder to construct a new Glide instance.
   */
  @SuppressWarnings("unused")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull f_2 builder) {
    b.a.a.e_2.a(context, builder);
  }

  /**
   * Callers get GlideRequests back, so the options in chained calls stay GlideRequestOptions.
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) b.a.a.e_2.f(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return (GlideRequests) b.a.a.e_2.a(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) b.a.a.e_2.a(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return (GlideRequests) b.a.a.e_2.a(fragment);
  }

  /**
   * Platform support for {@link android.app.Fragment} is deprecated.
   */
  @NonNull
  @Deprecated
  public static GlideRequests with(@NonNull android.app.Fragment fragment) {
    return (GlideRequests) b.a.a.e_2.a(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return (GlideRequests) b.a.a.e_2.a(view);
  }
}
