/*
 * Pairs a long id with a photo name, and the photo name matches the field in both BigPhoto beans.
 */
package bean.account;

/**
 * Description 文章管理
 */
public class ArciyleRespBean {

    private long id;
    private String photoname;


    public long getId() {
        return id;
    }

    public String getPhotoname() {
        return photoname;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }
}
