// Stand-in for a.a.a.b.b.b, an obfuscated Base64 codec bundled in the original APK.
// a(byte[]) encodes, b(byte[]) decodes (standard alphabet, padded, no line breaks);
// both hand on to java.util.Base64.
package a.a.a.b.b;

import java.util.Base64;

public final class b {
	public b(byte unused) {
	}

	public static byte[] a(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static byte[] b(byte[] data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
