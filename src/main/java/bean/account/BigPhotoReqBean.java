/*
 * Request data naming a photo by photoname together with an integer type.
 */
package bean.account;

/**
 * Description 查看详细信息
 */
public class BigPhotoReqBean {

    private String photoname;
    /**
     * An int that reads 0 until set.
     */
    private int type;

    public String getPhotoname() {
        return photoname;
    }

    public int getType() {
        return type;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }

    public void setType(int type) {
        this.type = type;
    }
}
