/*
 * Holds a list of OffLine entries, each with endlableno, info and startlableno Strings. OffLine is
 * a non-static inner class and a separate type from LineInfoRespBean.OffLine, so values of one
 * cannot be assigned to the other despite the same fields.
 */
package bean.bus;

import java.util.List;

public class OffLineRespBean {
	private List<OffLine> offline;

	public List<OffLine> getOffline() {
		return offline;
	}

	public void setOffline(List<OffLine> offline) {
		this.offline = offline;
	}
	
	public class OffLine{
		private String endlableno;
		private String info;
		private String startlableno;
		
		
		public String getEndlableno() {
			return endlableno;
		}
		public String getInfo() {
			return info;
		}
		public String getStartlableno() {
			return startlableno;
		}
		public void setEndlableno(String endlableno) {
			this.endlableno = endlableno;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public void setStartlableno(String startlableno) {
			this.startlableno = startlableno;
		}
	}
}
