/*
 * Carries lineud and linename Strings; only linename is changed on read.
 */
package bean.bus;

public class OffLineReqBean {

	private String lineud;
	private String linename;
	
	public String getLinename() {
		// Trims on read, so this throws NullPointerException if linename was never set or was set
		// to null.
		return linename.trim();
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
