/*
 * Inherits all behaviour from NearStationTask1 unchanged; only its type differs.
 */
package com.quanezo.bus.activity.fragment;

/**
 * The nearby-station load of the second polling runnable (HCFragment$NearStationPoll1); it shows
 * the result the same way.
 */
class HCFragment$NearStationTask2 extends HCFragment$NearStationTask1
{
	HCFragment$NearStationTask2(HCFragment fragment)
	{
		super(fragment);
	}
}
