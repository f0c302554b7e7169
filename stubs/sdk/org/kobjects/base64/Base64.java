// Stands in for kobjects' Base64: hands on to the JDK's MIME decoder, which skips line breaks.
package org.kobjects.base64;

public class Base64 {
	public static byte[] decode(String s) {
		return java.util.Base64.getMimeDecoder().decode(s);
	}
}
