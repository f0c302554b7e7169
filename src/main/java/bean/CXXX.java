/*
 * Plain mutable holder: a name plus a nested Location whose two coordinates are public doubles;
 * both outer fields stay null until their setters run.
 */
package bean;

/**
 * A place found by the place search: its name and location.
 */
public class CXXX {

    private String name;
    private Location location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Coordinates are bare public doubles that default to 0.0 when never assigned.
     */
    public static class Location {
        public double lat;
        public double lng;
    }
}
