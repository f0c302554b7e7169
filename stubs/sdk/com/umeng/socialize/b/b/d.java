// Stands in for umeng social's share callback (start; result code 200 = shared), under its obfuscated name.
package com.umeng.socialize.b.b;

import com.umeng.socialize.bean.az;
import com.umeng.socialize.bean.q;

public interface d {
	void a();

	void a(q platform, int eCode, az entity);
}
