/*
 * Holds a single long arciyleid, the same type as ArciyleRespBean.id.
 */
package bean.account;

/**
 * Description 置顶
 */
public class ExellentReqBean {

    private long arciyleid;

    public long getArciyleid() {
        return arciyleid;
    }

    public void setArciyleid(long arciyleid) {
        this.arciyleid = arciyleid;
    }
}
