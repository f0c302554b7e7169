/*
 * Holds a list of City entries through a plain getter and setter, stored and returned by
 * reference. City is a non-static inner class, so each City must be created from an enclosing
 * CityInfoRespBean instance, for example outer.new City().
 */
package bean.base;

import java.util.List;

public class CityInfoRespBean {
	/**
	 * Package-private with no initializer: it is null until setList runs, and other bean.base
	 * classes can read it directly.
	 */
	List<City> list;
	
	public List<City> getList() {
		return list;
	}

	public void setList(List<City> list) {
		this.list = list;
	}

	public  class City{
		private String img;
		private String name;
		private String cityid;
		/**
		 * The int fields read 0 until set, so 0 cannot be told apart from a value that was never
		 * set.
		 */
		private int isgps;
		private int linever;
		private int stationver;
		private String ip;
		private int port;
		
		
		public String getCityid() {
			return cityid;
		}
		public String getImg() {
			return img;
		}
		public String getIp() {
			return ip;
		}
		public int getIsgps() {
			return isgps;
		}
		public int getLinever() {
			return linever;
		}
		public String getName() {
			return name;
		}
		public int getPort() {
			return port;
		}
		public int getStationver() {
			return stationver;
		}
		public void setCityid(String cityid) {
			this.cityid = cityid;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public void setIp(String ip) {
			this.ip = ip;
		}
		public void setIsgps(int isgps) {
			this.isgps = isgps;
		}
		public void setLinever(int linever) {
			this.linever = linever;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPort(int port) {
			this.port = port;
		}
		public void setStationver(int stationver) {
			this.stationver = stationver;
		}
		
		
	}
	
}
