/*
 * Request holder carrying one position string, null until setPosition runs.
 */
package bean.account;

public class AdInfoReqBean {

    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
