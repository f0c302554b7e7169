/*
 * Pairs a lines string with a station string through plain accessors.
 */
package bean;

public class ZXXX {
	private String lines;
	private String station;

	public String getLines() {
		return lines;
	}

	public String getStation() {
		return station;
	}

	public void setLines(String lines) {
		this.lines = lines;
	}

	public void setStation(String station) {
		this.station = station;
	}
}
