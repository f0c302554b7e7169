/*
 * Declares an empty class with no fields, so instances carry no data.
 */
package bean.base;

public class FeedBackInfoRespBean {

}
