/*
 * Holds a list of Busno entries, each a record of seven String fields with plain accessors. Busno
 * is a non-static inner class, so each one needs an enclosing BusnoRespBean instance. All values,
 * lng and lat included, stay Strings.
 */
package bean.bus;

import java.util.List;

public class BusnoRespBean {
	private List<Busno> list;
	
	public List<Busno> getList() {
		return list;
	}

	public void setList(List<Busno> list) {
		this.list = list;
	}
	
	/**
	 * Non-static inner class: outside this class it is created as outer.new Busno().
	 */
	public class Busno{
		private String line_name;
		private String run_state;
		private String speed;
		private String site_time;
		private String is_up_down;
		/**
		 * Kept as a String, so numeric use must parse it and handle null or malformed text.
		 */
		private String lng;
		private String lat;
		public String getIs_up_down() {
			return is_up_down;
		}
		public String getLat() {
			return lat;
		}
		public String getLine_name() {
			return line_name;
		}
		public String getLng() {
			return lng;
		}
		public String getRun_state() {
			return run_state;
		}
		public String getSite_time() {
			return site_time;
		}
		public String getSpeed() {
			return speed;
		}
		public void setIs_up_down(String is_up_down) {
			this.is_up_down = is_up_down;
		}
		public void setLat(String lat) {
			this.lat = lat;
		}
		public void setLine_name(String line_name) {
			this.line_name = line_name;
		}
		public void setLng(String lng) {
			this.lng = lng;
		}
		public void setRun_state(String run_state) {
			this.run_state = run_state;
		}
		public void setSite_time(String site_time) {
			this.site_time = site_time;
		}
		public void setSpeed(String speed) {
			this.speed = speed;
		}
		
		
	}
	
}
