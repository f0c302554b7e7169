/*
 * Carries one String, linename, with a plain getter and setter.
 */
package bean.bus;

public class FuzzyLineReqBean {
	private String linename;

	public String getLinename() {
		return linename;
	}

	public void setLinename(String linename) {
		this.linename = linename;
	}
	
}
