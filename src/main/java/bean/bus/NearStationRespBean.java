/*
 * Holds one list of String arrays, stations, stored and returned by reference.
 */
package bean.bus;

import java.util.List;

public class NearStationRespBean {
	
	private List<String[]> stations;

	public List<String[]> getStations() {
		return stations;
	}

	public void setStations(List<String[]> stations) {
		this.stations = stations;
	}
	
}
