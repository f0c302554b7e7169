/*
 * Purchase request data holding city id, direction, line number, begin date, packet id, image and
 * link, all as strings with plain accessors.
 */
package bean.account;

/**
 * Description 购买广告
 */
public class AdOrderReqBean {

    //城市id
    private String cityid;
    //方向
    private String lineud;
    //线路编号
    private String lineno;
    //有效日期
    private String begindate;
    //套餐id
    private String packetid;
    //base64
    private String img;
    //超链接url
    private String link;

    /**
     * The date is stored as given; its format is never checked here.
     */
    public String getBegindate() {
        return begindate;
    }

    public String getCityid() {
        return cityid;
    }

    public String getImg() {
        return img;
    }

    public String getLineno() {
        return lineno;
    }

    public String getLineud() {
        return lineud;
    }

    public String getLink() {
        return link;
    }

    public String getPacketid() {
        return packetid;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLineno(String lineno) {
        this.lineno = lineno;
    }

    public void setLineud(String lineud) {
        this.lineud = lineud;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPacketid(String packetid) {
        this.packetid = packetid;
    }
}
