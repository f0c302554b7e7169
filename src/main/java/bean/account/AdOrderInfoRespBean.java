/*
 * Response wrapper holding a list of AdOrder entries, where each AdOrder carries one order's
 * dates, price, minutes, line, image and reason. All values pass through getters and setters with
 * no checks or conversion.
 */
package bean.account;

import java.util.List;

public class AdOrderInfoRespBean {

    /**
     * Null until setList is called, and the setter keeps the reference it receives.
     */
    private List<AdOrder> list;

    public List<AdOrder> getList() {
        return list;
    }

    public void setList(List<AdOrder> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each AdOrder needs an enclosing AdOrderInfoRespBean instance,
     * as in outer.new AdOrder().
     */
    public class AdOrder {

        //订单状态
        private String state;
        //按钮链接
        private String link;
        //广告有效期开始时间
        private String begindate;
        //广告完成日期
        private String enddate;
        //下单日期
        private String createdate;
        //订单总金额
        private int price;
        //线路在线时长
        private int minute;
        //城市id
        private String cityid;
        //线路
        private String linename;
        //方向
        private String lineudn;
        //图片
        private String img;
        //订单号
        private String orderid;
        //原因
        private String reason;

        /**
         * All date fields are plain strings, so ordering between begin, end and create dates is
         * not checked.
         */
        public String getBegindate() {
            return begindate;
        }

        public String getCityid() {
            return cityid;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getImg() {
            return img;
        }

        public String getLinename() {
            return linename;
        }

        public String getLineudn() {
            return lineudn;
        }

        public String getLink() {
            return link;
        }

        /**
         * An int that reads 0 when never set, the same as price.
         */
        public int getMinute() {
            return minute;
        }

        public String getOrderid() {
            return orderid;
        }

        /**
         * Whole-number amount; no currency scaling happens here.
         */
        public int getPrice() {
            return price;
        }

        public String getReason() {
            return reason;
        }

        public String getState() {
            return state;
        }

        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLinename(String linename) {
            this.linename = linename;
        }

        public void setLineudn(String lineudn) {
            this.lineudn = lineudn;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
