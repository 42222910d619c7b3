package com.evriNor;

import android.os.Handler;

public final class InputEvent {
	/**
	 * The fields are final, so a queued event is read later exactly as it was built.
	 */
	public final int x, y, code, source, action;

	public InputEvent(int x, int y, int code, int source, int action) {
		this.x = x;
		this.y = y;
		this.code = code;
		this.source = source;
		this.action = action;
	}

	// queued as message 2, which TimerHandler hands to the engine
	public final void send(Handler handler) {
		handler.sendMessage(handler.obtainMessage(2, this));
	}

	// taken at once, ahead of everything queued, so events reach the engine in the order sent
	public final void sendFirst(Handler handler) {
		// dispatchMessage runs handleMessage on the calling thread, not on the handler's looper.
		handler.dispatchMessage(handler.obtainMessage(2, this));
	}
}
