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

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Static entry points that forward to Glide. The with() overloads return Glide's RequestManager.
 */
@SuppressLint("VisibleForTests")
public final class GlideHelper {

  /**
   * Static members only; no instances.
   */
  private GlideHelper() { }

  public static Glide get(Context context) {
    return Glide.get(context);
  }



  @NonNull
  public static File getPhotoCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * Unlike the single-argument form, this one may return null, so callers must check the result.
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context,
      @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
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
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  /**
   * Only intended for use in tests.
   */
  @SuppressWarnings("unused")
  @VisibleForTesting
  public static void tearDown() {
    // Pairs with either init overload; tests call it to reset what init installed.
    Glide.tearDown();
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
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /**
   * Callers get a RequestManager back, so the options in chained calls are Glide's own.
   */
  @NonNull
  public static RequestManager with(@NonNull Context context) {
    return Glide.with(context);
  }

  @NonNull
  public static RequestManager with(@NonNull Activity activity) {
    return Glide.with(activity);
  }

  @NonNull
  public static RequestManager with(@NonNull FragmentActivity activity) {
    return Glide.with(activity);
  }

  @NonNull
  public static RequestManager with(@NonNull Fragment fragment) {
    return Glide.with(fragment);
  }

  /**
   * Platform support for {@link android.app.Fragment} is deprecated.
   */
  @NonNull
  @Deprecated
  public static RequestManager with(@NonNull android.app.Fragment fragment) {
    return Glide.with(fragment);
  }

  @NonNull
  public static RequestManager with(@NonNull View view) {
    return Glide.with(view);
  }
}
