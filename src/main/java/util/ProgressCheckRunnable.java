/*
 * Checks the shared Progress.finished flag once a second on progress's handler. Once it is set, it
 * drops pending checks and finishes progress; until then it reposts itself.
 */
package util;

class ProgressCheckRunnable implements Runnable {
	final Progress progress;

	ProgressCheckRunnable(Progress progress) {
		this.progress = progress;
	}

	@Override
	public void run() {
		if (Progress.finished) {
			// Removes any extra queued copy so no check runs after finish().
			progress.handler.removeCallbacks(progress.checkTask);
			progress.finish();
		} else {
			progress.handler.postDelayed(progress.checkTask, 1000);
		}
	}
}
