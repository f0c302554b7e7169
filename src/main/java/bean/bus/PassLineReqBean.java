/*
 * Carries lineud and stationname as Strings with plain accessors and no checks; both read null
 * until set.
 */
package bean.bus;

public class PassLineReqBean {
	private String lineud;
	private String stationname;
	
	public String getLineud() {
		return lineud;
	}
	public String getStationname() {
		return stationname;
	}
	public void setLineud(String lineud) {
		this.lineud = lineud;
	}
	public void setStationname(String stationname) {
		this.stationname = stationname;
	}
}
