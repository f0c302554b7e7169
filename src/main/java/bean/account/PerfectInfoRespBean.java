package bean.account;

/**
 * Description 完善信息接口
 */
public class PerfectInfoRespBean {
}
