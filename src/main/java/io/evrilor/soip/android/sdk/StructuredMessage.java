package io.evrilor.soip.android.sdk;

/**
 * The result of classifying an SMS: its category and sub-category, the card (MSS) id, the
 * extracted entities and the whole result as JSON.
 */
public interface StructuredMessage {

	String asJSON();

	String category();

	MML mml();

	String mssid();

	SMS sms();

	String subCategory();
}
