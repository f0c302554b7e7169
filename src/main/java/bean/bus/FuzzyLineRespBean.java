/*
 * Holds lines as a list of String arrays and stations as a list of Strings, both passed by
 * reference with no checks.
 */
package bean.bus;

import java.util.List;

public class FuzzyLineRespBean {
	private List<String[]> lines;
	private List<String> stations;
	
	
	public List<String[]> getLines() {
		return lines;
	}

	public List<String> getStations() {
		return stations;
	}

	public void setLines(List<String[]> lines) {
		this.lines = lines;
	}

	public void setStations(List<String> stations) {
		this.stations = stations;
	}

	

		
	
}
