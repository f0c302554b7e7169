/*
 * Request holder with one station string, null until set and stored as given.
 */
package bean.bus;

public class FuzzyStationReqBean {

    private String station;

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }
}
