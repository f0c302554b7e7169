/*
 * Response holding a list of coupons, each with descriptive strings and start and end dates. The
 * dates are kept as strings, so any comparison or validity check is left to the caller.
 */
package bean.account;

import java.util.List;

public class CouponRespBean {

    private List<Coupon> list;

    public List<Coupon> getList() {
        return list;
    }

    public void setList(List<Coupon> list) {
        this.list = list;
    }

    /**
     * A static nested class, so it can be created without an outer instance; every field is a
     * string and null until set.
     */
    public static class Coupon {

        private String name;
        private String memo;
        private String shopname;
        private String startdate;
        private String enddate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
    }
}
