/*
 * Holds two String arrays, str and version; setters store and getters return the same array
 * references.
 */
package bean.base;

public class IsDataUpdateRespBean {
	private String[] str;
	private String[] version;
	public String[] getStr() {
		return str;
	}
	public String[] getVersion() {
		return version;
	}
	public void setStr(String[] str) {
		this.str = str;
	}
	public void setVersion(String[] version) {
		this.version = version;
	}
	
	
}
