/*
 * Request data made of business number, city id, content, platform, user id and verify text,
 * reached through getters and setters that store values unchanged.
 */
package bean;

public class MessageReqBean {

	private String bussno;
	private String cityid;
	private String content;
	/**
	 * As an int it reads 0 until set.
	 */
	private int plat;
	/**
	 * As a long, it reads 0 until set, while the city id and the other text fields stay null.
	 */
	private long userid;
	private String verify;
	private String iszip = "true";

	public String getBussno() {
		return bussno;
	}

	public String getCityid() {
		return cityid;
	}

	public String getContent() {
		return content;
	}

	public int getPlat() {
		return plat;
	}

	public long getUserid() {
		return userid;
	}

	public String getVerify() {
		return verify;
	}

	public void setBussno(String bussno) {
		this.bussno = bussno;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPlat(int plat) {
		this.plat = plat;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}
}
