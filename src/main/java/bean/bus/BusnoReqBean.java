/*
 * Carries one String, busno, through a plain getter and setter.
 */
package bean.bus;

public class BusnoReqBean {
	private String busno;
	
	public String getBusno() {
		return busno;
	}

	public void setBusno(String busno) {
		this.busno = busno;
	}
	
	
}
