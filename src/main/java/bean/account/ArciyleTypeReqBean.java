package bean.account;

/**
 * Description 查询文章分类
 */
public class ArciyleTypeReqBean {
}
