package bean.account;

/**
 * Descritpion 修改信息接口
 */
public class ModifyInfoRespBean {
}
