/*
 * Holds a city name, line name, line number, lineud and the xlstart and xlend values, all as plain
 * strings with matching getters and setters.
 */
package bean;

public class SCXX {
	private String cityname;
	private String linename;
	/**
	 * The lineno and lineud names match fields in NLXX, PacketReqBean and AdOrderReqBean, but each
	 * class keeps its own copy.
	 */
	private String lineno;
	private String lineud;
	private String xlend;
	private String xlstart;

	public String getCityname() {
		return cityname;
	}

	public String getLinename() {
		return linename;
	}

	public String getLineno() {
		return lineno;
	}

	public String getLineud() {
		return lineud;
	}

	public String getXlend() {
		return xlend;
	}

	public String getXlstart() {
		return xlstart;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setLinename(String linename) {
		this.linename = linename;
	}

	public void setLineno(String lineno) {
		this.lineno = lineno;
	}

	public void setLineud(String lineud) {
		this.lineud = lineud;
	}

	public void setXlend(String xlend) {
		this.xlend = xlend;
	}

	public void setXlstart(String xlstart) {
		this.xlstart = xlstart;
	}
}
