package bean.account;

  /**
 * Descirption 激活信息接口
 */
public class ActiveInfoReqBean {
}
