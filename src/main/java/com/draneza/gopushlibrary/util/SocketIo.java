/*
 * Line-based socket I/O helpers. write() writes directly unless it is on the main thread; there it
 * hands the same write to one daemon thread and waits. Writes from the main thread therefore run
 * one at a time, and the caller still sees the result or the exception.
 */
package com.draneza.gopushlibrary.util;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Writer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class SocketIo {
	/** 主线程上的写交给此线程（避免 NetworkOnMainThreadException），调用方等待结果 */
	private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "GoPush-write");
			t.setDaemon(true);
			return t;
		}
	});

	/** 读一行（去掉 CR/LF），流结束时返回 null */
	public static String readLine(BufferedReader reader) throws IOException {
		return reader.readLine();
	}

	/** 原样写出并 flush */
	public static void write(final Writer writer, final String s) throws IOException {
		// A thread with no Looper, such as the GoPush-write thread itself, takes this branch,
		// which ends the recursion from call().
		if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
			writer.write(s);
			writer.flush();
			return;
		}
		try {
			WRITER.submit(new Callable<Void>() {
				@Override
				public Void call() throws IOException {
					write(writer, s);
					return null;
				}
			}).get();
		} catch (ExecutionException e) {
			// Unwraps the cause. call() can throw only IOException or unchecked throwables, so the
			// final cast covers the rest.
			Throwable cause = e.getCause();
			if (cause instanceof IOException) {
				throw (IOException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw (RuntimeException) cause;
		} catch (InterruptedException e) {
			throw new InterruptedIOException();
		}
	}
}
