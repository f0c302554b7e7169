/*
 * Paged request holder: an area plus lat and lng as strings, with pageno and pagesize as ints that
 * default to 0.
 */
package bean.bus;

public class ChannelNodeReqBean {

    private String area;
    /**
     * Coordinates stay strings here, unlike the double fields of CXXX.Location, so values taken
     * from there must be converted to text first.
     */
    private String lat;
    private String lng;
    private int pageno;
    private int pagesize;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
