/*
 * Request holder with a version string and lat and lng coordinates as text; the coordinates are
 * not parsed, so their format is whatever the caller puts in.
 */
package bean.base;

public class VisitLogReqBean {

    private String version;
    private String lat;
    private String lng;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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
}
