/*
 * Main-thread callbacks from ServerClient for a request starting, failing with a code and message,
 * or replying.
 */
package com.nearme.wappay.client;

public interface ServerClientListener {

	public abstract void clientDidStart(ServerClient sc, int op);

	public abstract void clientDidFailWithError(ServerClient sc, int op,
			int resultCode, String errorStr);

	public abstract void clientDidResponse(ServerClient sc, String response);

}
