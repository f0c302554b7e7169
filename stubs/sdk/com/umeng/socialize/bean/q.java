// Stands in for umeng social's share-platform type, under the obfuscated name the app uses.
package com.umeng.socialize.bean;

public enum q { QQ, SINA }
