package org.drarivel.doaislam;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The app's servers on 127.0.0.1:80 (the hosts file in stubs/ points their names there): stubs/www, or one fixed body. */
class StubServer {

	static HttpServer serve(final String body) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] data = body != null ? body.getBytes("UTF-8")
						: Files.readAllBytes(Paths.get("stubs/www" + exchange.getRequestURI().getPath()));
				exchange.sendResponseHeaders(200, data.length);
				exchange.getResponseBody().write(data);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	/** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
	static void waitForAsyncTasks() throws Exception {
		// Lets pending work on the main thread hand its tasks to the executor first.
		shadowOf(Looper.getMainLooper()).idle();
		FutureTask<Void> after = new FutureTask<Void>(new Runnable() {
			@Override
			public void run() {
			}
		}, null);
		// SERIAL_EXECUTOR runs tasks in order, so this empty task finishes only after all earlier
		// ones.
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		after.get(20, TimeUnit.SECONDS);
		// Delivers the results that the finished tasks posted back to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
