/*
 * One page of nodes with a count; each nested Node carries its name, address, distance and lat and
 * lng, all as strings, and both outer fields stay unset until their setters run.
 */
package bean.bus;

import java.util.List;

public class ChannelNodeRespBean {

    /**
     * Held apart from list, so it need not equal list.size().
     */
    private int count;
    private List<Node> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Node> getList() {
        return list;
    }

    public void setList(List<Node> list) {
        this.list = list;
    }

    public static class Node {

        private String name;
        private String address;
        /**
         * distance is text, so sorting nodes by it needs parsing first; compared as strings, "10"
         * sorts before "9".
         */
        private String distance;
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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
}
