/*
 * Holds one tempid string through a getter and setter.
 */
package bean.account;

public class InitRespBean {
    private String tempid;

    public String getTempid() {
        return tempid;
    }

    public void setTempid(String tempid) {
        this.tempid = tempid;
    }
}
