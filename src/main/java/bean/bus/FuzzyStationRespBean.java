/*
 * Response holder for a list of station strings; the list is null until setStations is called.
 */
package bean.bus;

import java.util.List;

public class FuzzyStationRespBean {

    private List<String> stations;

    public List<String> getStations() {
        return stations;
    }

    public void setStations(List<String> stations) {
        this.stations = stations;
    }
}
