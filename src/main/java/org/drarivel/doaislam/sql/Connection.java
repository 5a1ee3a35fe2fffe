/*
 * Runs a blocking HTTP GET and returns the whole response body decoded as UTF-8; network failures
 * reach the caller as IOException.
 */
package org.drarivel.doaislam.sql;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Connection {

	public static String basic_get(String url) throws IOException {
		// A new client is built for every call, so no connection or cookie state carries over
		// between requests.
		return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(url)).getEntity(), "UTF-8");
	}
}
