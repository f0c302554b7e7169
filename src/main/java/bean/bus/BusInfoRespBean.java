/*
 * Holds a list of String arrays, a list of Strings and one waitbus string, each stored and
 * returned by reference.
 */
package bean.bus;

import java.util.List;

public class BusInfoRespBean {
	
	/**
	 * Package-private, unlike waitbus, so bean.bus classes can read these directly.
	 */
	List<String[]> list;
	List<String> planlist;
	private String waitbus;
	
	
	public List<String[]> getList() {
		return list;
	}

	public List<String> getPlanlist() {
		return planlist;
	}

	public String getWaitbus() {
		return waitbus;
	}

	public void setList(List<String[]> list) {
		this.list = list;
	}

	public void setPlanlist(List<String> planlist) {
		this.planlist = planlist;
	}

	public void setWaitbus(String waitbus) {
		this.waitbus = waitbus;
	}

	
}
