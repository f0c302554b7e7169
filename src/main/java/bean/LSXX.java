/*
 * Transaction fields held as public strings with no accessors, so any caller can read or assign
 * them directly.
 */
package bean;

/**
 * Description 交易记录
 */
public class LSXX {
	
	public String time;
	public String money;
	public String type;
}
