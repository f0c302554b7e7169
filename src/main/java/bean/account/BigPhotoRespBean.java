/*
 * Reply data pairing a photo string with the photoname also used in BigPhotoReqBean.
 */
package bean.account;

public class BigPhotoRespBean {
    //大图
    private String photo;
    private String photoname;

    public String getPhoto() {
        return photo;
    }

    public String getPhotoname() {
        return photoname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoname(String photoname) {
        this.photoname = photoname;
    }
}
