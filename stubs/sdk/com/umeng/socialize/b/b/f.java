// Stands in for umeng social's sign-in callback (complete, error, start, cancel), under its obfuscated name.
package com.umeng.socialize.b.b;

import android.os.Bundle;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.c.a_2;

public interface f {
	void a(Bundle values, q platform);

	void a(a_2 error, q platform);

	void a(q platform);

	void b(q platform);
}
