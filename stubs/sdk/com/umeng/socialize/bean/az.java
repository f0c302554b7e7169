// Stands in for umeng social's share entity, under the obfuscated name the app uses.
package com.umeng.socialize.bean;

public class az {
}
