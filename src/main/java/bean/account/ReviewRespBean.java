/*
 * Declares nothing, so instances carry no data.
 */
package bean.account;

public class ReviewRespBean {
}
