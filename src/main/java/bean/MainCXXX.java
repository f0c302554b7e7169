/*
 * Holds a message, an integer status and a list of CXXX results through plain getters and setters
 * with no checks.
 */
package bean;

import java.util.List;

public class MainCXXX {

	private String message;
	/**
	 * The setter stores the list reference it is given, and the field stays null until it is set.
	 */
	private List<CXXX> results;
	private int status;

	public String getMessage() {
		return message;
	}

	public List<CXXX> getResults() {
		return results;
	}

	public int getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResults(List<CXXX> results) {
		this.results = results;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
