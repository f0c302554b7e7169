/*
 * Carries sstation and estation Strings through plain accessors, with no check that either is set.
 */
package bean.bus;

public class TransferReqBean {

	private String sstation;
	private String estation;
	
	public String getEstation() {
		return estation;
	}
	public String getSstation() {
		return sstation;
	}
	public void setEstation(String estation) {
		this.estation = estation;
	}
	public void setSstation(String sstation) {
		this.sstation = sstation;
	}
	
}
