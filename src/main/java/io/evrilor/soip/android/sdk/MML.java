package io.evrilor.soip.android.sdk;

import java.util.Map;

/**
 * The entities extracted from a message, with the category, sub-category and card (MSS) id they
 * were extracted for.
 */
public interface MML {

	Map<String, String> entities();

	String getCategory();

	String getMssid();

	String getSubCategory();
}
