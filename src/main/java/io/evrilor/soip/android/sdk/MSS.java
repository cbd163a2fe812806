package io.evrilor.soip.android.sdk;

/**
 * A message style sheet (card template); raw() is its stored template text.
 */
public interface MSS {

	String raw();
}
