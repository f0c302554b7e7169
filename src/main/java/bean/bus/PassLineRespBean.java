/*
 * Holds a list of PassLine entries, each with six Strings: direction, first, last, linename,
 * lineno and lineud. PassLine is a static nested class, so it can be created as new
 * PassLineRespBean.PassLine() with no outer instance, unlike the inner classes of the other
 * response beans.
 */
package bean.bus;

import java.util.List;

public class PassLineRespBean {
	/**
	 * Package-private, so other bean.bus classes can read it without the getter.
	 */
	List<PassLine> list;
	
	public List<PassLine> getList() {
		return list;
	}

	public void setList(List<PassLine> list) {
		this.list = list;
	}

	public static class PassLine{
		private String direction;
		private String first;
		private String last;
		private String linename;
		private String lineno;
		private String lineud;
		
		public String getDirection() {
			return direction;
		}
		public String getFirst() {
			return first;
		}
		public String getLast() {
			return last;
		}
		public String getLinename() {
			return linename;
		}
		public String getLineno() {
			return lineno;
		}
		public String getLineud() {
			return lineud;
		}
		public void setDirection(String direction) {
			this.direction = direction;
		}
		public void setFirst(String first) {
			this.first = first;
		}
		public void setLast(String last) {
			this.last = last;
		}
		public void setLinename(String linename) {
			this.linename = linename;
		}
		public void setLineno(String lineno) {
			this.lineno = lineno;
		}
		public void setLineud(String lineud) {
			this.lineud = lineud;
		}
		
		
	}
	
}
