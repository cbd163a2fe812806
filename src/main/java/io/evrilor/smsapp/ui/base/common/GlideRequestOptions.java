/*
 * Extends Glide's RequestOptions so that every chained option call returns GlideRequestOptions
 * instead of the base type, and chains need no casts. Most static factories build a fresh instance
 * with one option set. Six of them instead lazily build one shared instance per transformation or
 * animation setting and wrap it with autoClone, so a caller's later change works on a copy. Each
 * override only calls the superclass and casts the result.
 */
package io.evrilor.smsapp.ui.base.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose calls all return this type, with cached instances for common
 * transformations.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * These are shared instances, each built on first request by its matching factory. autoClone
   * stops callers from changing them in place.
   */
  private static GlideRequestOptions centerCropOptions;
  private static GlideRequestOptions centerInsideOptions;
  private static GlideRequestOptions circleCropOptions;
  private static GlideRequestOptions noTransformationOptions;
  private static GlideRequestOptions noAnimationOptions;
  private static GlideRequestOptions fitCenterOptions;

  @NonNull
  public static GlideRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // A fresh instance is built on every call because the transformation varies.
    return new GlideRequestOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerCropTransform() {
    // centerCrop is applied before autoClone. Applying it afterwards would modify an auto-cloning
    // instance and leave the cached copy without the crop.
    if (centerCropOptions == null) {
      centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      // centerInside only scales down to fit within the target and never scales up.
      centerInsideOptions = new GlideRequestOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions circleCropTransform() {
    if (circleCropOptions == null) {
      // circleCrop center-crops the image and then masks it to a circle.
      circleCropOptions = new GlideRequestOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions noTransformation() {
    if (noTransformationOptions == null) {
      // dontTransform removes all transformations, including those the ImageView's scale type
      // would add.
      noTransformationOptions = new GlideRequestOptions().dontTransform().autoClone();
    }
    return noTransformationOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions noAnimation() {
    if (noAnimationOptions == null) {
      // dontAnimate disables the animation when the loaded result is shown.
      noAnimationOptions = new GlideRequestOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      // fitCenter scales the image to fit within the target while keeping its aspect ratio.
      fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  @NonNull
  public static GlideRequestOptions overrideOf(int size) {
    // Uses the same value for width and height, so overrideOf(100) asks for 100x100.
    return new GlideRequestOptions().override(size);
  }

  @NonNull
  public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return new GlideRequestOptions().diskCacheStrategy(diskCacheStrategy);
  }

  @NonNull
  public static GlideRequestOptions priorityOf(@NonNull Priority priority) {
    // Priority orders this load against the other loads waiting in Glide's queue.
    return new GlideRequestOptions().priority(priority);
  }

  @NonNull
  public static GlideRequestOptions placeholderOf(@Nullable Drawable drawable) {
    // The drawable form and the resource-id form replace each other, so the last one set is used.
    return new GlideRequestOptions().placeholder(drawable);
  }

  @NonNull
  public static GlideRequestOptions placeholderOf(@DrawableRes int placeholderId) {
    return new GlideRequestOptions().placeholder(placeholderId);
  }

  @NonNull
  public static GlideRequestOptions errorOf(@DrawableRes int errorId) {
    return new GlideRequestOptions().error(errorId);
  }

  @NonNull
  public static GlideRequestOptions errorOf(@Nullable Drawable drawable) {
    return new GlideRequestOptions().error(drawable);
  }

  @NonNull
  public static GlideRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
    // Passing true skips only the memory cache; the disk cache still follows diskCacheStrategy.
    return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
  }

  @NonNull
  public static GlideRequestOptions overrideOf(int width, int height) {
    // Width and height are in pixels and replace the size taken from the target view.
    return new GlideRequestOptions().override(width, height);
  }

  @NonNull
  public static GlideRequestOptions signatureOf(@NonNull Key signature) {
    // The signature becomes part of the cache keys, so changing it makes results cached under the
    // old signature miss.
    return new GlideRequestOptions().signature(signature);
  }

  @NonNull
  public static GlideRequestOptions timeoutOf(int value) {
    // The timeout is in milliseconds and is used by loaders that honour it, such as Glide's HTTP
    // loader.
    return new GlideRequestOptions().timeout(value);
  }

  @CheckResult
  @NonNull
  public static <T> GlideRequestOptions option(@NonNull Option<T> option, @NonNull T value) {
    // The type parameter ties the value to the option's type, so an Option<Integer> takes only an
    // Integer.
    return new GlideRequestOptions().set(option, value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions decodeTypeOf(@NonNull Class<?> clazz) {
    // Restricts the load to decoders that produce this class, for example Bitmap.class.
    return new GlideRequestOptions().decode(clazz);
  }

  @NonNull
  public static GlideRequestOptions formatOf(@NonNull DecodeFormat format) {
    // Sets the preferred bitmap config. PREFER_RGB_565 uses 2 bytes per pixel instead of the 4
    // that ARGB_8888 uses.
    return new GlideRequestOptions().format(format);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions frameOf(long value) {
    // The frame time is in microseconds and picks which video frame is decoded.
    return new GlideRequestOptions().frame(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    // Chooses how the source is scaled down to the requested size while it is decoded.
    return new GlideRequestOptions().downsample(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions encodeQualityOf(int value) {
    // The value goes to bitmap compression, where quality runs from 0 to 100.
    return new GlideRequestOptions().encodeQuality(value);
  }

  @NonNull
  public static GlideRequestOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
    // Sets the format Glide uses when it writes transformed bitmaps to its disk cache.
    return new GlideRequestOptions().encodeFormat(format);
  }

  @NonNull
  public static GlideRequestOptions sizeMultiplierOf(float value) {
    // Glide accepts values from 0 to 1. For example, 0.5 loads at half the target size.
    return new GlideRequestOptions().sizeMultiplier(value);
  }

  @Override
  @NonNull
  public GlideRequestOptions sizeMultiplier(float value) {
    // The cast narrows the base return type. The result is this object, or a copy of it when
    // autoClone is set.
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    // Passing true moves source loading to an executor that has no thread cap.
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions useAnimationPool(boolean flag) {
    // Passing true runs the load on Glide's animation executor.
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    // With true, a load that misses both caches fails instead of fetching the source.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @NonNull
  @Override
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Chooses which of the source data and the decoded results are written to and read from the
    // disk cache.
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @NonNull
  public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  @NonNull
  public GlideRequestOptions placeholder(@DrawableRes int id) {
    return (GlideRequestOptions) super.placeholder(id);
  }

  @Override
  @NonNull
  public GlideRequestOptions fallback(@Nullable Drawable drawable) {
    // The fallback drawable is shown when the model itself is null, while the error drawable
    // covers failed loads.
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  @NonNull
  public GlideRequestOptions fallback(@DrawableRes int id) {
    return (GlideRequestOptions) super.fallback(id);
  }

  @Override
  @NonNull
  public GlideRequestOptions error(@DrawableRes int id) {
    return (GlideRequestOptions) super.error(id);
  }

  @Override
  @NonNull
  public GlideRequestOptions error(@Nullable Drawable drawable) {
    // Shown when the load fails. As with placeholder, the drawable form and the id form replace
    // each other.
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  @NonNull
  public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    // The theme is used to resolve resource-id drawables such as placeholder and error.
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @NonNull
  public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @NonNull
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  @NonNull
  public GlideRequestOptions override(int size) {
    return (GlideRequestOptions) super.override(size);
  }

  @Override
  @NonNull
  public GlideRequestOptions signature(@NonNull Key signature) {
    return (GlideRequestOptions) super.signature(signature);
  }

  @Override
  @NonNull
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    // Stores one option value; options set this way become part of the cache key.
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequestOptions clone() {
    // The copy keeps GlideRequestOptions as its runtime class, so the cast holds.
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions decode(@NonNull Class<?> clazz) {
    return (GlideRequestOptions) super.decode(clazz);
  }

  @Override
  @NonNull
  public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  @Override
  @NonNull
  public GlideRequestOptions encodeQuality(int value) {
    return (GlideRequestOptions) super.encodeQuality(value);
  }

  @Override
  @NonNull
  public GlideRequestOptions frame(long value) {
    return (GlideRequestOptions) super.frame(value);
  }

  @Override
  @NonNull
  public GlideRequestOptions format(@NonNull DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  @Override
  @NonNull
  public GlideRequestOptions disallowHardwareConfig() {
    // Keeps decoded bitmaps out of the hardware config, for callers that need pixel access.
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @NonNull
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsamplingStrategy) {
    return (GlideRequestOptions) super.downsample(downsamplingStrategy);
  }

  @Override
  @NonNull
  public GlideRequestOptions timeout(int value) {
    return (GlideRequestOptions) super.timeout(value);
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCenterCrop() {
    // The optional variants apply the transformation only to resource types that have one
    // registered and skip the others instead of failing. The non-optional form fails the load for
    // a resource type with no matching transformation.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @NonNull
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  @NonNull
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  @NonNull
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @NonNull
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  @NonNull
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  @NonNull
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // Replaces earlier transformations for Bitmap and for the drawable types Glide derives from
    // it.
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  @NonNull
  public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequestOptions) super.transform(resourceClass, transformation);
  }

  @SafeVarargs
  @SuppressWarnings({ "unchecked", "varargs" })
  @Override
  @NonNull
  public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Several transformations are applied in order as one combined transformation.
    return (GlideRequestOptions) super.transform(transformations);
  }

  @SafeVarargs
  @Override
  @Deprecated
  @CheckResult
  @NonNull
  public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Delegates to the base method of the same name with the same array.
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    // Registers the transformation for one resource class only.
    return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
    // Merges the options set in o into this object, and values from o take precedence.
    return (GlideRequestOptions) super.apply(o);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions lock() {
    // After lock, any further change throws unless autoClone is also in effect.
    return (GlideRequestOptions) super.lock();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions autoClone() {
    // autoClone locks the options, and each later change returns a modified copy instead of
    // mutating this object. The cached factory instances rely on this.
    return (GlideRequestOptions) super.autoClone();
  }
}
