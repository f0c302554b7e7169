/*
 * Holds two lists of String arrays, line and station, stored and returned by reference; each is
 * null until its setter runs.
 */
package bean.bus;

import java.util.List;

public class DataUpdateRespBean {
	
	private List<String[]> line;
	private List<String[]> station;
	public List<String[]> getLine() {
		return line;
	}
	public List<String[]> getStation() {
		return station;
	}
	public void setLine(List<String[]> line) {
		this.line = line;
	}
	public void setStation(List<String[]> station) {
		this.station = station;
	}

	
}
