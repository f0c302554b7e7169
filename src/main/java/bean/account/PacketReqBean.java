/*
 * Request data holding a line number and direction as strings, using the same field names as
 * AdOrderReqBean.
 */
package bean.account;

/**
 * Description 广告套餐信息
 */

public class PacketReqBean {

    private String lineno;

    private String lineud;//方向

    public String getLineno() {
        return lineno;
    }

    public String getLineud() {
        return lineud;
    }

    public void setLineno(String lineno) {
        this.lineno = lineno;
    }

    public void setLineud(String lineud) {
        this.lineud = lineud;
    }
}
