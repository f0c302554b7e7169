/*
 * Holds two private boolean flags, each false until assigned.
 */
package bean.account;

public class SignUpRespBean {
    private boolean id;
    private boolean isallow;
}
