package bean.account;

/**
 * Description 找回密码接口
 */
public class RetrievePwdRespBean {
}
