/*
 * Request holder carrying a lastdate string, kept as text and null until set.
 */
package bean.base;

public class AnnouncementIfNewReqBean {

    private String lastdate;

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }
}
