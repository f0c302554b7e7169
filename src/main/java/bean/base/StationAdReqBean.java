/*
 * Carries three Strings, lineno, lable and lineud, through plain getters and setters with no
 * checks; each is null until its setter runs.
 */
package bean.base;

public class StationAdReqBean {

	private String lineno;
	private String lable;
	private String lineud;
	
	public String getLable() {
		return lable;
	}
	public String getLineno() {
		return lineno;
	}
	public String getLineud() {
		return lineud;
	}
	public void setLable(String lable) {
		this.lable = lable;
	}
	public void setLineno(String lineno) {
		this.lineno = lineno;
	}
	public void setLineud(String lineud) {
		this.lineud = lineud;
	}
	
	
}
