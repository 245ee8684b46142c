/*
 * Stand-in for Vitamio's io.vov.vitamio.MediaPlayer: the listener interfaces that MainActivity
 * implements or sets, and the one member it calls. It decodes nothing.
 */
package io.vov.vitamio;

public class MediaPlayer {
	public void setPlaybackSpeed(float speed) {
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}
}
