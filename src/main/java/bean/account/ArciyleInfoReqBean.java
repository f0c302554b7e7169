/*
 * Paged request holder: pageno and pagesize pick a page, while type and typeid are strings passed
 * along unchanged.
 */
package bean.account;

public class ArciyleInfoReqBean {

    /**
     * Both ints default to 0 if never set, and nothing here checks that they are positive.
     */
    private int pageno;
    private int pagesize;
    private String type;
    private String typeid;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
