/*
 * Carries city, line, line number, lineud, time, zd and two distance values as strings, each with
 * its own getter and setter and no conversion or checks.
 */
package bean;

public class NLXX {

	private String city;
	private String distance;
	/**
	 * Stored independently of distance; setting one never changes the other.
	 */
	private String distance1;

	/**
	 * Kept as a string rather than a boolean, so any text passes through unchanged.
	 */
	private String isopen;
	private String line;
	private String lineno;
	private String lineud;
	/**
	 * Held as raw text; no date parsing happens here.
	 */
	private String time;
	private String zd;

	public String getCity() {
		return city;
	}

	public String getDistance() {
		return distance;
	}

	public String getDistance1() {
		return distance1;
	}

	public String getIsopen() {
		return isopen;
	}

	public String getLine() {
		return line;
	}

	public String getLineno() {
		return lineno;
	}

	public String getLineud() {
		return lineud;
	}

	public String getTime() {
		return time;
	}

	public String getZd() {
		return zd;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDistance1(String distance1) {
		this.distance1 = distance1;
	}

	public void setIsopen(String isopen) {
		this.isopen = isopen;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public void setLineno(String lineno) {
		this.lineno = lineno;
	}

	public void setLineud(String lineud) {
		this.lineud = lineud;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setZd(String zd) {
		this.zd = zd;
	}
}
