/*
 * Carries two int values, linever and stationver, through plain accessors; both read 0 until set.
 */
package bean.base;

public class IsDataUpdateReqBean {
	private int linever;
	private int stationver;
	
	public int getLinever() {
		return linever;
	}
	public int getStationver() {
		return stationver;
	}
	public void setLinever(int linever) {
		this.linever = linever;
	}
	public void setStationver(int stationver) {
		this.stationver = stationver;
	}
	
	
}
