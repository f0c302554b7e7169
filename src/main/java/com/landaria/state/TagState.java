/*
 * A plain mutable counter, starting at zero, shared by whatever code holds the instance.
 */
package com.landaria.state;

/**
 * Counts the type tags built so far, so only the first one starts out highlighted.
 */
public class TagState
{
	public int tagCount = 0;
}
