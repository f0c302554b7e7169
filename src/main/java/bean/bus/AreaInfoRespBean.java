/*
 * Response holder with a list of strings and a lctisshow string; lctisshow is text, not a boolean,
 * so callers compare its value.
 */
package bean.bus;

import java.util.List;

public class AreaInfoRespBean {

    private String lctisshow;
    private List<String> list;

    public String getLctisshow() {
        return lctisshow;
    }

    public void setLctisshow(String lctisshow) {
        this.lctisshow = lctisshow;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
