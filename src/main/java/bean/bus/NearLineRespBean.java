/*
 * Response holder for a list of string arrays; nothing here fixes each array's length or element
 * order.
 */
package bean.bus;

import java.util.List;

public class NearLineRespBean {

    private List<String[]> lines;

    public List<String[]> getLines() {
        return lines;
    }

    public void setLines(List<String[]> lines) {
        this.lines = lines;
    }
}
