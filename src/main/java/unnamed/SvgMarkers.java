/*
 * UTF-8 byte patterns for "<svg" and "<", for matching against raw bytes.
 */
package unnamed;

import okio.ByteString;

public abstract class SvgMarkers {
	public static final ByteString SVG_TAG = ByteString.Companion.encodeUtf8("<svg");
	public static final ByteString LT = ByteString.Companion.encodeUtf8("<");
}
