/*
 * Response wrapper holding a list of ArciyleType entries, each with a long id, a name and an
 * allowadd value.
 */
package bean.account;

import java.util.List;

public class ArciyleTypeRespBean {

    private List<ArciyleType> list;

    public List<ArciyleType> getList() {
        return list;
    }

    public void setList(List<ArciyleType> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each entry needs an enclosing ArciyleTypeRespBean instance.
     */
    public class ArciyleType {
        private long id;
        private String name;
        /**
         * Kept as a string rather than a boolean, so its text is passed through unchanged.
         */
        private String allowadd;

        public String getAllowadd() {
            return allowadd;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAllowadd(String allowadd) {
            this.allowadd = allowadd;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
