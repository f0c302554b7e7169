/*
 * Paged request for the reviews of one arciyle: arciyleid selects it, and pageno with pagesize
 * pick the page.
 */
package bean.account;

public class ReviewInfoReqBean {

    /**
     * A long, the same type as ArciyleInfoRespBean.Arciyle.getId(), so the id copies over
     * directly.
     */
    private long arciyleid;
    private int pageno;
    private int pagesize;

    public long getArciyleid() {
        return arciyleid;
    }

    public void setArciyleid(long arciyleid) {
        this.arciyleid = arciyleid;
    }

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
