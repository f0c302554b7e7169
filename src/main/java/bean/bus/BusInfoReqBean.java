/*
 * Carries lineud and linename as Strings with plain accessors; a field never set reads null.
 */
package bean.bus;

public class BusInfoReqBean {
	private String lineud;
	private String linename;
	
	public String getLinename() {
		return linename;
	}
	public String getLineud() {
		return lineud;
	}
	public void setLinename(String linename) {
		this.linename = linename;
	}
	public void setLineud(String lineud) {
		this.lineud = lineud;
	}
	
	
}
