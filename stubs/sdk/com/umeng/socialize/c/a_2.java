// Stands in for umeng social's error type, under the obfuscated name the app uses.
package com.umeng.socialize.c;

public class a_2 extends Exception {
}
