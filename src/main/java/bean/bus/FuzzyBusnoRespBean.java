/*
 * Holds one list of Strings, busnos, returned as the same reference that was set.
 */
package bean.bus;

import java.util.List;

public class FuzzyBusnoRespBean {

	private List<String> busnos;

	public List<String> getBusnos() {
		return busnos;
	}

	public void setBusnos(List<String> busnos) {
		this.busnos = busnos;
	}
	
	
}
