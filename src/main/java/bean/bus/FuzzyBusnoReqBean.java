/*
 * Carries a single String, busno, with a plain getter and setter.
 */
package bean.bus;

public class FuzzyBusnoReqBean {

	private String busno;
	
	public String getBusno() {
		return busno;
	}

	public void setBusno(String busno) {
		this.busno = busno;
	}

}
