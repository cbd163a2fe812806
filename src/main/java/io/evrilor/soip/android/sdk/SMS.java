package io.evrilor.soip.android.sdk;

/**
 * An incoming SMS as the SDK classifies it: body, sender (mask), SIM slot and timestamp.
 */
public interface SMS {

	String msg();

	String sender();

	int simSlot();

	long ts();
}
