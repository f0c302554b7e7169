/*
 * Inflates a zlib stream into a byte array, reading 1 KB chunks until the Inflater reports the
 * end. On any failure it prints the error and returns the input array unchanged, so callers cannot
 * tell raw data from a stream that failed to decode.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public abstract class Decompressor {
	public static byte[] inflate(byte[] input) {
		byte[] output;
		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(input);

		ByteArrayOutputStream o = new ByteArrayOutputStream(input.length);
		try {
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				// A call that yields nothing while more input or a dictionary is needed would loop
				// forever on truncated data, so it ends here as an error.
				if (i == 0 && !decompresser.finished()
						&& (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete zlib stream");
				}
				o.write(buf, 0, i);
			}
			output = o.toByteArray();
		} catch (Exception e) {
			output = input;
			e.printStackTrace();
		} finally {
			try {
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		decompresser.end();
		return output;
	}
}
