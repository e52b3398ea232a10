// Stand-in for the ad service that SettingManager talks to (https://adservice.example:8888/adsservice_v1).
// Not the real service: a plain HTTPS server on 127.0.0.1:8888 that answers from the files beside it,
// with the key that the javax.net.ssl.keyStore setting names (the build makes target/adservice.p12).
// POST /getads/config: config.json; POST /getads/5play: banner.json or popup.json, by the posted
// "event"; POST /log: accepted; GET /images/NAME.png: that file. Anything else: 404.
// Run alone: java -Djavax.net.ssl.keyStore=target/adservice.p12 -Djavax.net.ssl.keyStorePassword=adservice
//   -cp target/classes adservice.AdService [folder of its files]
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class AdService {

	public static final Map<String, byte[]> answers = new HashMap<String, byte[]>();
	private static final Pattern EVENT = Pattern.compile("\"event\":\"(banner|popup)\"");

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "stubs/adservice");
	}

	public static HttpServer start(String folder) throws Exception {
		for (File file : new File(folder).listFiles()) {
			answers.put(file.getName(), Files.readAllBytes(file.toPath()));
		}
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8888), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/adsservice_v1/", AdService::answer);
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		byte[] answer = null;
		if (path.endsWith("/getads/config")) {
			answer = answers.get("config.json");
		} else if (path.endsWith("/getads/5play")) {
			Matcher event = EVENT.matcher(body);
			if (event.find()) {
				answer = answers.get(event.group(1) + ".json");
			}
		} else if (path.endsWith("/log")) {
			answer = new byte[0];
		} else if (path.contains("/images/") && path.endsWith(".png")) {
			answer = answers.get(path.substring(path.lastIndexOf('/') + 1));
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		}
		exchange.close();
	}

}
