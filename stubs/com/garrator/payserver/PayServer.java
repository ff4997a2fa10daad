/*
 * Stand-in for the pay server (an outside billing service that cannot be had here): JDK's HTTP server on
 * 127.0.0.1 at a free port. It keeps each JSON body it received, by path, and answers each call; its order
 * verification answers unpaid unless a test's own call marks the order paid.
 */
package com.garrator.payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PayServer implements HttpHandler {
	/** What it received, as "path body", in order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final Set<String> paidOrders = Collections.synchronizedSet(new HashSet<String>());
	private final HttpServer server;

	public PayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** A test's own call: the order counts as paid from now on. */
	public void markPaid(String orderId) {
		paidOrders.add(orderId);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		received.add(path + " " + request);
		String answer;
		try {
			String orderId = new JSONObject(request).optString("orderId");
			answer = new JSONObject().put("orderId", orderId).put("paid", paidOrders.contains(orderId)).toString();
		} catch (JSONException e) {
			answer = null;
		}
		byte[] bytes = (answer == null ? "not JSON" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 400 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
