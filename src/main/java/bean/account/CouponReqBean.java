/*
 * Paging request holder with pageno and pagesize, both int and 0 until set; no bounds are enforced
 * here.
 */
package bean.account;

public class CouponReqBean {

    private int pageno;
    private int pagesize;

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
