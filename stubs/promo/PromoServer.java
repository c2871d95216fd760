package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the promo server, which is not rebuilt: a plain HTTP server on this machine's loopback that serves
 * the recommendation JSON it is given at /recommend and the bytes of one file (the icon) at any other path.
 * Runs and tests point the setting PromptUtil reads (system property promo.server) at url().
 */
public class PromoServer implements Closeable {
	private final HttpServer server;

	public PromoServer(String recommendation, byte[] file) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "/recommend".equals(exchange.getRequestURI().getPath())
					? recommendation.getBytes(StandardCharsets.UTF_8) : file;
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
