// Stands in for umeng social's service factory, under the obfuscated name the app uses: one service per
// descriptor, as the library keeps them.
package com.umeng.socialize.b;

import com.umeng.socialize.bean.m;

import java.util.HashMap;
import java.util.Map;

public class e {
	private static final Map<String, f> services = new HashMap<String, f>();

	public static f a(String descriptor) {
		if (!services.containsKey(descriptor))
			services.put(descriptor, new f());
		return services.get(descriptor);
	}

	public static f a(String descriptor, m type) {
		return a(descriptor);
	}
}
