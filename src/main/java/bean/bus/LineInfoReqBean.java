/*
 * Carries linename and lineud as Strings with plain accessors; neither value is checked or
 * trimmed.
 */
package bean.bus;

public class LineInfoReqBean {
	private String linename;
	private String lineud;
	
	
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
