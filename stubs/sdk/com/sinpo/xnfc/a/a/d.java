// Stands in for the NFC card library's record list (obfuscated name the app uses): the records NFCard
// read from the last card.
package com.sinpo.xnfc.a.a;

import bean.LSXX;

import java.util.ArrayList;
import java.util.List;

public class d {
	public static final List<LSXX> m_2 = new ArrayList<LSXX>();
}
