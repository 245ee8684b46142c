/*
 * Stand-in for Vitamio's io.vov.vitamio.widget.VideoView, with only the members that MainActivity
 * calls. It decodes and shows nothing: opening a source posts onPrepared on the UI thread and then
 * counts as playing until pause() or stopPlayback(); isVideoStop() is true until a source is opened
 * and after stopPlayback(). Decoder, buffer and layout settings are taken and ignored.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
	private final MediaPlayer mMediaPlayer = new MediaPlayer();
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private boolean mPlaying = false;
	private boolean mStopped = true;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	public void setVideoURI(final Uri uri) {
		mStopped = false;
		mPlaying = false;
		post(new Runnable() {
			@Override
			public void run() {
				if (mStopped) {
					return;
				}
				mPlaying = true;
				if (mOnPreparedListener != null) {
					mOnPreparedListener.onPrepared(mMediaPlayer);
				}
			}
		});
	}

	public void start() {
		mPlaying = !mStopped;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stopPlayback() {
		mPlaying = false;
		mStopped = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isVideoStop() {
		return mStopped;
	}

	public long getCurrentPosition() {
		return 0;
	}

	public long getDuration() {
		return 0;
	}

	public void seekTo(long msec) {
	}

	public void setVideoChroma(int chroma) {
	}

	public void setVideoQuality(int quality) {
	}

	public void setHardwareDecoder(boolean hardware) {
	}

	public void setBufferSize(int bufSize) {
	}

	public void setVideoLayout(int layout, float aspectRatio) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
	}
}
