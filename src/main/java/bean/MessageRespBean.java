/*
 * Reply holder pairing a content string with an error code and error info, all kept as strings
 * through plain getters and setters.
 */
package bean;

public class MessageRespBean {

	private String content;
	/**
	 * The error code is text, not a number, so it is never parsed here.
	 */
	private String errorcode;
	private String errorinfo;

	public String getContent() {
		return content;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public String getErrorinfo() {
		return errorinfo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public void setErrorinfo(String errorinfo) {
		this.errorinfo = errorinfo;
	}

}
