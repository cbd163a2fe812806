/*
 * Subclasses AppGlideModule without overriding anything, so all of its defaults stay in place.
 */
package io.evrilor.smsapp.ui.base.common;

import com.bumptech.glide.module.AppGlideModule;

public class EvrilorGlideModule extends AppGlideModule {}
