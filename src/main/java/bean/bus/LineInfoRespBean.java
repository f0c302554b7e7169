/*
 * Holds a line reply of up to two LineStation entries plus an isbaidumap string. The getters for
 * the two entries do not mirror the fields: getLine0 falls back to line1 when line0 is null, and
 * getLine1 then returns null, so a caller reading both getters never gets the same LineStation
 * twice. Each LineStation holds carfare, firsts, firstt, lasts, lastt, lineud and memo Strings, a
 * list of OffLine entries and station rows as String arrays. Both LineStation and OffLine are
 * non-static inner classes.
 */
package bean.bus;

import java.util.List;

public class LineInfoRespBean {
	/**
	 * Raw fields; the getters reshape them, so code needing the stored values must read the fields
	 * directly.
	 */
	private LineStation line0;
	private LineStation line1;
	
	private String isbaidumap;

	public String getIsbaidumap() {
		return isbaidumap;
	}

	/**
	 * A reply with line1 alone is read as a one-way line: line1 serves as line0.
	 */
	public LineStation getLine0() {
		// If both fields are null this returns null.
		return line0 != null ? line0 : line1;
	}

	/**
	 * Traced: both set gives (line0, line1); only line1 set gives (line1, null); only line0 set
	 * gives (line0, null); neither gives (null, null).
	 */
	public LineStation getLine1() {
		return line0 != null ? line1 : null;
	}

	public void setIsbaidumap(String isbaidumap) {
		this.isbaidumap = isbaidumap;
	}

	/**
	 * Setting line0 to null later makes getLine0 return line1 and getLine1 return null.
	 */
	public void setLine0(LineStation line0) {
		this.line0 = line0;
	}

	public void setLine1(LineStation line1) {
		this.line1 = line1;
	}
	
	
	/**
	 * Non-static inner class, so each LineStation is tied to an enclosing LineInfoRespBean
	 * instance.
	 */
	public class LineStation{
		private String carfare;
		private String firsts;
		private String firstt;
		private String lasts;
		private String lastt;
		private String lineud;
		private String memo;
		/**
		 * Uses this class's own OffLine type, distinct from OffLineRespBean.OffLine although the
		 * fields match.
		 */
		private List<OffLine> offline;
		/**
		 * The layout of each station array is not checked here.
		 */
		private List<String[]> stations;
		
		public String getCarfare() {
			return carfare;
		}
		public String getFirsts() {
			return firsts;
		}
		public String getFirstt() {
			return firstt;
		}
		public String getLasts() {
			return lasts;
		}
		public String getLastt() {
			return lastt;
		}
		public String getLineud() {
			return lineud;
		}
		public String getMemo() {
			return memo;
		}
		public List<OffLine> getOffline() {
			return offline;
		}
		public List<String[]> getStations() {
			return stations;
		}
		public void setCarfare(String carfare) {
			this.carfare = carfare;
		}
		public void setFirsts(String firsts) {
			this.firsts = firsts;
		}
		public void setFirstt(String firstt) {
			this.firstt = firstt;
		}
		public void setLasts(String lasts) {
			this.lasts = lasts;
		}
		public void setLastt(String lastt) {
			this.lastt = lastt;
		}
		public void setLineud(String lineud) {
			this.lineud = lineud;
		}
		public void setMemo(String memo) {
			this.memo = memo;
		}
		public void setOffline(List<OffLine> offline) {
			this.offline = offline;
		}
		public void setStations(List<String[]> stations) {
			this.stations = stations;
		}
		
	}
	
	/**
	 * Non-static inner class; its instances cannot be assigned to OffLineRespBean.OffLine.
	 */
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
