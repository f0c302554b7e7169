/*
 * Request data naming an existing order by orderid, with a new begin date and image. Unlike
 * AdOrderReqBean it has no city, line or packet fields.
 */
package bean.account;

/**
 * Description 修改广告
 */
public class AdOrderReReqBean {

    //订单号
    private String orderid;
    //有效期
    private String begindate;
    //base64
    private String img;

    public String getBegindate() {
        return begindate;
    }

    public String getImg() {
        return img;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
