package bean.account;

/**
 * Description 注册接口
 */
public class SignUpReqBean {

    /**
     * No accessors are declared, so only reflection can set or read these fields.
     */
    private String acc;//用户名
    private String pwd;//密码
    private String name;//用户的真实姓名
}
