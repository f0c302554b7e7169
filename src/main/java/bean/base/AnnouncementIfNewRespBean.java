/*
 * Response holder with a single int count, 0 when never set.
 */
package bean.base;

public class AnnouncementIfNewRespBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
