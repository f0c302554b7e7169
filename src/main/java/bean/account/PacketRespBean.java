/*
 * Response wrapper holding a list of Packet entries, where each entry has a long id and int minute
 * and price values.
 */
package bean.account;

import java.util.List;

public class PacketRespBean {

    private List<Packet> packets;

    public List<Packet> getPackets() {
        return packets;
    }

    public void setPackets(List<Packet> packets) {
        this.packets = packets;
    }

    /**
     * Non-static inner class, so a Packet is created as outer.new Packet() from an existing
     * PacketRespBean.
     */
    public class Packet{

        private long id;

        /**
         * The minute and price fields read 0 until set.
         */
        private int minute;

        private int price;

        public Packet() {
        }

        public long getId() {
            return id;
        }

        public int getMinute() {
            return minute;
        }

        public int getPrice() {
            return price;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
