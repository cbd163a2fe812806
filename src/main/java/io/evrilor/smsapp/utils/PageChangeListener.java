/*
 * Gives ViewPager.OnPageChangeListener a local name and declares no methods of its own.
 */
package io.evrilor.smsapp.utils;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {

}
