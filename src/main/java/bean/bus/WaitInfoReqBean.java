/*
 * Carries lineud, linename and lable as Strings with plain accessors; unlike OffLineReqBean,
 * getLinename here returns the name untrimmed.
 */
package bean.bus;

public class WaitInfoReqBean {

	private String lineud;
	private String linename;
	private String lable;
	
	public String getLable() {
		return lable;
	}
	public String getLinename() {
		return linename;
	}
	public String getLineud() {
		return lineud;
	}
	public void setLable(String lable) {
		this.lable = lable;
	}
	public void setLinename(String linename) {
		this.linename = linename;
	}
	public void setLineud(String lineud) {
		this.lineud = lineud;
	}
	
	
}
