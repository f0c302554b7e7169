// Stands in for umeng social's service request type, under the obfuscated name the app uses.
package com.umeng.socialize.bean;

public enum m { SOCIAL }
