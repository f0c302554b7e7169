/*
 * Mutable holder that keeps every value as a string, including the coordinates and time, so
 * nothing here parses or checks them and callers must convert the text themselves.
 */
package bean;

/**
 * A located position: address, fix time and coordinates as text.
 */
public class WZXX {

    private String addr;
    private String time;
    private String latitude;
    /**
     * The getter and setter share the lontitude spelling, so tools that map by property name see
     * it under that spelling.
     */
    private String lontitude;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLontitude() {
        return lontitude;
    }

    public void setLontitude(String lontitude) {
        this.lontitude = lontitude;
    }
}
