package bean.account;

/**
 * Description 注册接口
 */
public class RegisterRespBean {
}
