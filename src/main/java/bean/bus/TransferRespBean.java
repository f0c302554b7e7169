/*
 * Holds a list of Transfer entries. Each entry keeps busno1, busno2, transferstation, distance,
 * distance1, distance2, stationnum1 and stationnum2, all as Strings with plain accessors. The list
 * is stored and returned by reference and is null until setList runs.
 */
package bean.bus;

import java.util.List;

public class TransferRespBean {
	private List<Transfer> list;
	
	public List<Transfer> getList() {
		return list;
	}
	public void setList(List<Transfer> list) {
		this.list = list;
	}
	
	/**
	 * Static nested class, so it can be built as new TransferRespBean.Transfer() with no enclosing
	 * instance.
	 */
	public static class Transfer{
		private String busno1;
		private String busno2;
		/**
		 * Numeric-looking values stay Strings. Nothing here ties distance to distance1 and
		 * distance2, so any sum or comparison must parse them first and cannot assume they agree.
		 */
		private String distance;
		private String distance1;
		private String distance2;
		private String stationnum1;
		private String stationnum2;
		private String transferstation;
		public String getBusno1() {
			return busno1;
		}
		public String getBusno2() {
			return busno2;
		}
		public String getDistance() {
			return distance;
		}
		public String getDistance1() {
			return distance1;
		}
		public String getDistance2() {
			return distance2;
		}
		public String getStationnum1() {
			return stationnum1;
		}
		public String getStationnum2() {
			return stationnum2;
		}
		public String getTransferstation() {
			return transferstation;
		}
		public void setBusno1(String busno1) {
			this.busno1 = busno1;
		}
		public void setBusno2(String busno2) {
			this.busno2 = busno2;
		}
		public void setDistance(String distance) {
			this.distance = distance;
		}
		public void setDistance1(String distance1) {
			this.distance1 = distance1;
		}
		public void setDistance2(String distance2) {
			this.distance2 = distance2;
		}
		public void setStationnum1(String stationnum1) {
			this.stationnum1 = stationnum1;
		}
		public void setStationnum2(String stationnum2) {
			this.stationnum2 = stationnum2;
		}
		public void setTransferstation(String transferstation) {
			this.transferstation = transferstation;
		}
		
		
	}
}
