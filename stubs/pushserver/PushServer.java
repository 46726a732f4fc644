/*
 * Stand-in for the game maker's PHP push server behind Feature.ID_REGISTRATION_URL, reached
 * through http.proxyHost=127.0.0.1 at the port of http.proxyPort: it takes
 * /GCM_Manager/setgcmid.php, keeps the form fields of each registration and answers OK.
 */
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushServer
{
	HttpServer m_pServer;
	public final List<Map<String, String>> m_pRegistrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public PushServer() throws IOException
	{
		m_pServer = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		m_pServer.createContext("/GCM_Manager/setgcmid.php", this::setGcmId);
		m_pServer.start();
	}

	void setGcmId(HttpExchange pExchange) throws IOException
	{
		Map<String, String> pFields = new HashMap<String, String>();
		for (String strPair : new String(pExchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
			String[] pParts = strPair.split("=", 2);
			if (pParts.length == 2) pFields.put(URLDecoder.decode(pParts[0], "UTF-8"), URLDecoder.decode(pParts[1], "UTF-8"));
		}
		m_pRegistrations.add(pFields);
		byte[] pAnswer = "OK".getBytes("UTF-8");
		pExchange.sendResponseHeaders(200, pAnswer.length);
		OutputStream pOut = pExchange.getResponseBody();
		pOut.write(pAnswer);
		pOut.close();
	}

	public void stop()
	{
		m_pServer.stop(0);
	}
}
