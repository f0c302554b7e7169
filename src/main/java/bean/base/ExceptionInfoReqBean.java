/*
 * Request holder with one info string, null until setInfo is called.
 */
package bean.base;

public class ExceptionInfoReqBean {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
