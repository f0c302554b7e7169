/*
 * Callback ShakeDetector fires for each sample fast enough to count.
 */
package util;

/**
 * 摇晃回调
 */
public interface ShakeListener {
	void onShake();
}
