/*
 * Response holder with a single img string, null until set.
 */
package bean.base;

public class VisitLogRespBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
