// Stands in for umeng social's service factory, under the obfuscated name the app uses.
package com.umeng.socialize.b;

import com.umeng.socialize.bean.m;

public class e {
	public static f a(String descriptor) {
		return new f();
	}

	public static f a(String descriptor, m type) {
		return new f();
	}
}
