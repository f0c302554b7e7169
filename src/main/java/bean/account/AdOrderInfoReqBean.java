package bean.account;

/**
 * Description 查看广告信息
 */
public class AdOrderInfoReqBean {
}
