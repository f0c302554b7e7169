// Stand-in for the bus server's error reply: a handler throws it to answer {errorcode, errorinfo}.
package server;

public class Fail extends Exception {
	public final String code;

	public Fail(String code, String info) {
		super(info);
		this.code = code;
	}
}
